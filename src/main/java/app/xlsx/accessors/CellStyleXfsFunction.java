/*
 * Gives indexed access to the xf list of a cell style xfs element: operation 0 returns the xf at
 * the index, and any other value inserts a new xf at the index and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;

public final class CellStyleXfsFunction implements Function {
  public final CTCellStyleXfsImpl cellStyleXfs;

  public final int operation;

  public CellStyleXfsFunction(final CTCellStyleXfsImpl aCellStyleXfs, final int anOperation) {
    operation = anOperation;
    cellStyleXfs = aCellStyleXfs;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return cellStyleXfs.getXfArray(index);

      default:
        // For example, code 1 with index 0 puts a new xf at the front of the list.
        return cellStyleXfs.insertNewXf(index);
    } // switch
  }
}
