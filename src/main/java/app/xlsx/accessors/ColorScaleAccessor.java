/*
 * Adapts one color-scale element to a raw Function. The Function maps an Integer position to a
 * cfvo or color entry, either reading the existing entry or inserting a new one there.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

public final class ColorScaleAccessor implements Function {
	// selects which array operation this instance performs
	public final int caseIndex;
	public final CTColorScaleImpl target;

	public ColorScaleAccessor(final CTColorScaleImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final Object apply(final Object t) {
		final int index = (int) t;
		// 0 and 2 read. 1 inserts a cfvo. Any other value, such as 3 or -1, inserts a color.
		switch (caseIndex) {
			case 0: {
				return target.getCfvoArray(index);
			}
			case 1: {
				return target.insertNewCfvo(index);
			}
			case 2: {
				return target.getColorArray(index);
			}
			default: {
				return target.insertNewColor(index);
			}
		}
	}
}
