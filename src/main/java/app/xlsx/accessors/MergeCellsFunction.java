/*
 * Gives indexed access to a merge cells element's mergeCell entries: code 0 returns the entry at
 * the index, and any other code inserts a new one there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMergeCellsImpl;

public final class MergeCellsFunction implements Function {
  public final CTMergeCellsImpl mergeCells;

  public final int operation;

  public MergeCellsFunction(final CTMergeCellsImpl aMergeCells, final int anOperation) {
    operation = anOperation;
    mergeCells = aMergeCells;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    // The index is unboxed from the raw Object argument; null here throws NullPointerException.
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return mergeCells.getMergeCellArray(index);

      default:
        return mergeCells.insertNewMergeCell(index);
    } // switch
  }
}
