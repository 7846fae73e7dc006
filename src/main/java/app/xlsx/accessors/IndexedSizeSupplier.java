/*
 * Counts the children in one list of an XMLBeans spreadsheet element, with the opcode choosing
 * both the cast and the list that is counted. Its table matches IndexedRemoveConsumer case for
 * case, so the count bounds the indices that those removers and the per-list accessors work with:
 * valid positions run from 0 to the count minus one. Each call asks the target again, so the count
 * includes inserts and removals made between calls.
 */
package app.xlsx.accessors;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTHyperlinksImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMergeCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTNumFmtsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageBreakImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;

/**
 * Implements Supplier so callers can ask for a length without knowing which of the thirty list
 * types sits behind it.
 */
public final class IndexedSizeSupplier implements Supplier<Integer> {

	// selects which element list of the target is counted
	public final int opcode;
	/**
	 * Held as the common base type; its runtime class must match the cast in the opcode's case, or
	 * get throws ClassCastException.
	 */
	public final XmlComplexContentImpl target;

	/**
	 * No pairing check happens here, so a wrong combination shows up only on the first call to
	 * get.
	 */
	public IndexedSizeSupplier(final XmlComplexContentImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	/**
	 * The int from each sizeOf call is boxed into the returned Integer; an empty list gives 0,
	 * never null.
	 */
	@Override
	public final Integer get() {
		// Example: a sheetData target with three rows and opcode 19 returns 3, so its last row
		// sits at index 2, and removing from index 2 down to 0 empties it.
		switch (opcode) {
			case 0:
				return ((CTFontsImpl) target).sizeOfFontArray();
			case 1:
				return ((CTFunctionGroupsImpl) target).sizeOfFunctionGroupArray();
			case 2:
				return ((CTHyperlinksImpl) target).sizeOfHyperlinkArray();
			case 3:
				return ((CTIconSetImpl) target).sizeOfCfvoArray();
			case 4:
				return ((CTIgnoredErrorsImpl) target).sizeOfIgnoredErrorArray();
			case 5:
				return ((CTIndexedColorsImpl) target).sizeOfRgbColorArray();
			case 6:
				return ((CTItemsImpl) target).sizeOfItemArray();
			case 7:
				return ((CTMergeCellsImpl) target).sizeOfMergeCellArray();
			case 8:
				return ((CTNumFmtsImpl) target).sizeOfNumFmtArray();
			case 9:
				return ((CTOleObjectsImpl) target).sizeOfOleObjectArray();
			case 10:
				return ((CTPageBreakImpl) target).sizeOfBrkArray();
			case 11:
				return ((CTPageFieldsImpl) target).sizeOfPageFieldArray();
			case 12:
				return ((CTPivotCacheRecordsImpl) target).sizeOfRArray();
			case 13:
				return ((CTPivotCachesImpl) target).sizeOfPivotCacheArray();
			case 14:
				return ((CTPivotFieldsImpl) target).sizeOfPivotFieldArray();
			case 15:
				return ((CTProtectedRangeImpl) target).sizeOfSecurityDescriptorArray();
			case 16:
				return ((CTProtectedRangesImpl) target).sizeOfProtectedRangeArray();
			case 17:
				return ((CTRowFieldsImpl) target).sizeOfFieldArray();
			// Opcode 18 counts the cells of a single row, while 19 counts the rows of the whole
			// sheet data.
			case 18:
				return ((CTRowImpl) target).sizeOfCArray();
			case 19:
				return ((CTSheetDataImpl) target).sizeOfRowArray();
			case 20:
				return ((CTSheetViewsImpl) target).sizeOfSheetViewArray();
			case 21:
				return ((CTSheetsImpl) target).sizeOfSheetArray();
			case 22:
				return ((CTSingleXmlCellsImpl) target).sizeOfSingleXmlCellArray();
			case 23:
				return ((CTSortStateImpl) target).sizeOfSortConditionArray();
			case 24:
				return ((CTSstImpl) target).sizeOfSiArray();
			case 25:
				return ((CTTableColumnsImpl) target).sizeOfTableColumnArray();
			case 26:
				return ((CTTablePartsImpl) target).sizeOfTablePartArray();
			case 27:
				return ((CTTableStyleImpl) target).sizeOfTableStyleElementArray();
			case 28:
				return ((CTTableStylesImpl) target).sizeOfTableStyleArray();
			// Every opcode outside 0 to 28 lands here and needs a CTWorkbookImpl target, so an
			// unexpected opcode fails with ClassCastException for any other element.
			default:
				return ((CTWorkbookImpl) target).sizeOfFileRecoveryPrArray();
		}
	}
}
