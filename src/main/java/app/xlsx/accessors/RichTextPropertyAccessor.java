/*
 * Maps an Integer position to a child of one CTRPrEltImpl element. The switch covers fifteen child
 * kinds, and each kind has one case that reads the existing child at the position and one that
 * inserts a new child there. caseIndex fixes which of these thirty operations an instance runs.
 * The argument must be a boxed Integer, as in the other accessors.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RichTextPropertyAccessor implements Function {
	// selects which array operation this instance performs
	public final int caseIndex;
	public final CTRPrEltImpl target;

	public RichTextPropertyAccessor(final CTRPrEltImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final Object apply(final Object t) {
		final int index = (int) t;
		// Most kinds sit on adjacent cases, read then insert. Two do not: the outline is read at 0
		// and inserted at 9, and vertAlign is read at 22 and inserted by the default branch.
		switch (caseIndex) {
			case 0: {
				return target.getOutlineArray(index);
			}
			case 1: {
				return target.getCharsetArray(index);
			}
			case 2: {
				return target.insertNewCharset(index);
			}
			case 3: {
				return target.getStrikeArray(index);
			}
			case 4: {
				return target.insertNewStrike(index);
			}
			case 5: {
				return target.getUArray(index);
			}
			case 6: {
				return target.insertNewU(index);
			}
			case 7: {
				return target.getColorArray(index);
			}
			case 8: {
				return target.insertNewColor(index);
			}
			// Outline insertion is placed apart from its read at case 0, so changing either number
			// means checking both.
			case 9: {
				return target.insertNewOutline(index);
			}
			case 10: {
				return target.getCondenseArray(index);
			}
			case 11: {
				return target.insertNewCondense(index);
			}
			case 12: {
				return target.getIArray(index);
			}
			case 13: {
				return target.insertNewI(index);
			}
			case 14: {
				return target.getSchemeArray(index);
			}
			case 15: {
				return target.insertNewScheme(index);
			}
			case 16: {
				return target.getBArray(index);
			}
			case 17: {
				return target.insertNewB(index);
			}
			case 18: {
				return target.getSzArray(index);
			}
			case 19: {
				return target.insertNewSz(index);
			}
			case 20: {
				return target.getFamilyArray(index);
			}
			case 21: {
				return target.insertNewFamily(index);
			}
			case 22: {
				return target.getVertAlignArray(index);
			}
			case 23: {
				return target.getRFontArray(index);
			}
			case 24: {
				return target.insertNewRFont(index);
			}
			case 25: {
				return target.getShadowArray(index);
			}
			case 26: {
				return target.insertNewShadow(index);
			}
			case 27: {
				return target.getExtendArray(index);
			}
			case 28: {
				return target.insertNewExtend(index);
			}
			// Any caseIndex outside 0 to 28, negatives included, lands here and inserts a
			// vertAlign child, so an out-of-range value adds an element rather than throwing.
			default: {
				return target.insertNewVertAlign(index);
			}
		}
	}
}
