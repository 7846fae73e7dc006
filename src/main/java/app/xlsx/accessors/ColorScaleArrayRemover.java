/*
 * Deletes one entry from a color-scale element's cfvo or color list, exposed as a raw Consumer
 * that takes the position as a boxed Integer.
 */
package app.xlsx.accessors;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

public final class ColorScaleArrayRemover implements Consumer {
	// selects which array this instance removes from
	public final int caseIndex;
	public final CTColorScaleImpl target;

	public ColorScaleArrayRemover(final CTColorScaleImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final void accept(final Object t) {
		final int index = (int) t;
		// Only 0 removes a cfvo; every other value, for example 1 or -5, removes a color.
		switch (caseIndex) {
			case 0: {
				target.removeCfvo(index);
				break;
			}
			default: {
				target.removeColor(index);
				break;
			}
		}
	}
}
