/*
 * Exposes a DrawingML path list as a function of an index. Code 0 returns the path at that index,
 * and every other code inserts a new path there and returns it, which moves later paths up one
 * place.
 */
package ooxml.adapters;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;

public final class PathArrayAccessor implements Function {
   public final int operation;
   public final CTPath2DListImpl target;

   public PathArrayAccessor(CTPath2DListImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   @Override
   public final Object apply(Object i) {
      switch(this.operation) {
         case 0:
            return this.target.getPathArray((Integer)i);
         default:
            return this.target.insertNewPath((Integer)i);
      }
   }
}
