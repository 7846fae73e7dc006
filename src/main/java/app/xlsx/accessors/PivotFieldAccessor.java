/*
 * Maps an Integer position to a pivot field of one pivot-fields element. It reads the existing
 * field for caseIndex 0 and inserts a new one otherwise.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;

public final class PivotFieldAccessor implements Function {
	// selects which array operation this instance performs
	public final int caseIndex;
	public final CTPivotFieldsImpl target;

	public PivotFieldAccessor(final CTPivotFieldsImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final Object apply(final Object t) {
		final int index = (int) t;
		// Any caseIndex other than 0, such as 1 or 9, takes the inserting branch.
		switch (caseIndex) {
			case 0: {
				return target.getPivotFieldArray(index);
			}
			default: {
				return target.insertNewPivotField(index);
			}
		}
	}
}
