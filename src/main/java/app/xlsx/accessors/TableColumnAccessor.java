/*
 * Reads or creates the tableColumn children of a tableColumns element by position as a Function.
 * IndexedSizeSupplier and IndexedRemoveConsumer count and remove entries in this same list under
 * opcode 25.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;

public final class TableColumnAccessor implements Function<Integer, CTTableColumn> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTTableColumnsImpl target;

	public TableColumnAccessor(final CTTableColumnsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTTableColumn apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getTableColumnArray(i);
			default:
				return target.insertNewTableColumn(i);
		}
	}
}
