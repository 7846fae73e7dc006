/*
 * Reports how many children one list holds, in one of thirty spreadsheet container types picked by
 * an operation code. The constructor stores the container as XmlComplexContentImpl together with
 * the code. get casts the container to the concrete type for that code and returns its sizeOf
 * count, autoboxed to Integer because the raw Supplier returns Object. Codes 0 through 28 each
 * name one type and all other codes fall to the fills container, in the same order
 * ComplexContentRemover uses. Valid indexes for that remover therefore run from 0 to one less than
 * the count returned here.
 */
package app.xlsx.accessors;

import java.util.function.Supplier;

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

public final class ComplexContentSizeSupplier implements Supplier {
  /**
   * The concrete type must agree with the code; otherwise get throws ClassCastException at the
   * cast.
   */
  public final XmlComplexContentImpl complexContent;

  /**
   * Any value outside 0 to 28 reads the fill count.
   */
  public final int operation;

  public ComplexContentSizeSupplier(
    final XmlComplexContentImpl aComplexContent,
    final int anOperation
  ) {
    operation = anOperation;
    complexContent = aComplexContent;
  }

  @Override
  public final Object get() {
    // No index is needed, because each branch returns the full length of one list.
    final int operation = this.operation;

    switch (operation) {
      case 0:
        // Each branch returns an int that Java boxes into an Integer for the Object return type,
        // so callers must unbox it.
        return ((CTBookViewsImpl) complexContent).sizeOfWorkbookViewArray();

      case 1:
        return ((CTBordersImpl) complexContent).sizeOfBorderArray();

      case 2:
        return ((CTCacheFieldImpl) complexContent).sizeOfMpMapArray();

      case 3:
        return ((CTCacheFieldsImpl) complexContent).sizeOfCacheFieldArray();

      case 4:
        return ((CTCalcChainImpl) complexContent).sizeOfCArray();

      case 5:
        // Codes 5 and 7 both count xf entries, but on different containers: CTCellStyleXfsImpl and
        // CTCellXfsImpl.
        return ((CTCellStyleXfsImpl) complexContent).sizeOfXfArray();

      case 6:
        return ((CTCellWatchesImpl) complexContent).sizeOfCellWatchArray();

      case 7:
        return ((CTCellXfsImpl) complexContent).sizeOfXfArray();

      case 8:
        // Code 8 counts the formulas inside one rule, while code 12 counts the rules inside a
        // conditional formatting element.
        return ((CTCfRuleImpl) complexContent).sizeOfFormulaArray();

      case 9:
        return ((CTColFieldsImpl) complexContent).sizeOfFieldArray();

      case 10:
        return ((CTColsImpl) complexContent).sizeOfColArray();

      case 11:
        return ((CTCommentListImpl) complexContent).sizeOfCommentArray();

      case 12:
        return ((CTConditionalFormattingImpl) complexContent).sizeOfCfRuleArray();

      case 13:
        return ((CTControlsImpl) complexContent).sizeOfControlArray();

      case 14:
        return ((CTCustomPropertiesImpl) complexContent).sizeOfCustomPrArray();

      case 15:
        return ((CTCustomSheetViewsImpl) complexContent).sizeOfCustomSheetViewArray();

      case 16:
        return ((CTCustomWorkbookViewsImpl) complexContent).sizeOfCustomWorkbookViewArray();

      case 17:
        return ((CTDataBarImpl) complexContent).sizeOfCfvoArray();

      case 18:
        return ((CTDataFieldsImpl) complexContent).sizeOfDataFieldArray();

      case 19:
        return ((CTDataValidationsImpl) complexContent).sizeOfDataValidationArray();

      case 20:
        return ((CTDefinedNamesImpl) complexContent).sizeOfDefinedNameArray();

      case 21:
        return ((CTDxfsImpl) complexContent).sizeOfDxfArray();

      case 22:
        return ((CTExtensionListImpl) complexContent).sizeOfExtArray();

      case 23:
        // Codes 20 and 23 both count defined names, on CTDefinedNamesImpl and
        // CTExternalDefinedNamesImpl containers respectively.
        return ((CTExternalDefinedNamesImpl) complexContent).sizeOfDefinedNameArray();

      case 24:
        return ((CTExternalReferencesImpl) complexContent).sizeOfExternalReferenceArray();

      case 25:
        // For example, an external row holding three cells yields 3 under code 25; after
        // ComplexContentRemover with code 25 removes one cell, the next call yields 2.
        return ((CTExternalRowImpl) complexContent).sizeOfCellArray();

      case 26:
        return ((CTExternalSheetDataImpl) complexContent).sizeOfRowArray();

      case 27:
        return ((CTExternalSheetDataSetImpl) complexContent).sizeOfSheetDataArray();

      case 28:
        return ((CTExternalSheetNamesImpl) complexContent).sizeOfSheetNameArray();

      default:
        // Code 29 and every unlisted code end here; a fills container holding no fills gives 0.
        return ((CTFillsImpl) complexContent).sizeOfFillArray();
    } // switch
  }
}
