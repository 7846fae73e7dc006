/*
 * Removes a cols block or a conditional formatting block from a worksheet by index: code 0 removes
 * cols, and any other code removes conditional formatting, the same split that
 * WorksheetSizeSupplier and WorksheetListSetter use.
 */
package app.xlsx.accessors;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetElementRemover implements Consumer {
  public final CTWorksheetImpl worksheet;

  public final int operation;

  public WorksheetElementRemover(final CTWorksheetImpl aWorksheet, final int anOperation) {
    operation = anOperation;
    worksheet = aWorksheet;
  }

  @Override
  public final void accept(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        worksheet.removeCols(index);
        break;

      default:
        worksheet.removeConditionalFormatting(index);
    } // switch
  }
}
