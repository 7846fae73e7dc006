/*
 * Gives indexed access to an OLE objects element's list: operation 0 returns the object at the
 * index, and any other code inserts a new object at that index and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;

public final class OleObjectsFunction implements Function {
  public final CTOleObjectsImpl oleObjects;

  public final int operation;

  public OleObjectsFunction(final CTOleObjectsImpl anOleObjects, final int anOperation) {
    operation = anOperation;
    oleObjects = anOleObjects;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return oleObjects.getOleObjectArray(index);

      default:
        // Negative codes take this branch too, because only 0 is matched.
        return oleObjects.insertNewOleObject(index);
    } // switch
  }
}
