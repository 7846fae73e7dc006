/*
 * Reads or creates the ignoredError children of an ignoredErrors element by position as a
 * Function. IndexedSizeSupplier and IndexedRemoveConsumer count and remove entries in this same
 * list under opcode 4.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIgnoredError;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;

public final class IgnoredErrorAccessor implements Function<Integer, CTIgnoredError> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTIgnoredErrorsImpl target;

	public IgnoredErrorAccessor(final CTIgnoredErrorsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTIgnoredError apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getIgnoredErrorArray(i);
			default:
				return target.insertNewIgnoredError(i);
		}
	}
}
