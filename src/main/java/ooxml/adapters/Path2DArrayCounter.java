/*
 * Reports how many segments of one kind a DrawingML path holds, returned as a boxed Integer
 * through a Supplier that has no type argument. The kind is fixed by the construction code. Its
 * numbering (0 close, 1 move, 2 arc, 3 line, 4 cubic Bézier, anything else quadratic) matches the
 * remover's but not the setter's.
 */
package ooxml.adapters;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class Path2DArrayCounter implements Supplier {
   public final int operation;
   public final CTPath2DImpl target;

   public Path2DArrayCounter(CTPath2DImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   @Override
   public final Object get() {
      switch(this.operation) {
         case 0:
            return this.target.sizeOfCloseArray();
         case 1:
            return this.target.sizeOfMoveToArray();
         case 2:
            return this.target.sizeOfArcToArray();
         case 3:
            return this.target.sizeOfLnToArray();
         case 4:
            return this.target.sizeOfCubicBezToArray();
         default:
            return this.target.sizeOfQuadBezToArray();
      }
   }
}
