/*
 * Replaces one child element, at a given index, inside any of thirty kinds of spreadsheet or
 * word-processing XML container through a single BiConsumer. The container is held as its common
 * XMLBeans base type. The kind fixed at construction decides both the concrete container type it
 * is cast to and the indexed setter that runs. Kinds 0 to 18 target spreadsheet containers, while
 * 19 to 28 and the default target word-processing ones. Kind and container must be chosen
 * together, because a mismatch surfaces only when accept runs.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBreak;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFileRecoveryPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCache;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTProtectedRange;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSelection;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortCondition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTablePart;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageBreakImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAttr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdn;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLsdException;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLvl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTNumLvl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtListItem;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSettingsImpl;

public final class ComplexContentSetter implements BiConsumer {
    /**
     * Held only as the base type. It must actually be the concrete class that the chosen kind
     * casts to, or accept throws ClassCastException.
     */
    public final XmlComplexContentImpl complexContent;
    /**
     * Selects both container type and setter. Values 0 to 28 name specific cases, and every other
     * value, including 29 and negatives, falls to the settings branch.
     */
    public final int kind;

    /**
     * Stores both values without checking that they belong together, so a wrong pairing is not
     * caught here.
     */
    public ComplexContentSetter(XmlComplexContentImpl complexContent, int kind) {
        this.kind = kind;
        this.complexContent = complexContent;
    }

    /**
     * Index and value arrive untyped. The index must be an Integer for every kind, while the
     * required value type depends on the kind.
     */
    @Override
    public final void accept(Object index, Object value) {
        // In each branch the container cast is evaluated first, then the index unboxing, then the
        // value cast. A wrong container therefore fails before a wrong value is noticed. For
        // example, kind 0 with a page-fields container throws on the CTPageBreakImpl cast even if
        // the value is a valid CTBreak.
        switch (this.kind) {
        case 0:
            ((CTPageBreakImpl) this.complexContent).setBrkArray((Integer) index, (CTBreak) value);
            break;
        // Kinds 1 to 4 cover pivot page fields, pivot caches, pivot fields and protected ranges.
        // Each replaces the element at the index with a value of the matching schema type.
        case 1:
            ((CTPageFieldsImpl) this.complexContent).setPageFieldArray((Integer) index, (CTPageField) value);
            break;
        case 2:
            ((CTPivotCachesImpl) this.complexContent).setPivotCacheArray((Integer) index, (CTPivotCache) value);
            break;
        case 3:
            ((CTPivotFieldsImpl) this.complexContent).setPivotFieldArray((Integer) index, (CTPivotField) value);
            break;
        case 4:
            ((CTProtectedRangesImpl) this.complexContent).setProtectedRangeArray((Integer) index, (CTProtectedRange) value);
            break;
        // Kind 5 calls the generic setFieldArray with a CTField on the row-fields container,
        // unlike the more specifically named setters around it.
        case 5:
            ((CTRowFieldsImpl) this.complexContent).setFieldArray((Integer) index, (CTField) value);
            break;
        // Kinds 6 and 7 work on two nested levels. Kind 6 replaces an entry in a row's cell list
        // and kind 7 an entry in the sheet data's row list, so the index is a list position in
        // each, not a column or row number.
        case 6:
            ((CTRowImpl) this.complexContent).setCArray((Integer) index, (CTCell) value);
            break;
        case 7:
            ((CTSheetDataImpl) this.complexContent).setRowArray((Integer) index, (CTRow) value);
            break;
        // Kinds 8 and 9 likewise nest: kind 8 handles selections inside one sheet view, and kind 9
        // handles sheet views inside the sheet-views list.
        case 8:
            ((CTSheetViewImpl) this.complexContent).setSelectionArray((Integer) index, (CTSelection) value);
            break;
        case 9:
            ((CTSheetViewsImpl) this.complexContent).setSheetViewArray((Integer) index, (CTSheetView) value);
            break;
        // Kind 10 replaces an entry of the sheet list. Kinds 11 to 17 then handle single XML
        // cells, sort conditions, si items, table columns, table parts, table style elements and
        // table styles in that order.
        case 10:
            ((CTSheetsImpl) this.complexContent).setSheetArray((Integer) index, (CTSheet) value);
            break;
        case 11:
            ((CTSingleXmlCellsImpl) this.complexContent).setSingleXmlCellArray((Integer) index, (CTSingleXmlCell) value);
            break;
        case 12:
            ((CTSortStateImpl) this.complexContent).setSortConditionArray((Integer) index, (CTSortCondition) value);
            break;
        // Kind 13 takes a CTRst value for the si list, not a plain string.
        case 13:
            ((CTSstImpl) this.complexContent).setSiArray((Integer) index, (CTRst) value);
            break;
        case 14:
            ((CTTableColumnsImpl) this.complexContent).setTableColumnArray((Integer) index, (CTTableColumn) value);
            break;
        case 15:
            ((CTTablePartsImpl) this.complexContent).setTablePartArray((Integer) index, (CTTablePart) value);
            break;
        case 16:
            ((CTTableStyleImpl) this.complexContent).setTableStyleElementArray((Integer) index, (CTTableStyleElement) value);
            break;
        case 17:
            ((CTTableStylesImpl) this.complexContent).setTableStyleArray((Integer) index, (CTTableStyle) value);
            break;
        // Kind 18 is the last spreadsheet branch and replaces a file-recovery properties entry
        // held directly on the workbook element.
        case 18:
            ((CTWorkbookImpl) this.complexContent).setFileRecoveryPrArray((Integer) index, (CTFileRecoveryPr) value);
            break;
        // From kind 19 on, the containers are word-processing types. Kind 19 replaces a level of
        // an abstract numbering definition.
        case 19:
            ((CTAbstractNumImpl) this.complexContent).setLvlArray((Integer) index, (CTLvl) value);
            break;
        // Kinds 20 and 21 replace a comment in the comments list and an attribute entry in custom
        // XML properties.
        case 20:
            ((CTCommentsImpl) this.complexContent).setCommentArray((Integer) index, (CTComment) value);
            break;
        case 21:
            ((CTCustomXmlPrImpl) this.complexContent).setAttrArray((Integer) index, (CTAttr) value);
            break;
        // Kinds 22 and 23 both take a CTFtnEdn value but must be paired with the endnotes and
        // footnotes containers respectively. Passing a footnotes container with kind 22 throws on
        // the container cast.
        case 22:
            ((CTEndnotesImpl) this.complexContent).setEndnoteArray((Integer) index, (CTFtnEdn) value);
            break;
        case 23:
            ((CTFootnotesImpl) this.complexContent).setFootnoteArray((Integer) index, (CTFtnEdn) value);
            break;
        // Kind 24 replaces a latent style exception. Kind 25 replaces a level override of a
        // numbering instance and needs a CTNumLvl value.
        case 24:
            ((CTLatentStylesImpl) this.complexContent).setLsdExceptionArray((Integer) index, (CTLsdException) value);
            break;
        case 25:
            ((CTNumImpl) this.complexContent).setLvlOverrideArray((Integer) index, (CTNumLvl) value);
            break;
        // Kinds 26 and 27 call same-named setters on two unrelated container classes, so the kind
        // must match whether the container is the combo-box or the drop-down-list type.
        case 26:
            ((CTSdtComboBoxImpl) this.complexContent).setListItemArray((Integer) index, (CTSdtListItem) value);
            break;
        case 27:
            ((CTSdtDropDownListImpl) this.complexContent).setListItemArray((Integer) index, (CTSdtListItem) value);
            break;
        // Kind 28 replaces an entry of the rPr list inside a CTSdtEndPrImpl container.
        case 28:
            ((CTSdtEndPrImpl) this.complexContent).setRPrArray((Integer) index, (CTRPr) value);
            break;
        // Catch-all: any kind not listed above lands here. A wrong kind value therefore shows up
        // as a ClassCastException against CTSettingsImpl rather than as an unknown-kind error.
        default:
            ((CTSettingsImpl) this.complexContent).setAttachedSchemaArray((Integer) index, (CTString) value);
            break;
        }

    }
}
