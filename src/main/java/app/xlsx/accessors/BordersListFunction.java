/*
 * Gives indexed access to a borders element's border list: operation 0 returns the border at the
 * index, and any other code inserts a new border there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;

public final class BordersListFunction implements Function {
  public final CTBordersImpl borders;

  public final int operation;

  public BordersListFunction(final CTBordersImpl aBorders, final int anOperation) {
    operation = anOperation;
    borders = aBorders;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    // A non-Integer argument fails this cast, and null fails unboxing.
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return borders.getBorderArray(index);

      default:
        return borders.insertNewBorder(index);
    } // switch
  }
}
