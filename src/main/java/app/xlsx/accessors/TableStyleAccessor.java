/*
 * Reads or creates the tableStyle children of a tableStyles element by position as a Function.
 * Opcode 28 of IndexedSizeSupplier and IndexedRemoveConsumer counts and trims this same list.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;

public final class TableStyleAccessor implements Function<Integer, CTTableStyle> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTTableStylesImpl target;

	public TableStyleAccessor(final CTTableStylesImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTTableStyle apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getTableStyleArray(i);
			default:
				return target.insertNewTableStyle(i);
		}
	}
}
