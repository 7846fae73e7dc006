/*
 * Lets one repeating child list of an XMLBeans OOXML element be changed through a plain
 * two-argument callback, which takes a zero-based index and the child to store at that place. The
 * int code given at construction picks the container class that the target is cast to and the
 * set…Array method that runs. Both fields are final, so every call on one instance edits the same
 * list. The codes cover DrawingML, custom-property, math, PresentationML and SpreadsheetML
 * containers. Each code must be paired with a target of the matching implementation class, or the
 * call fails with a ClassCastException.
 */
package ooxml.adapters;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAdjPoint2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTOfficeArtExtension;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCell;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCol;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableRow;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextTabStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTLineStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.CTProperty;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTMC;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTMR;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathArg;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMRImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTComment;
import org.openxmlformats.schemas.presentationml.x2006.main.CTCommentAuthor;
import org.openxmlformats.schemas.presentationml.x2006.main.CTEmbeddedFontListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTExtension;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTTLTimeCondition;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTEmbeddedFontListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalcCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellWatch;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTXf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;

/**
 * It implements BiConsumer without type arguments, so both arguments arrive as Object and are
 * narrowed inside accept, and the compiler checks neither argument at the call site.
 */
public final class ArraySetter implements BiConsumer {
   /**
    * This picks the case in accept. Codes 0 to 28 each name one container and child type. Any
    * other value, negative or 29 and above, goes to the default cell-format list.
    */
   public final int operation;
   /**
    * The field is typed only as the shared XMLBeans complex-content base, so it can hold any of
    * the thirty container classes. Its runtime class must be the one that the operation code casts
    * to.
    */
   public final XmlComplexContentImpl target;

   /**
    * The pair is stored without checking that the target's class agrees with the operation, so a
    * mismatch shows up only on the first accept call, as a ClassCastException.
    */
   public ArraySetter(XmlComplexContentImpl target, int operation) {
      this.operation = operation;
      this.target = target;
   }

   @Override
   public final void accept(Object p, Object value) {
      // The index is unboxed before the switch, so for every code a null index throws
      // NullPointerException and a non-Integer index throws ClassCastException, before the target
      // is touched.
      int p0 = ((Integer)p);
      // In each case the target cast runs before the value cast, because Java evaluates the
      // receiver ahead of the arguments. For example, with code 0 and a CTBordersImpl target, the
      // target cast fails even when the value is a valid CTLineProperties.
      switch(this.operation) {
         case 0:
            ((CTLineStyleListImpl)this.target).setLnArray(p0, (CTLineProperties)value);
            // Each case returns at once. Without the return, execution would fall into the next
            // case and cast the same target to an unrelated container class, which throws.
            return;
         case 1:
            ((CTOfficeArtExtensionListImpl)this.target).setExtArray(p0, (CTOfficeArtExtension)value);
            return;
         case 2:
            ((CTPath2DCubicBezierToImpl)this.target).setPtArray(p0, (CTAdjPoint2D)value);
            return;
         case 3:
            ((CTPath2DListImpl)this.target).setPathArray(p0, (CTPath2D)value);
            return;
         case 4:
            ((CTTableGridImpl)this.target).setGridColArray(p0, (CTTableCol)value);
            return;
         case 5:
            ((CTTableImpl)this.target).setTrArray(p0, (CTTableRow)value);
            return;
         case 6:
            ((CTTableRowImpl)this.target).setTcArray(p0, (CTTableCell)value);
            return;
         case 7:
            ((CTTableStyleListImpl)this.target).setTblStyleArray(p0, (CTTableStyle)value);
            return;
         case 8:
            ((CTTextBodyImpl)this.target).setPArray(p0, (CTTextParagraph)value);
            return;
         case 9:
            ((CTTextTabStopListImpl)this.target).setTabArray(p0, (CTTextTabStop)value);
            return;
         case 10:
            ((CTPropertiesImpl)this.target).setPropertyArray(p0, (CTProperty)value);
            return;
         // Cases 11 and 14 both call setEArray with a CTOMathArg but on different container
         // classes, so the code decides which math element is edited, not the value type.
         case 11:
            ((CTDImpl)this.target).setEArray(p0, (CTOMathArg)value);
            return;
         case 12:
            ((CTMCSImpl)this.target).setMcArray(p0, (CTMC)value);
            return;
         case 13:
            ((CTMImpl)this.target).setMrArray(p0, (CTMR)value);
            return;
         case 14:
            ((CTMRImpl)this.target).setEArray(p0, (CTOMathArg)value);
            return;
         case 15:
            ((CTOMathParaImpl)this.target).setOMathArray(p0, (CTOMath)value);
            return;
         case 16:
            ((CTCommentAuthorListImpl)this.target).setCmAuthorArray(p0, (CTCommentAuthor)value);
            return;
         case 17:
            ((CTCommentListImpl)this.target).setCmArray(p0, (CTComment)value);
            return;
         case 18:
            ((CTEmbeddedFontListImpl)this.target).setEmbeddedFontArray(p0, (CTEmbeddedFontListEntry)value);
            return;
         case 19:
            ((CTExtensionListImpl)this.target).setExtArray(p0, (CTExtension)value);
            return;
         case 20:
            ((CTSlideIdListImpl)this.target).setSldIdArray(p0, (CTSlideIdListEntry)value);
            return;
         case 21:
            ((CTSlideMasterIdListImpl)this.target).setSldMasterIdArray(p0, (CTSlideMasterIdListEntry)value);
            return;
         case 22:
            ((CTTLTimeConditionListImpl)this.target).setCondArray(p0, (CTTLTimeCondition)value);
            return;
         case 23:
            ((CTBookViewsImpl)this.target).setWorkbookViewArray(p0, (CTBookView)value);
            return;
         case 24:
            ((CTBordersImpl)this.target).setBorderArray(p0, (CTBorder)value);
            return;
         case 25:
            ((CTCacheFieldsImpl)this.target).setCacheFieldArray(p0, (CTCacheField)value);
            return;
         case 26:
            ((CTCalcChainImpl)this.target).setCArray(p0, (CTCalcCell)value);
            return;
         // Code 27 and the default both store a CTXf through setXfArray. Code 27 expects the
         // cell-style format container and every other unlisted code expects the cell format
         // container, so the two cannot be told apart by the value.
         case 27:
            ((CTCellStyleXfsImpl)this.target).setXfArray(p0, (CTXf)value);
            return;
         case 28:
            ((CTCellWatchesImpl)this.target).setCellWatchArray(p0, (CTCellWatch)value);
            return;
         // This is a catch-all, not an error branch. Code 29 lands here, and so would 30 or -1,
         // which treat the target as the cell-format list instead of rejecting the code.
         default:
            ((CTCellXfsImpl)this.target).setXfArray(p0, (CTXf)value);
      }
   }
}
