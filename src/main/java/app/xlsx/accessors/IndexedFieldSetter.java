/*
 * Writes one element into a position of one of thirty repeated-element lists in a spreadsheet XML
 * tree, behind a single raw BiConsumer. The target is held under the common base type
 * XmlComplexContentImpl and is cast to the concrete list type only inside the chosen case. The
 * constructor therefore accepts any pairing, and a mismatch between caseIndex and target surfaces
 * as a ClassCastException on the first accept call. Each case casts the value before the target,
 * so a wrong value type fails first.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTComment;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTControl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomWorkbookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataValidation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDxf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtension;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalReference;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalSheetData;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalSheetName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIgnoredError;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItem;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMergeCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTNumFmt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTOleObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRgbColor;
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
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTHyperlinksImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMergeCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTNumFmtsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;

/**
 * Instances are immutable: the target and caseIndex fixed at construction decide every later
 * write, while the position and value vary per call.
 */
public final class IndexedFieldSetter implements BiConsumer {
	// selects which array setter this instance calls on the target
	public final int caseIndex;
	/**
	 * Typed as the shared base class so one setter type can serve every list; the concrete type is
	 * only checked when the selected case casts it.
	 */
	public final XmlComplexContentImpl target;

	/**
	 * Nothing here ties caseIndex to the target's class. For example, a CTFontsImpl target with
	 * caseIndex 21 works, but with caseIndex 20 it throws ClassCastException at accept time, not
	 * now.
	 */
	public IndexedFieldSetter(final XmlComplexContentImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final void accept(final Object position, final Object value) {
		// The position must be a boxed Integer. Null throws NullPointerException and any other
		// type throws ClassCastException, both before the switch is reached.
		final int index = (int) position;
		// Cases 0 to 28 each pick one list. The default catches 29 and every other value,
		// negatives included, and treats the target as an OLE objects list.
		switch (caseIndex) {
			case 0: {
				// The value cast comes before the target cast. A null value passes both casts and
				// is handed to the setter unchanged.
				final CTField field = (CTField) value;
				((CTColFieldsImpl) target).setFieldArray(index, field);
				break;
			}
			case 1: {
				final CTCol col = (CTCol) value;
				((CTColsImpl) target).setColArray(index, col);
				break;
			}
			case 2: {
				final CTComment comment = (CTComment) value;
				((CTCommentListImpl) target).setCommentArray(index, comment);
				break;
			}
			case 3: {
				final CTCfRule rule = (CTCfRule) value;
				((CTConditionalFormattingImpl) target).setCfRuleArray(index, rule);
				break;
			}
			case 4: {
				final CTControl control = (CTControl) value;
				((CTControlsImpl) target).setControlArray(index, control);
				break;
			}
			case 5: {
				final CTCustomProperty property = (CTCustomProperty) value;
				((CTCustomPropertiesImpl) target).setCustomPrArray(index, property);
				break;
			}
			case 6: {
				final CTCustomSheetView view = (CTCustomSheetView) value;
				((CTCustomSheetViewsImpl) target).setCustomSheetViewArray(index, view);
				break;
			}
			case 7: {
				final CTCustomWorkbookView view = (CTCustomWorkbookView) value;
				((CTCustomWorkbookViewsImpl) target).setCustomWorkbookViewArray(index, view);
				break;
			}
			// Cases 8 and 23 both take a CTCfvo. Case 8 writes into a data bar and case 23 into an
			// icon set, so caseIndex alone decides which parent type is expected.
			case 8: {
				final CTCfvo cfvo = (CTCfvo) value;
				((CTDataBarImpl) target).setCfvoArray(index, cfvo);
				break;
			}
			case 9: {
				final CTDataField field = (CTDataField) value;
				((CTDataFieldsImpl) target).setDataFieldArray(index, field);
				break;
			}
			case 10: {
				final CTDataValidation validation = (CTDataValidation) value;
				((CTDataValidationsImpl) target).setDataValidationArray(index, validation);
				break;
			}
			// Cases 11 and 14 call setters of the same name, but on different target classes with
			// different value types. Passing a CTDefinedName with caseIndex 14 fails the value
			// cast.
			case 11: {
				final CTDefinedName name = (CTDefinedName) value;
				((CTDefinedNamesImpl) target).setDefinedNameArray(index, name);
				break;
			}
			case 12: {
				final CTDxf dxf = (CTDxf) value;
				((CTDxfsImpl) target).setDxfArray(index, dxf);
				break;
			}
			case 13: {
				final CTExtension extension = (CTExtension) value;
				((CTExtensionListImpl) target).setExtArray(index, extension);
				break;
			}
			case 14: {
				final CTExternalDefinedName name = (CTExternalDefinedName) value;
				((CTExternalDefinedNamesImpl) target).setDefinedNameArray(index, name);
				break;
			}
			case 15: {
				final CTExternalReference reference = (CTExternalReference) value;
				((CTExternalReferencesImpl) target).setExternalReferenceArray(index, reference);
				break;
			}
			// Cases 16 to 18 follow the external data nesting: a cell goes into a row, a row into
			// a sheet data, and a sheet data into a sheet data set. Each level needs its own
			// caseIndex.
			case 16: {
				final CTExternalCell cell = (CTExternalCell) value;
				((CTExternalRowImpl) target).setCellArray(index, cell);
				break;
			}
			case 17: {
				final CTExternalRow row = (CTExternalRow) value;
				((CTExternalSheetDataImpl) target).setRowArray(index, row);
				break;
			}
			case 18: {
				final CTExternalSheetData data = (CTExternalSheetData) value;
				((CTExternalSheetDataSetImpl) target).setSheetDataArray(index, data);
				break;
			}
			case 19: {
				final CTExternalSheetName name = (CTExternalSheetName) value;
				((CTExternalSheetNamesImpl) target).setSheetNameArray(index, name);
				break;
			}
			case 20: {
				final CTFill fill = (CTFill) value;
				((CTFillsImpl) target).setFillArray(index, fill);
				break;
			}
			case 21: {
				final CTFont font = (CTFont) value;
				((CTFontsImpl) target).setFontArray(index, font);
				break;
			}
			case 22: {
				final CTHyperlink hyperlink = (CTHyperlink) value;
				((CTHyperlinksImpl) target).setHyperlinkArray(index, hyperlink);
				break;
			}
			case 23: {
				final CTCfvo cfvo = (CTCfvo) value;
				((CTIconSetImpl) target).setCfvoArray(index, cfvo);
				break;
			}
			case 24: {
				final CTIgnoredError e = (CTIgnoredError) value;
				((CTIgnoredErrorsImpl) target).setIgnoredErrorArray(index, e);
				break;
			}
			// The indexed colors list holds CTRgbColor entries, so any other value type, such as
			// CTColor, fails this cast.
			case 25: {
				final CTRgbColor color = (CTRgbColor) value;
				((CTIndexedColorsImpl) target).setRgbColorArray(index, color);
				break;
			}
			case 26: {
				final CTItem item = (CTItem) value;
				((CTItemsImpl) target).setItemArray(index, item);
				break;
			}
			case 27: {
				final CTMergeCell cell = (CTMergeCell) value;
				((CTMergeCellsImpl) target).setMergeCellArray(index, cell);
				break;
			}
			case 28: {
				final CTNumFmt fmt = (CTNumFmt) value;
				((CTNumFmtsImpl) target).setNumFmtArray(index, fmt);
				break;
			}
			// With caseIndex 30 and a CTFont value, this branch throws ClassCastException on the
			// value cast. With a CTOleObject value but a fonts target, it throws on the target
			// cast instead.
			default: {
				final CTOleObject object = (CTOleObject) value;
				((CTOleObjectsImpl) target).setOleObjectArray(index, object);
				break;
			}
		}
	}
}
