/*
 * Counts a worksheet's cols blocks for operation 0 and its conditional formatting blocks for any
 * other code, returning the int boxed as an Integer.
 */
package app.xlsx.accessors;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetSizeSupplier implements Supplier {
  public final CTWorksheetImpl worksheet;

  public final int operation;

  public WorksheetSizeSupplier(final CTWorksheetImpl aWorksheet, final int anOperation) {
    operation = anOperation;
    worksheet = aWorksheet;
  }

  @Override
  public final Object get() {
    final int operation = this.operation;

    switch (operation) {
      case 0:
        return worksheet.sizeOfColsArray();
    }

    // Nonzero codes fall out of the switch, which has no default, and reach this line.
    return worksheet.sizeOfConditionalFormattingArray();
  }
}
