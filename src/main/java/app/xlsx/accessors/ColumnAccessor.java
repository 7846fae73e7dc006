/*
 * Maps an Integer position to a column entry of one cols element, either fetching the existing
 * entry or inserting a new one at that position.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;

public final class ColumnAccessor implements Function {
	// selects which array operation this instance performs
	public final int caseIndex;
	public final CTColsImpl target;

	public ColumnAccessor(final CTColsImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final Object apply(final Object t) {
		final int index = (int) t;
		// Only 0 reads. Any other value inserts, so a mistaken caseIndex adds an element instead
		// of reading one.
		switch (caseIndex) {
			case 0: {
				return target.getColArray(index);
			}
			default: {
				return target.insertNewCol(index);
			}
		}
	}
}
