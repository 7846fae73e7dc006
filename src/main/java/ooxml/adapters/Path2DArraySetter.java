/*
 * Replaces the segment at an index in one of the six segment lists of a DrawingML path. It takes
 * the index and the new segment through a BiConsumer with no type arguments. The index is unboxed
 * before the switch, so a null index fails with NullPointerException whatever the code is.
 */
package ooxml.adapters;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DArcTo;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DClose;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DCubicBezierTo;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DLineTo;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DMoveTo;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DQuadBezierTo;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class Path2DArraySetter implements BiConsumer {
   public final int operation;
   public final CTPath2DImpl target;

   public Path2DArraySetter(CTPath2DImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   @Override
   public final void accept(Object p, Object value) {
      int p0 = ((Integer)p);
      switch(this.operation) {
         case 0:
            this.target.setCloseArray(p0, (CTPath2DClose)value);
            return;
         case 1:
            this.target.setMoveToArray(p0, (CTPath2DMoveTo)value);
            return;
         // Here code 2 means cubic Bézier, while in the counter and remover code 2 means arc. The
         // codes belong to each class separately, so one number cannot be reused across them.
         case 2:
            this.target.setCubicBezToArray(p0, (CTPath2DCubicBezierTo)value);
            return;
         case 3:
            this.target.setArcToArray(p0, (CTPath2DArcTo)value);
            return;
         case 4:
            this.target.setLnToArray(p0, (CTPath2DLineTo)value);
            return;
         // Any code other than 0 to 4 stores a quadratic Bézier, and the value must then be a
         // CTPath2DQuadBezierTo or the cast throws.
         default:
            this.target.setQuadBezToArray(p0, (CTPath2DQuadBezierTo)value);
      }
   }
}
