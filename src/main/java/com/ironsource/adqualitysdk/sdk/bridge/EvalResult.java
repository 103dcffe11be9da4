/*
 * Carries a value between evaluation steps along with three control flags. A block or loop reads
 * those flags to stop early, and a function call drops them by rewrapping only the value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The value of a script expression or statement, with the break, continue and return flags that
 * statements raise to stop the enclosing block or loop.
 */
public final class EvalResult {

    private Object value;
    private boolean isBreak;
    private boolean isContinue;
    private boolean isReturn;

    public EvalResult(Object value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getValue() {
        // Unchecked: a wrong T surfaces as ClassCastException at the caller's assignment, not
        // here.
        return (T) value;
    }

    public final Object asObject() {
        return value;
    }

    public final Number getNumber() {
        // A non-numeric value throws ClassCastException.
        return (Number) value;
    }

    /**
     * Script truth: null and false are false, a number is true unless it is zero, any other value
     * is true.
     */
    public final boolean asBoolean() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // For example, 0 and 0.0 are false, while -1 and 0.5 are true, and NaN is true because
            // NaN != 0.
            return ((Number) value).doubleValue() != 0;
        }
        // Any non-null, non-boolean, non-number value, even an empty string, is true.
        return value != null;
    }

    public final boolean isBreak() {
        return isBreak;
    }

    public final boolean isContinue() {
        return isContinue;
    }

    public final boolean isReturn() {
        return isReturn;
    }

    // break
    public final void finish() {
        // No method clears break or continue once set; only the return flag can be set back to
        // false.
        isBreak = true;
    }

    // continue
    public final void reset() {
        isContinue = true;
    }

    // return
    public final void setFlag(boolean isReturn) {
        this.isReturn = isReturn;
    }
}
