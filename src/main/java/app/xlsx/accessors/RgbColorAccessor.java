/*
 * Reads or creates the rgbColor entries of an indexedColors element by position as a Function.
 * IndexedSizeSupplier and IndexedRemoveConsumer count and remove entries in this same list under
 * opcode 5.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRgbColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;

public final class RgbColorAccessor implements Function<Integer, CTRgbColor> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTIndexedColorsImpl target;

	public RgbColorAccessor(final CTIndexedColorsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTRgbColor apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getRgbColorArray(i);
			default:
				return target.insertNewRgbColor(i);
		}
	}
}
