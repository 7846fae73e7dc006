/*
 * Writes author entries of a CTAuthorsImpl by position through the BiConsumer interface, with the
 * kind of write fixed by the opcode. The value arrives as Object and is cast inside accept, so a
 * value of the wrong type throws ClassCastException only when the write runs.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STXstring;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;

public final class AuthorSetter implements BiConsumer<Integer, Object> {

	// 0 sets the author string, 1 inserts one, anything else sets its XML value
	public final int opcode;
	public final CTAuthorsImpl target;

	public AuthorSetter(final CTAuthorsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	@Override
	public final void accept(final Integer i, final Object t) {
		switch (opcode) {
			case 0:
				target.setAuthorArray(i, (String) t);
				break;
			case 1:
				target.insertAuthor(i, (String) t);
				break;
			default:
				target.xsetAuthorArray(i, (STXstring) t);
				break;
		}
	}
}
