/*
 * Writes a security descriptor into one protected-range element at an Integer position. It either
 * sets the entry there from a String, inserts a new String entry, or sets the entry from an
 * XmlString.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

public final class SecurityDescriptorArraySetter implements BiConsumer {
	// selects which array operation this instance performs
	public final int caseIndex;
	public final CTProtectedRangeImpl target;

	public SecurityDescriptorArraySetter(final CTProtectedRangeImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final void accept(final Object position, final Object value) {
		final int index = (int) position;
		// Cases 0 and 1 cast the value to String and the default casts to XmlString. A String
		// passed with caseIndex 2, or any other unlisted value, therefore throws
		// ClassCastException.
		switch (caseIndex) {
			case 0: {
				target.setSecurityDescriptorArray(index, (String) value);
				break;
			}
			case 1: {
				target.insertSecurityDescriptor(index, (String) value);
				break;
			}
			default: {
				final XmlString xmlString = (XmlString) value;
				target.xsetSecurityDescriptorArray(index, xmlString);
				break;
			}
		}
	}
}
