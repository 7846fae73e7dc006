/*
 * Reads or creates the cfvo children of an icon set by position, wrapped as a Function so callers
 * need not name the concrete type. IndexedSizeSupplier and IndexedRemoveConsumer count and remove
 * entries in this same list under opcode 3.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;

public final class CfvoAccessor implements Function<Integer, CTCfvo> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTIconSetImpl target;

	public CfvoAccessor(final CTIconSetImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTCfvo apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getCfvoArray(i);
			default:
				return target.insertNewCfvo(i);
		}
	}
}
