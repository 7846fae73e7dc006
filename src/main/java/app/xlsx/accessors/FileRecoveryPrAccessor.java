/*
 * Reads or creates the fileRecoveryPr entries of a workbook by position as a Function.
 * IndexedSizeSupplier and IndexedRemoveConsumer reach this list through their default branch, so
 * any opcode other than 0 to 28 addresses it there.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFileRecoveryPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;

public final class FileRecoveryPrAccessor implements Function<Integer, CTFileRecoveryPr> {
	
	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTWorkbookImpl target;

	public FileRecoveryPrAccessor(final CTWorkbookImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTFileRecoveryPr apply(final Integer i) {
		switch(opcode) {
			case 0 : return target.getFileRecoveryPrArray(i);
			default : return target.insertNewFileRecoveryPr(i);
		}
	}
}
