/*
 * Reports how many cfvo or color entries a color-scale element holds, as a raw Supplier whose
 * result is the int count boxed into an Integer.
 */
package app.xlsx.accessors;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

public final class ColorScaleSizeGetter implements Supplier {
	// selects which array size this instance reports
	public final int caseIndex;
	public final CTColorScaleImpl target;

	public ColorScaleSizeGetter(final CTColorScaleImpl target, final int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}

	@Override
	public final Object get() {
		// 0 gives the cfvo count; any other value gives the color count.
		switch (caseIndex) {
			case 0: {
				return target.sizeOfCfvoArray();
			}
			default: {
				return target.sizeOfColorArray();
			}
		}
	}
}
