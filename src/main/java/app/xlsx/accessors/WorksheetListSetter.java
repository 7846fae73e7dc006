/*
 * Replaces the cols or conditional formatting block at an index of a worksheet: operation 0 stores
 * aValue as CTCols, and every other code stores it as CTConditionalFormatting.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCols;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTConditionalFormatting;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetListSetter implements BiConsumer {
  public final CTWorksheetImpl worksheet;

  public final int operation;

  public WorksheetListSetter(final CTWorksheetImpl aWorksheet, final int anOperation) {
    operation = anOperation;
    worksheet = aWorksheet;
  }

  @Override
  public final void accept(final Object anIndex, final Object aValue) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        // aValue must have the type the code expects; otherwise this cast throws
        // ClassCastException before setColsArray runs, so the worksheet is left unchanged.
        final CTCols columns = (CTCols) aValue;

        worksheet.setColsArray(index, columns);
        break;

      default:
        // The same holds for nonzero codes: anything that is not a CTConditionalFormatting fails
        // here.
        final CTConditionalFormatting conditionalFormatting = (CTConditionalFormatting) aValue;

        worksheet.setConditionalFormattingArray(index, conditionalFormatting);
    } // switch
  }
}
