/*
 * Evaluates a loop: an optional initial expression runs once, a condition is resolved before each
 * pass, the body step runs while it holds, and an optional update expression follows each pass. A
 * break from the body ends the loop, a return is passed back to the caller, and any other ending
 * yields an empty result. toString joins the four parts with separator texts from decode, which
 * works on shared static state under a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * Цикл: primary выполняется один раз, затем, пока secondary даёт значение, выполняется fallback,
 * а после него tertiary. Выход из цикла по break, результат тела возвращается по return.
 */

public final class FallbackChain extends Step {

    private static int charOffset = 62;
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    private static char[] charTable = {};

    private Expression primary;
    private Expression secondary;
    private Expression tertiary;
    private Step fallback;

    public FallbackChain(Expression primary, Expression secondary, Expression tertiary, Step fallback) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.fallback = fallback;
    }

    @Override
    public EvalResult evaluate(Environment environment, EvalContext context) {
        // The initial expression's result is discarded, so only its side effects matter, and a
        // null initial expression is simply skipped.
        evaluateStep(primary, environment, context);

        // The condition is tested before every pass, including the first, so a false condition at
        // the start means the body never runs; with primary i = 0, secondary i < 2 and tertiary
        // i++, the body runs for i = 0 and 1.
        while (secondary.resolve(environment, context).asBoolean()) {
            EvalResult bodyResult = fallback.evaluate(environment, context);

            if (bodyResult.isBreak()) {
                break;
            }
            if (bodyResult.isReturn()) {
                return bodyResult;
            }

            // Only break and return are tested above, so a continue result from the body still
            // reaches the update expression, as in a for loop.
            evaluateStep(tertiary, environment, context);
        }

        // Both normal termination and break end here with an empty result, so a break does not
        // reach steps outside this loop.
        return new EvalResult(null);
    }

    /**
     * A null expression gives an empty result instead of being resolved.
     */
    private static EvalResult evaluateStep(Expression Expression2Step, Environment environment, EvalContext context) {
        if (Expression2Step != null) {
            return Expression2Step.resolve(environment, context);
        } else {
            return new EvalResult(null);
        }
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();

        string.append(prefixLabel());

        if (primary != null) {
            string.append(primary);
        }

        string.append(conditionLabel());
        string.append(secondary);
        string.append(updateLabel());

        if (tertiary != null) {
            string.append(tertiary);
        }

        string.append(bodyLabel());
        string.append(fallback);

        return string.toString();
    }

    private String bodyLabel() {
        // Each separator is decoded again on every call and interned, so equal texts share one
        // String instance; the offset comes from platform values read at call time.
        return decode(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "").intern();
    }


    private String updateLabel() {
        return decode(126 - android.os.Process.getGidForName(""), null, null, "").intern();
    }

    private String conditionLabel() {
        return decode((ViewConfiguration.getEdgeSlop() >> 16) + 127, null, null, "").intern();
    }

    private String prefixLabel() {
        return decode((android.os.Process.myPid() >> 22) + 127, null, null, "").intern();
    }

    private static String decode(int offset, String chars, int[] codes, String bytes) {
        try {
            byte[] bs = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] cs = chars != null ? chars.toCharArray() : null;
            String decoded;
            // index and length live in the shared ReverseDecodeState, so the whole decode holds
            // its lock to keep concurrent callers from overwriting them mid-loop.
            synchronized (ReverseDecodeState.lock) {
                char[] table = charTable;
                int shift = charOffset;
                if (useByteInput) {
                    char[] result = new char[ReverseDecodeState.length = bs.length];
                    ReverseDecodeState.index = 0;
                    while (ReverseDecodeState.index < ReverseDecodeState.length) {
                        // Input is read from the end backwards, so output position 0 uses the last
                        // byte; each byte plus offset indexes the table, and the entry is then
                        // lowered by charOffset.
                        result[ReverseDecodeState.index] = (char) (table[bs[ReverseDecodeState.length - 1 - ReverseDecodeState.index] + offset] - shift);
                        ReverseDecodeState.index++;
                    }
                    return new String(result);
                }
                if (useCharInput) {
                    char[] result = new char[ReverseDecodeState.length = cs.length];
                    ReverseDecodeState.index = 0;
                    while (ReverseDecodeState.index < ReverseDecodeState.length) {
                        result[ReverseDecodeState.index] = (char) (table[cs[ReverseDecodeState.length - 1 - ReverseDecodeState.index] - offset] - shift);
                        ReverseDecodeState.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[ReverseDecodeState.length = codes.length];
                ReverseDecodeState.index = 0;
                while (ReverseDecodeState.index < ReverseDecodeState.length) {
                    result[ReverseDecodeState.index] = (char) (table[codes[ReverseDecodeState.length - 1 - ReverseDecodeState.index] - offset] - shift);
                    ReverseDecodeState.index++;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        FallbackChain step = (FallbackChain) object;

        // Each part is compared null-safely: two null parts match, while a null and a non-null
        // part do not.
        if (primary != null ? !primary.equals(step.primary) : step.primary != null) {
            return false;
        }
        if (secondary != null ? !secondary.equals(step.secondary) : step.secondary != null) {
            return false;
        }
        if (tertiary != null ? !tertiary.equals(step.tertiary) : step.tertiary != null) {
            return false;
        }
        return fallback != null ? fallback.equals(step.fallback) : step.fallback == null;
    }

    @Override
    public int hashCode() {
        // Parts are folded with the multiplier 31 in the same order that equals compares them, so
        // equal chains give equal hashes, and a chain whose parts are all null hashes to 0.
        int result = primary != null ? primary.hashCode() : 0;
        result = 31 * result + (secondary != null ? secondaryHashCode() : 0);
        result = 31 * result + (tertiary != null ? tertiary.hashCode() : 0);
        result = 31 * result + (fallback != null ? fallback.hashCode() : 0);

        return result;
    }

    private int secondaryHashCode() {
        return secondary.hashCode();
    }
}
