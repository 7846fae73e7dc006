/*
 * Reads or creates the hyperlink children of a hyperlinks element by position as a Function.
 * Opcode 2 of IndexedSizeSupplier and IndexedRemoveConsumer counts and trims this same list.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTHyperlinksImpl;

public final class HyperlinkAccessor implements Function<Integer, CTHyperlink> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTHyperlinksImpl target;

	public HyperlinkAccessor(final CTHyperlinksImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTHyperlink apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getHyperlinkArray(i);
			default:
				return target.insertNewHyperlink(i);
		}
	}
}
