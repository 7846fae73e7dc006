/*
 * Reads or creates the filterColumn children of an autoFilter by position as a Function, with
 * reading or inserting fixed once by the final opcode.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilterColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAutoFilterImpl;

public final class FilterColumnAccessor implements Function<Integer, CTFilterColumn> {
	
	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTAutoFilterImpl target;

	public FilterColumnAccessor(final CTAutoFilterImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTFilterColumn apply(final Integer i) {
		switch(opcode) {
			case 0 : return target.getFilterColumnArray(i);
			default : return target.insertNewFilterColumn(i);
		}
	}
}
