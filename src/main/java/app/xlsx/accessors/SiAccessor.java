package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;

public final class SiAccessor implements Function<Integer, CTRst> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTSstImpl target;

	public SiAccessor(final CTSstImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	/**
	 * Insert shifts every later shared string entry up one, so any index kept for an entry at i or
	 * beyond now names a different entry.
	 */
	@Override
	public final CTRst apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getSiArray(i);
			default:
				return target.insertNewSi(i);
		}
	}
}
