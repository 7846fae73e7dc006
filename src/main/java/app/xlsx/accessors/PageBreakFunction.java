/*
 * Gives indexed access to a page break element's brk entries: code 0 returns the entry at the
 * index, and any other code inserts a new brk there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageBreakImpl;

public final class PageBreakFunction implements Function {
  public final CTPageBreakImpl pageBreak;

  public final int operation;

  public PageBreakFunction(final CTPageBreakImpl aPageBreak, final int anOperation) {
    operation = anOperation;
    pageBreak = aPageBreak;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    // A non-Integer argument fails this cast, and null fails unboxing.
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return pageBreak.getBrkArray(index);

      default:
        return pageBreak.insertNewBrk(index);
    } // switch
  }
}
