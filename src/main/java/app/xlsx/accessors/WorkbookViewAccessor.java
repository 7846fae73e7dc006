/*
 * Reads or creates the workbookView children of a bookViews element by position as a Function. The
 * opcode is fixed at construction, so every call on one instance reads, or every call inserts.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;

public final class WorkbookViewAccessor implements Function<Integer, CTBookView> {

	// 0 reads the element at the index, anything else inserts a new one there
	public final int opcode;
	public final CTBookViewsImpl target;

	public WorkbookViewAccessor(final CTBookViewsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final CTBookView apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getWorkbookViewArray(i);
			default:
				return target.insertNewWorkbookView(i);
		}
	}
}
