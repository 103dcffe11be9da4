package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Последовательность шагов, выполняемых в общем дочернем окружении. Выполнение прерывается, как только
 * шаг вернул return, break или continue; результат последнего выполненного шага возвращается.
 */
public final class ListChain extends Step {

    private static char[] charTable = {};

    private Step[] steps;

    public ListChain(List<Step> steps) {
        this.steps = new Step[steps.size()];
        steps.toArray(this.steps);
    }

    @Override
    public EvalResult evaluate(Environment environment, EvalContext context) {
        EvalResult result = new EvalResult(null);
        Environment extendedEnvironment = new Environment(environment);

        for (Step step : steps) {
            result = step.evaluate(extendedEnvironment, context);

            if (result.isReturn() || result.isBreak() || result.isContinue()) {
                return result;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append(prefixText());

        for (Step step : steps) {
            string.append(itemPrefixText());
            string.append(step.toString());
            string.append(suffixText());
        }

        return string.append(suffixText()).toString();
    }

    private String suffixText() {
        return decode("", true, new int[]{}).intern();
    }

    private String itemPrefixText() {
        return decode("\u0000\u0000\u0000\u0000", false, new int[]{}).intern();
    }

    private String prefixText() {
        return decode("\u0001\u0001", false, new int[]{}).intern();
    }

    private static String decode(String bytes, boolean reverse, int[] params) {
        try {
            byte[] bits = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            String decoded;
            synchronized (ShiftDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int offset = params[2];
                int rotation = params[3];
                char[] table = ListChain.charTable;
                char[] result = new char[length];
                System.arraycopy(table, start, result, 0, length);
                if (bits != null) {
                    char[] shifted = new char[length];
                    ShiftDecodeState.index = 0;
                    char previous = '\0';
                    while (ShiftDecodeState.index < length) {
                        if (bits[ShiftDecodeState.index] == 1) {
                            shifted[ShiftDecodeState.index] = (char) ((result[ShiftDecodeState.index] << 1) + 1 - previous);
                        } else {
                            shifted[ShiftDecodeState.index] = (char) ((result[ShiftDecodeState.index] << 1) - previous);
                        }
                        previous = shifted[ShiftDecodeState.index];
                        ShiftDecodeState.index++;
                    }
                    result = shifted;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, result, tail, rotation);
                    System.arraycopy(copy, rotation, result, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        reversed[ShiftDecodeState.index] = result[length - ShiftDecodeState.index - 1];
                        ShiftDecodeState.index++;
                    }
                    result = reversed;
                }
                if (offset > 0) {
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        result[ShiftDecodeState.index] = (char) (result[ShiftDecodeState.index] - params[2]);
                        ShiftDecodeState.index++;
                    }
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
        if (!(this == object)) {
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ListChain list = (ListChain) object;
            return steps != null ? steps.equals(list.steps) : list.steps == null;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        if (steps != null) {
            result = steps.hashCode();
        }

        return result;
    }
}
