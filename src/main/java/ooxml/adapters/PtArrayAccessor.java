/*
 * Exposes the point list of a DrawingML cubic Bézier segment as a function of an index. Code 0
 * returns the point already at that index, and any other code inserts a new point there and
 * returns it.
 */
package ooxml.adapters;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;

public final class PtArrayAccessor implements Function {
   public final int operation;
   public final CTPath2DCubicBezierToImpl target;

   public PtArrayAccessor(CTPath2DCubicBezierToImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   @Override
   public final Object apply(Object i) {
      switch(this.operation) {
         case 0:
            return this.target.getPtArray((Integer)i);
         default:
            return this.target.insertNewPt((Integer)i);
      }
   }
}
