/*
 * Writes formula text into one conditional-formatting rule as a BiConsumer of index and value.
 * Kind 0 replaces the formula at the index, kind 1 inserts a new one there, and any other kind
 * replaces it with a typed STFormula value.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;

public final class CfRuleFormulaSetter implements BiConsumer {
    public final CTCfRuleImpl cfRule;
    public final int kind;

    public CfRuleFormulaSetter(CTCfRuleImpl cfRule, int kind) {
        this.kind = kind;
        this.cfRule = cfRule;
    }

    @Override
    public final void accept(Object index, Object value) {
        // Kinds 0 and 1 need a String value and the default needs an STFormula, so a non-null
        // value of the other type throws ClassCastException.
        switch (this.kind) {
        case 0:
            this.cfRule.setFormulaArray((Integer) index, (String) value);
            break;
        case 1:
            this.cfRule.insertFormula((Integer) index, (String) value);
            break;
        default:
            this.cfRule.xsetFormulaArray((Integer) index, (STFormula) value);
        }

    }
}
