/*
 * Reads or creates the tablePart children of a tableParts element by position as a Function.
 * Opcode 26 of IndexedSizeSupplier and IndexedRemoveConsumer counts and trims this same list.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTablePart;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;

public final class TablePartAccessor implements Function<Integer, CTTablePart> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTTablePartsImpl target;

	public TablePartAccessor(final CTTablePartsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTTablePart apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getTablePartArray(i);
			default:
				return target.insertNewTablePart(i);
		}
	}
}
