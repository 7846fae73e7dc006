package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;

public final class AuthorAccessor implements Function<Integer, Object> {

	// 0 reads the author string, 1 reads its XML value, anything else inserts a new author
	public final int opcode;
	public final CTAuthorsImpl target;

	public AuthorAccessor(final CTAuthorsImpl target, final int opcode) {
		this.opcode = opcode;
		this.target = target;
	}

	/**
	 * The result type depends on opcode, so callers cast: 0 gives the author String, 1 its XML
	 * value, others the newly inserted author at i.
	 */
	@Override
	public final Object apply(final Integer i) {
		switch (opcode) {
			case 0:
				return target.getAuthorArray(i);
			case 1:
				return target.xgetAuthorArray(i);
			default:
				return target.insertNewAuthor(i);
		}
	}
}
