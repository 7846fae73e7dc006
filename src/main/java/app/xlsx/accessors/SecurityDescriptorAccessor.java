/*
 * Maps an Integer position to a security descriptor of one protected-range element. It returns the
 * descriptor as a String for 0 or as an XmlString for 1; any other value inserts a new descriptor
 * there.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

public final class SecurityDescriptorAccessor implements Function {
	// selects which array operation this instance performs
	public final int caseIndex;
	public final CTProtectedRangeImpl target;

	public SecurityDescriptorAccessor(final CTProtectedRangeImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final Object apply(final Object t) {
		final int index = (int) t;
		switch (caseIndex) {
			case 0: {
				return target.getSecurityDescriptorArray(index);
			}
			// Case 1 returns the typed XmlString form, the same type that
			// SecurityDescriptorArraySetter writes through its default branch.
			case 1: {
				return target.xgetSecurityDescriptorArray(index);
			}
			default: {
				return target.insertNewSecurityDescriptor(index);
			}
		}
	}
}
