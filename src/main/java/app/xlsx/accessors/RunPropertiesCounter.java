/*
 * Counts one kind of child element of a CTRPrEltImpl, chosen by operation. Each of 0 to 13 names a
 * child such as charset, strike or b, and the int count comes back as an Integer by autoboxing.
 */
package app.xlsx.accessors;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RunPropertiesCounter implements Supplier {

    public final int operation;
    public final CTRPrEltImpl target;

    public RunPropertiesCounter(CTRPrEltImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (operation) {
            case 0: return target.sizeOfCharsetArray();
            case 1: return target.sizeOfStrikeArray();
            case 2: return target.sizeOfUArray();
            case 3: return target.sizeOfColorArray();
            case 4: return target.sizeOfCondenseArray();
            case 5: return target.sizeOfIArray();
            case 6: return target.sizeOfSchemeArray();
            case 7: return target.sizeOfBArray();
            case 8: return target.sizeOfOutlineArray();
            case 9: return target.sizeOfSzArray();
            case 10: return target.sizeOfFamilyArray();
            case 11: return target.sizeOfRFontArray();
            case 12: return target.sizeOfShadowArray();
            case 13: return target.sizeOfExtendArray();
            // Case 14 has no label of its own: 14 and every value outside 0 to 13, such as -1 or
            // 20, count vertAlign.
            default: return target.sizeOfVertAlignArray();
        }
    }
}
