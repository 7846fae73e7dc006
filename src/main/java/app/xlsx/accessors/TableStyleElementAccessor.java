/*
 * Reads or creates the tableStyleElement children of one table style by position as a Function.
 * IndexedSizeSupplier and IndexedRemoveConsumer count and remove entries in this same list under
 * opcode 27.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;

public final class TableStyleElementAccessor implements Function<Integer, CTTableStyleElement> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTTableStyleImpl target;

	public TableStyleElementAccessor(final CTTableStyleImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTTableStyleElement apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getTableStyleElementArray(i);
			default:
				return target.insertNewTableStyleElement(i);
		}
	}
}
