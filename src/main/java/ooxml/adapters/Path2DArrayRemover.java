/*
 * Deletes the segment at a given index from one segment list of a DrawingML path. The list is
 * chosen by the construction code, in the same order the counter uses. When a segment is removed,
 * the later segments of that kind move down one index, so several removals should run from the
 * highest index down to zero.
 */
package ooxml.adapters;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class Path2DArrayRemover implements Consumer {
   public final int operation;
   public final CTPath2DImpl target;

   public Path2DArrayRemover(CTPath2DImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   @Override
   public final void accept(Object p) {
      switch(this.operation) {
         case 0:
            this.target.removeClose((Integer)p);
            return;
         case 1:
            this.target.removeMoveTo((Integer)p);
            return;
         case 2:
            this.target.removeArcTo((Integer)p);
            return;
         case 3:
            this.target.removeLnTo((Integer)p);
            return;
         case 4:
            this.target.removeCubicBezTo((Integer)p);
            return;
         default:
            this.target.removeQuadBezTo((Integer)p);
      }
   }
}
