/*
 * Removes one child element by position from an XMLBeans spreadsheet element whose concrete type
 * is known only through the opcode. The opcode chooses both the cast and the list, and the table
 * matches IndexedSizeSupplier case for case, so a consumer and a supplier built from the same
 * target and opcode act on one list; the per-list accessors read or insert into that list. Each
 * removal moves the later entries down one index.
 */
package app.xlsx.accessors;

import java.util.function.Consumer;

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
 * Works on the shared base type so one class covers thirty kinds of list, leaving the type check
 * to the cast at call time.
 */
public final class IndexedRemoveConsumer implements Consumer<Integer> {

	// selects which element list of the target gets an entry removed
	public final int opcode;
	/**
	 * Must be the concrete type that the opcode's case casts to; a mismatch throws
	 * ClassCastException only when accept runs, never at construction.
	 */
	public final XmlComplexContentImpl target;

	/**
	 * Neither argument is checked here, so an opcode and a target that do not belong together are
	 * accepted without error.
	 */
	public IndexedRemoveConsumer(final XmlComplexContentImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	/**
	 * The cast is evaluated before the argument, so a null index throws NullPointerException on
	 * unboxing only after the cast has succeeded.
	 */
	@Override
	public final void accept(final Integer i) {
		// Any opcode outside 0 to 28, negatives included, reaches the default branch and is
		// treated as a workbook.
		switch (opcode) {
			case 0:
				((CTFontsImpl) target).removeFont(i);
				break;
			case 1:
				((CTFunctionGroupsImpl) target).removeFunctionGroup(i);
				break;
			case 2:
				((CTHyperlinksImpl) target).removeHyperlink(i);
				break;
			case 3:
				((CTIconSetImpl) target).removeCfvo(i);
				break;
			case 4:
				((CTIgnoredErrorsImpl) target).removeIgnoredError(i);
				break;
			case 5:
				((CTIndexedColorsImpl) target).removeRgbColor(i);
				break;
			case 6:
				((CTItemsImpl) target).removeItem(i);
				break;
			case 7:
				((CTMergeCellsImpl) target).removeMergeCell(i);
				break;
			case 8:
				((CTNumFmtsImpl) target).removeNumFmt(i);
				break;
			case 9:
				((CTOleObjectsImpl) target).removeOleObject(i);
				break;
			case 10:
				((CTPageBreakImpl) target).removeBrk(i);
				break;
			case 11:
				((CTPageFieldsImpl) target).removePageField(i);
				break;
			case 12:
				((CTPivotCacheRecordsImpl) target).removeR(i);
				break;
			case 13:
				((CTPivotCachesImpl) target).removePivotCache(i);
				break;
			case 14:
				((CTPivotFieldsImpl) target).removePivotField(i);
				break;
			case 15:
				((CTProtectedRangeImpl) target).removeSecurityDescriptor(i);
				break;
			case 16:
				((CTProtectedRangesImpl) target).removeProtectedRange(i);
				break;
			case 17:
				((CTRowFieldsImpl) target).removeField(i);
				break;
			// Example: on a row holding five cells, accept(1) leaves four, and the cell that was
			// at index 2 is now at index 1; removing several entries by rising index therefore
			// skips some, so remove from the highest index down.
			case 18:
				((CTRowImpl) target).removeC(i);
				break;
			case 19:
				((CTSheetDataImpl) target).removeRow(i);
				break;
			case 20:
				((CTSheetViewsImpl) target).removeSheetView(i);
				break;
			case 21:
				((CTSheetsImpl) target).removeSheet(i);
				break;
			case 22:
				((CTSingleXmlCellsImpl) target).removeSingleXmlCell(i);
				break;
			case 23:
				((CTSortStateImpl) target).removeSortCondition(i);
				break;
			case 24:
				((CTSstImpl) target).removeSi(i);
				break;
			case 25:
				((CTTableColumnsImpl) target).removeTableColumn(i);
				break;
			case 26:
				((CTTablePartsImpl) target).removeTablePart(i);
				break;
			case 27:
				((CTTableStyleImpl) target).removeTableStyleElement(i);
				break;
			case 28:
				((CTTableStylesImpl) target).removeTableStyle(i);
				break;
			// Only a CTWorkbookImpl target passes this cast, so a mistyped opcode paired with any
			// other target ends in ClassCastException and does not remove from another list.
			default:
				((CTWorkbookImpl) target).removeFileRecoveryPr(i);
				break;
		}
	}
}
