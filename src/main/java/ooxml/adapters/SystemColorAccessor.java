/*
 * Gives index-based access to the repeated colour-transform children of a DrawingML system colour,
 * with one child kind and one action per construction code. Each of fifteen kinds has a read code,
 * which returns the existing child at the index, and an insert code, which creates a new child
 * there and returns it. Most kinds use two adjacent codes, read then insert, but three do not:
 * comp reads with 0 and inserts with 25, blueMod reads with 5 and inserts with 14, and redOff
 * reads with 28 and inserts through the default.
 */
package ooxml.adapters;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

public final class SystemColorAccessor implements Function {
   public final int operation;
   public final CTSystemColorImpl target;

   public SystemColorAccessor(CTSystemColorImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   /**
    * The index is unboxed inside each case, as the call's argument, so a null index throws
    * NullPointerException before the colour element is read or changed.
    */
   @Override
   public final Object apply(Object i) {
      switch(this.operation) {
         case 0:
            return this.target.getCompArray((Integer)i);
         case 1:
            return this.target.getHueArray((Integer)i);
         case 2:
            return this.target.insertNewHue((Integer)i);
         case 3:
            return this.target.getSatModArray((Integer)i);
         case 4:
            return this.target.insertNewSatMod((Integer)i);
         case 5:
            return this.target.getBlueModArray((Integer)i);
         case 6:
            return this.target.getBlueArray((Integer)i);
         case 7:
            return this.target.insertNewBlue((Integer)i);
         case 8:
            return this.target.getSatArray((Integer)i);
         case 9:
            return this.target.insertNewSat((Integer)i);
         case 10:
            return this.target.getLumArray((Integer)i);
         case 11:
            return this.target.insertNewLum((Integer)i);
         case 12:
            return this.target.getLumOffArray((Integer)i);
         case 13:
            return this.target.insertNewLumOff((Integer)i);
         case 14:
            return this.target.insertNewBlueMod((Integer)i);
         case 15:
            return this.target.getGrayArray((Integer)i);
         case 16:
            return this.target.insertNewGray((Integer)i);
         case 17:
            return this.target.getAlphaArray((Integer)i);
         case 18:
            return this.target.insertNewAlpha((Integer)i);
         case 19:
            return this.target.getGreenModArray((Integer)i);
         case 20:
            return this.target.insertNewGreenMod((Integer)i);
         case 21:
            return this.target.getTintArray((Integer)i);
         case 22:
            return this.target.insertNewTint((Integer)i);
         case 23:
            return this.target.getGammaArray((Integer)i);
         case 24:
            return this.target.insertNewGamma((Integer)i);
         case 25:
            return this.target.insertNewComp((Integer)i);
         case 26:
            return this.target.getShadeArray((Integer)i);
         case 27:
            return this.target.insertNewShade((Integer)i);
         case 28:
            return this.target.getRedOffArray((Integer)i);
         // Besides code 29, any code outside 0 to 28, including negatives, ends up here and
         // inserts a redOff child, so a wrong code adds an element instead of failing.
         default:
            return this.target.insertNewRedOff((Integer)i);
      }
   }
}
