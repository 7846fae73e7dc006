/*
 * Maps an Integer position to a protected range of one protected-ranges element, either returning
 * the existing range or inserting and returning a new one.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;

public final class ProtectedRangeAccessor implements Function {
	// selects which array operation this instance performs
	public final int caseIndex;
	public final CTProtectedRangesImpl target;

	public ProtectedRangeAccessor(final CTProtectedRangesImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final Object apply(final Object t) {
		// Unboxing the raw argument fails with NullPointerException on null and with
		// ClassCastException on non-Integer values.
		final int index = (int) t;
		switch (caseIndex) {
			case 0: {
				return target.getProtectedRangeArray(index);
			}
			default: {
				return target.insertNewProtectedRange(index);
			}
		}
	}
}
