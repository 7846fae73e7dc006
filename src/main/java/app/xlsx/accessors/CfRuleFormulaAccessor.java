/*
 * Gives indexed access to the formula children of one conditional-formatting rule as a Function.
 * Kind 0 returns the formula text, kind 1 its typed XML value, and any other kind inserts a new
 * formula and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;

public final class CfRuleFormulaAccessor implements Function {
    public final CTCfRuleImpl cfRule;
    public final int kind;

    public CfRuleFormulaAccessor(CTCfRuleImpl cfRule, int kind) {
        this.kind = kind;
        this.cfRule = cfRule;
    }

    @Override
    public final Object apply(Object index) {
        // The result type depends on the kind: a String for 0, a schema-typed node for 1, a new
        // element otherwise.
        switch (this.kind) {
        case 0:
            return this.cfRule.getFormulaArray((Integer) index);
        case 1:
            return this.cfRule.xgetFormulaArray((Integer) index);
        default:
            return this.cfRule.insertNewFormula((Integer) index);
        }
    }
}
