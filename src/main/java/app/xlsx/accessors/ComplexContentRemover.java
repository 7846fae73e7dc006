/*
 * Removes one child, by index, from one of thirty spreadsheet container types chosen by an
 * operation code. The constructor stores the container under the general XmlComplexContentImpl
 * type along with the code. accept unboxes the index, casts the container to the concrete type for
 * that code and calls that type's matching remove method. Codes 0 through 28 each name one type,
 * and every other code falls to the fills container. ComplexContentSizeSupplier uses the same
 * numbering, so a remover and a size supplier built with the same container and code work on the
 * same list.
 */
package app.xlsx.accessors;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalReferencesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFillsImpl;

public final class ComplexContentRemover implements Consumer {
  /**
   * Held under the common base type, so only the operation code decides which concrete type it is
   * cast to; if the two disagree, accept throws ClassCastException.
   */
  public final XmlComplexContentImpl complexContent;

  /**
   * Codes 0 to 28 pick a container type; any other value, negatives included, selects the fills
   * container.
   */
  public final int operation;

  /**
   * Nothing here checks the code against the container's type, so a mismatch only surfaces when
   * accept runs.
   */
  public ComplexContentRemover(
    final XmlComplexContentImpl aComplexContent,
    final int anOperation
  ) {
    operation = anOperation;
    complexContent = aComplexContent;
  }

  @Override
  public final void accept(final Object anIndex) {
    final int operation = this.operation;
    // The index goes unchanged to the remove call; a non-Integer argument fails this cast, and
    // null fails unboxing.
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        ((CTBookViewsImpl) complexContent).removeWorkbookView(index);
        break;

      case 1:
        ((CTBordersImpl) complexContent).removeBorder(index);
        break;

      case 2:
        ((CTCacheFieldImpl) complexContent).removeMpMap(index);
        break;

      case 3:
        ((CTCacheFieldsImpl) complexContent).removeCacheField(index);
        break;

      case 4:
        ((CTCalcChainImpl) complexContent).removeC(index);
        break;

      // Codes 5 and 7 both call removeXf, but on different containers: 5 on CTCellStyleXfsImpl and
      // 7 on CTCellXfsImpl.
      case 5:
        ((CTCellStyleXfsImpl) complexContent).removeXf(index);
        break;

      case 6:
        ((CTCellWatchesImpl) complexContent).removeCellWatch(index);
        break;

      case 7:
        ((CTCellXfsImpl) complexContent).removeXf(index);
        break;

      // Code 8 removes a formula from inside one rule, while code 12 removes whole rules from a
      // conditional formatting element.
      case 8:
        ((CTCfRuleImpl) complexContent).removeFormula(index);
        break;

      case 9:
        ((CTColFieldsImpl) complexContent).removeField(index);
        break;

      case 10:
        ((CTColsImpl) complexContent).removeCol(index);
        break;

      case 11:
        ((CTCommentListImpl) complexContent).removeComment(index);
        break;

      case 12:
        ((CTConditionalFormattingImpl) complexContent).removeCfRule(index);
        break;

      case 13:
        ((CTControlsImpl) complexContent).removeControl(index);
        break;

      case 14:
        ((CTCustomPropertiesImpl) complexContent).removeCustomPr(index);
        break;

      case 15:
        ((CTCustomSheetViewsImpl) complexContent).removeCustomSheetView(index);
        break;

      case 16:
        ((CTCustomWorkbookViewsImpl) complexContent).removeCustomWorkbookView(index);
        break;

      case 17:
        ((CTDataBarImpl) complexContent).removeCfvo(index);
        break;

      case 18:
        ((CTDataFieldsImpl) complexContent).removeDataField(index);
        break;

      case 19:
        ((CTDataValidationsImpl) complexContent).removeDataValidation(index);
        break;

      // Codes 20 and 23 both remove defined names, 20 from a CTDefinedNamesImpl container and 23
      // from a CTExternalDefinedNamesImpl container.
      case 20:
        ((CTDefinedNamesImpl) complexContent).removeDefinedName(index);
        break;

      case 21:
        ((CTDxfsImpl) complexContent).removeDxf(index);
        break;

      case 22:
        ((CTExtensionListImpl) complexContent).removeExt(index);
        break;

      case 23:
        ((CTExternalDefinedNamesImpl) complexContent).removeDefinedName(index);
        break;

      case 24:
        ((CTExternalReferencesImpl) complexContent).removeExternalReference(index);
        break;

      // Codes 25 to 27 step through the nesting of external data: 25 removes a cell from a row, 26
      // removes a row from sheet data, and 27 removes sheet data from a data set.
      case 25:
        ((CTExternalRowImpl) complexContent).removeCell(index);
        break;

      case 26:
        ((CTExternalSheetDataImpl) complexContent).removeRow(index);
        break;

      case 27:
        ((CTExternalSheetDataSetImpl) complexContent).removeSheetData(index);
        break;

      case 28:
        ((CTExternalSheetNamesImpl) complexContent).removeSheetName(index);
        break;

      // Code 29 and any unlisted code land here; for example, code 30 or -1 with a fills container
      // removes a fill, but with any other container the cast fails.
      default:
        ((CTFillsImpl) complexContent).removeFill(index);
    } // switch
  }
}
