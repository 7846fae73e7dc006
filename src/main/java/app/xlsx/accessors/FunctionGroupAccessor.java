/*
 * Reads or creates the function groups of a functionGroups element by position as a Function.
 * IndexedSizeSupplier and IndexedRemoveConsumer count and remove entries in this same list under
 * opcode 1.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFunctionGroup;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;

public final class FunctionGroupAccessor implements Function<Integer, CTFunctionGroup> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTFunctionGroupsImpl target;

	public FunctionGroupAccessor(final CTFunctionGroupsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTFunctionGroup apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getFunctionGroupArray(i);
			default:
				return target.insertNewFunctionGroup(i);
		}
	}
}
