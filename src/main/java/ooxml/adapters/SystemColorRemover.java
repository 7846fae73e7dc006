/*
 * Deletes the child at a given index from one colour-transform list of a DrawingML system colour,
 * with the list fixed by the construction code. It uses twenty-eight codes: 0 to 26, plus the
 * default for greenOff. The numbering is separate from the accessor's: hue is 0 here but is read
 * with 1 and inserted with 2 in the accessor, so a code from one class cannot be passed to the
 * other. When a child is removed, the later children of the same kind move down one index, so
 * repeated removals should run from the highest index down.
 */
package ooxml.adapters;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

public final class SystemColorRemover implements Consumer {
   public final int operation;
   public final CTSystemColorImpl target;

   public SystemColorRemover(CTSystemColorImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   /**
    * Each case returns, so only one remove runs per call. Without the returns, the call would fall
    * through and try to remove at the same index from the next kind's list as well.
    */
   @Override
   public final void accept(Object p) {
      switch(this.operation) {
         // The Integer argument is unboxed as each call is made, so a null index raises
         // NullPointerException before any child is removed.
         case 0:
            this.target.removeHue((Integer)p);
            return;
         case 1:
            this.target.removeSatMod((Integer)p);
            return;
         case 2:
            this.target.removeBlue((Integer)p);
            return;
         case 3:
            this.target.removeSat((Integer)p);
            return;
         case 4:
            this.target.removeLum((Integer)p);
            return;
         case 5:
            this.target.removeLumOff((Integer)p);
            return;
         case 6:
            this.target.removeGray((Integer)p);
            return;
         case 7:
            this.target.removeAlpha((Integer)p);
            return;
         case 8:
            this.target.removeBlueMod((Integer)p);
            return;
         case 9:
            this.target.removeGreenMod((Integer)p);
            return;
         case 10:
            this.target.removeTint((Integer)p);
            return;
         case 11:
            this.target.removeGamma((Integer)p);
            return;
         case 12:
            this.target.removeShade((Integer)p);
            return;
         case 13:
            this.target.removeRedOff((Integer)p);
            return;
         case 14:
            this.target.removeComp((Integer)p);
            return;
         case 15:
            this.target.removeInvGamma((Integer)p);
            return;
         case 16:
            this.target.removeHueMod((Integer)p);
            return;
         case 17:
            this.target.removeBlueOff((Integer)p);
            return;
         case 18:
            this.target.removeAlphaMod((Integer)p);
            return;
         case 19:
            this.target.removeRedMod((Integer)p);
            return;
         case 20:
            this.target.removeRed((Integer)p);
            return;
         case 21:
            this.target.removeInv((Integer)p);
            return;
         case 22:
            this.target.removeAlphaOff((Integer)p);
            return;
         case 23:
            this.target.removeSatOff((Integer)p);
            return;
         case 24:
            this.target.removeLumMod((Integer)p);
            return;
         case 25:
            this.target.removeHueOff((Integer)p);
            return;
         case 26:
            this.target.removeGreen((Integer)p);
            return;
         // Any code other than 0 to 26, including negatives, removes a greenOff child, so a code
         // outside that range deletes an element instead of being refused.
         default:
            this.target.removeGreenOff((Integer)p);
      }
   }
}
