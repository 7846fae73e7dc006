package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItem;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;

public final class ItemAccessor implements Function<Integer, CTItem> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTItemsImpl target;

	public ItemAccessor(final CTItemsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	/**
	 * Nonzero opcodes insert a new item at i, growing the list by one and shifting later items up.
	 */
	@Override
	public final CTItem apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getItemArray(i);
			default:
				return target.insertNewItem(i);
		}
	}
}
