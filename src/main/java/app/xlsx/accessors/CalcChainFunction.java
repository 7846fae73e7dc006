/*
 * Gives indexed access to a calc chain's c entries: code 0 returns the entry at the index, and
 * other codes insert a new entry at that index and return it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;

public final class CalcChainFunction implements Function {
  public final CTCalcChainImpl calcChain;

  public final int operation;

  public CalcChainFunction(final CTCalcChainImpl aCalcChain, final int anOperation) {
    operation = anOperation;
    calcChain = aCalcChain;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return calcChain.getCArray(index);

      default:
        // The insert call returns the new entry, so apply yields an object in both branches.
        return calcChain.insertNewC(index);
    }
  }
}
