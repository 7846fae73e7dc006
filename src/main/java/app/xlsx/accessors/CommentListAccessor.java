/*
 * Maps an Integer position to a comment in one comment list. It reads the comment when caseIndex
 * is 0 and otherwise inserts a new comment at that position.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;

public final class CommentListAccessor implements Function {
	// selects which array operation this instance performs
	public final int caseIndex;
	public final CTCommentListImpl target;

	public CommentListAccessor(final CTCommentListImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final Object apply(final Object t) {
		// A null argument throws NullPointerException while unboxing, before the list is touched.
		final int index = (int) t;
		switch (caseIndex) {
			case 0: {
				return target.getCommentArray(index);
			}
			default: {
				return target.insertNewComment(index);
			}
		}
	}
}
