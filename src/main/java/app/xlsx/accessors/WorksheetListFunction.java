/*
 * Gets or inserts a worksheet's cols and conditional formatting blocks by index, using four codes:
 * 0 gets cols, 1 inserts cols, 2 gets conditional formatting, and any other code inserts
 * conditional formatting.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetListFunction implements Function {
  public final CTWorksheetImpl worksheet;

  public final int operation;

  public WorksheetListFunction(final CTWorksheetImpl aWorksheet, final int anOperation) {
    operation = anOperation;
    worksheet = aWorksheet;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return worksheet.getColsArray(index);

      case 1:
        // Code 1 still means cols here, whereas WorksheetElementRemover treats every nonzero code
        // as conditional formatting.
        return worksheet.insertNewCols(index);

      case 2:
        return worksheet.getConditionalFormattingArray(index);

      default:
        return worksheet.insertNewConditionalFormatting(index);
    } // switch
  }
}
