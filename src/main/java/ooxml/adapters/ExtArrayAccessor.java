/*
 * Exposes a DrawingML extension list as a function of an index. Code 0 returns the existing
 * extension at that index, and any other code inserts a new extension there and returns it.
 */
package ooxml.adapters;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;

public final class ExtArrayAccessor implements Function {
   public final int operation;
   public final CTOfficeArtExtensionListImpl target;

   public ExtArrayAccessor(CTOfficeArtExtensionListImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   @Override
   public final Object apply(Object i) {
      switch(this.operation) {
         case 0:
            return this.target.getExtArray((Integer)i);
         default:
            return this.target.insertNewExt((Integer)i);
      }
   }
}
