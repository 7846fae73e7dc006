/*
 * Exposes the six kinds of segment in a DrawingML path as functions of an index. Each code either
 * returns the segment already at that index or inserts a new one there and returns it. Codes pair
 * up by kind but not in a fixed pattern: close reads with 1 and inserts with 2, while cubic Bézier
 * reads with 0 and inserts with 9.
 */
package ooxml.adapters;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class Path2DAccessor implements Function {
   public final int operation;
   public final CTPath2DImpl target;

   public Path2DAccessor(CTPath2DImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   @Override
   public final Object apply(Object i) {
      switch(this.operation) {
         case 0:
            return this.target.getCubicBezToArray((Integer)i);
         case 1:
            return this.target.getCloseArray((Integer)i);
         case 2:
            return this.target.insertNewClose((Integer)i);
         case 3:
            return this.target.getMoveToArray((Integer)i);
         case 4:
            return this.target.insertNewMoveTo((Integer)i);
         case 5:
            return this.target.getArcToArray((Integer)i);
         case 6:
            return this.target.insertNewArcTo((Integer)i);
         case 7:
            return this.target.getLnToArray((Integer)i);
         case 8:
            return this.target.insertNewLnTo((Integer)i);
         case 9:
            return this.target.insertNewCubicBezTo((Integer)i);
         case 10:
            return this.target.getQuadBezToArray((Integer)i);
         // Any code above 10, or any negative code, inserts a quadratic Bézier segment instead of
         // failing.
         default:
            return this.target.insertNewQuadBezTo((Integer)i);
      }
   }
}
