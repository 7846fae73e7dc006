/*
 * Reads or creates the sortCondition children of a sortState element by position as a Function.
 * IndexedSizeSupplier and IndexedRemoveConsumer count and remove entries in this same list under
 * opcode 23.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortCondition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;

public final class SortConditionAccessor implements Function<Integer, CTSortCondition> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTSortStateImpl target;

	public SortConditionAccessor(final CTSortStateImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTSortCondition apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getSortConditionArray(i);
			default:
				return target.insertNewSortCondition(i);
		}
	}
}
