/*
 * Writes a given cfvo or color into a position of one color-scale element, exposed as a raw
 * BiConsumer so callers pass both position and value as plain Objects.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

public final class ColorScaleArraySetter implements BiConsumer {
	// selects which array setter this instance calls on the target
	public final int caseIndex;
	public final CTColorScaleImpl target;

	public ColorScaleArraySetter(final CTColorScaleImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final void accept(final Object position, final Object value) {
		// The position must be a boxed Integer; null or another type fails here, before the target
		// is touched.
		final int index = (int) position;
		switch (caseIndex) {
			case 0: {
				// Pairing caseIndex 0 with a color value throws ClassCastException on this cast.
				final CTCfvo cfvo = (CTCfvo) value;
				target.setCfvoArray(index, cfvo);
				break;
			}
			default: {
				final CTColor color = (CTColor) value;
				target.setColorArray(index, color);
				break;
			}
		}
	}
}
