package com.bridato.syncdrive.android.model.appfeedback.logic;

import java.math.BigDecimal;

/**
 * The rating logic, such as "total[ALL] >= 5", evaluated by EvalEx over the event parameters,
 * whose names (total[ALL], sum[VIEW_PICTURE], count[VIEW_PICTURE]) carry '_', '[' and ']' after
 * their first letter.
 */
public class Expression {

    private final com.udojava.evalex.Expression expression;

    public Expression(String expression) {
        this.expression = new com.udojava.evalex.Expression(expression).setVariableCharacters("_[]");
    }

    public Expression setVariable(String name, String value) {
        expression.setVariable(name, value);
        return this;
    }

    public String toRPN() {
        return expression.toRPN();
    }

    public BigDecimal eval() {
        return expression.eval();
    }
}
