/*
 * Gives indexed access to a numFmts element's numFmt entries: code 0 returns the entry at the
 * index, and any other code inserts a new entry there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTNumFmtsImpl;

public final class NumFmtsFunction implements Function {
  public final CTNumFmtsImpl numFmts;

  public final int operation;

  public NumFmtsFunction(final CTNumFmtsImpl aNumFmts, final int anOperation) {
    operation = anOperation;
    numFmts = aNumFmts;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return numFmts.getNumFmtArray(index);

      default:
        return numFmts.insertNewNumFmt(index);
    } // switch
  }
}
