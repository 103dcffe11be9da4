package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ConditionalExpression extends Step {
    private Expression condition;
    private Step whenTrue;
    private Step whenFalse;

    public ConditionalExpression(Expression cond, Step whenTrue, Step whenFalse) {
        condition = cond;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override
    public final EvalResult evaluate(Environment environment1, EvalContext evalContext1) {
        int counter = 123 + counterA;
        counterB = counter % 128;
        if (counter % 2 == 0) {
            if (condition.resolve(environment1, evalContext1).asBoolean()) {
                int counter1 = 123 + counterB;
                counterA = counter1 % 128;
                return whenTrue.evaluate(environment1, evalContext1);
            }
        } else {
            boolean isTrue = condition.resolve(environment1, evalContext1).asBoolean();
            try {
                int quotient = 71 / 0;
            } catch (Throwable x) {
                throw x;
            }
            if (isTrue) {
                int counter1 = 123 + counterB;
                counterA = counter1 % 128;
                return whenTrue.evaluate(environment1, evalContext1);
            }
        }
        if (whenFalse == null) {
            return new EvalResult(Boolean.FALSE);
        }
        int counter2 = 109 + counterB;
        counterA = counter2 % 128;
        return whenFalse.evaluate(environment1, evalContext1);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decode(Color.green(0) + 4, (byte) (2 - TextUtils.indexOf("", '0', 0)), "").intern());
        stringBuilder.append(condition);
        stringBuilder.append(decode(-MotionEvent.axisFromString(""), (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 64), "").intern());
        if (whenTrue instanceof ListChain) {
            int counter = 69 + counterB;
            counterA = counter % 128;
            int length;
            int offset;
            if (counter % 2 == 0) {
                length = -(byte) KeyEvent.getModifierMetaStateMask();
                offset = 121 >> TextUtils.getTrimmedLength("");
            } else {
                length = -(byte) KeyEvent.getModifierMetaStateMask();
                offset = 65 - TextUtils.getTrimmedLength("");
            }
            stringBuilder.append(decode(length, (byte) offset, "").intern());
        } else {
            int length = 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            stringBuilder.append(decode(length, (byte) ((fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 121), "").intern());
        }
        stringBuilder.append(whenTrue);
        if (whenFalse != null) {
            if (whenFalse instanceof ListChain) {
                int counter2 = 75 + counterA;
                counterB = counter2 % 128;
                int length;
                byte offset;
                if (counter2 % 2 != 0) {
                    length = TextUtils.indexOf("", "", 0, 1) + 0;
                    long time = SystemClock.currentThreadTimeMillis();
                    offset = (byte) (93 / (time < -1L ? -1 : time == -1L ? 0 : 1));
                } else {
                    length = TextUtils.indexOf("", "", 0, 0) + 1;
                    long time = SystemClock.currentThreadTimeMillis();
                    offset = (byte) (66 - (time < -1L ? -1 : time == -1L ? 0 : 1));
                }
                stringBuilder.append(decode(length, offset, "").intern());
            } else {
                stringBuilder.append(decode((KeyEvent.getMaxKeyCode() >> 16) + 1, (byte) (Color.red(0) + 121), "").intern());
            }
            stringBuilder.append(decode(TextUtils.lastIndexOf("", '0') + 5, (byte) (TextUtils.indexOf("", "", 0, 0) + 5), "").intern());
            if (!(whenFalse instanceof ListChain)) {
                float length = PointF.length(0.0f, 0.0f);
                stringBuilder.append(decode((length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 1, (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 121), "").intern());
            } else {
                stringBuilder.append(decode(ExpandableListView.getPackedPositionGroup(0L) + 1, (byte) (Color.rgb(0, 0, 0) + 16777281), "").intern());
            }
            stringBuilder.append(whenFalse);
        }
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        int counter = 125 + counterA;
        int counter1 = counter % 128;
        counterB = counter1;
        if (this == o) {
            return true;
        }
        if (o != null) {
            counter1 += 57;
            counterA = counter1 % 128;
            if (getClass() == o.getClass()) {
                ConditionalExpression other = (ConditionalExpression) o;
                if (condition != null ? !condition.equals(other.condition) : other.condition != null) {
                    return false;
                }
                boolean sameWhenTrue;
                if (whenTrue == null) {
                    sameWhenTrue = other.whenTrue == null;
                } else {
                    int counter2 = 47 + counterB;
                    counterA = counter2 % 128;
                    sameWhenTrue = whenTrue.equals(other.whenTrue);
                }
                if (!sameWhenTrue) {
                    int counter3 = 85 + counterB;
                    counterA = counter3 % 128;
                    if (counter3 % 2 == 0) {
                        try {
                            ((ConditionalExpression) null).superHashCode();
                            return false;
                        } catch (Throwable x) {
                            throw x;
                        }
                    }
                    return false;
                }
                if (whenFalse != null) {
                    int counter4 = 47 + counterA;
                    counterB = counter4 % 128;
                    return whenFalse.equals(other.whenFalse);
                }
                if (other.whenFalse == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode1;
        int result = (condition != null ? condition.hashCode() : 0) * 31;
        if (whenTrue != null) {
            int counter = 115 + counterB;
            counterA = counter % 128;
            hashCode1 = whenTrue.hashCode();
        } else {
            int counter2 = 71 + counterB;
            counterA = counter2 % 128;
            hashCode1 = 0;
        }
        int result2 = (result + hashCode1) * 31;
        int result3 = result2 + (whenFalse != null ? whenFalse.hashCode() : 0);
        int counter3 = 7 + counterA;
        counterB = counter3 % 128;
        return result3;
    }
    private static char separator = '\u0003';

    private static char[] table = {};

    // Decodes a string constant by substituting char pairs through a square lookup table
    private static String decode(int length, byte offset, String string) {
        final char[] input = string != null ? string.toCharArray() : null;
        synchronized (StringDecodeState.lock) {
            final char[] lookupTable = table;
            final int size = separator;
            final char[] result = new char[length];

            if (length % 2 != 0) {
                length = length - 1;
                result[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                StringDecodeState.index = 0;
                while (StringDecodeState.index < length) {
                    StringDecodeState.charA = input[StringDecodeState.index];
                    StringDecodeState.charB = input[StringDecodeState.index + 1];
                    if (StringDecodeState.charA == StringDecodeState.charB) {
                        result[StringDecodeState.index] = (char) (StringDecodeState.charA - offset);
                        result[StringDecodeState.index + 1] = (char) (StringDecodeState.charB - offset);
                    } else {
                        StringDecodeState.rowA = StringDecodeState.charA / size;
                        StringDecodeState.colA = StringDecodeState.charA % size;
                        StringDecodeState.rowB = StringDecodeState.charB / size;
                        StringDecodeState.colB = StringDecodeState.charB % size;
                        if (StringDecodeState.colA == StringDecodeState.colB) {
                            StringDecodeState.rowA = (StringDecodeState.rowA + size - 1) % size;
                            StringDecodeState.rowB = (StringDecodeState.rowB + size - 1) % size;
                            final int posA = StringDecodeState.rowA * size + StringDecodeState.colA;
                            final int posB = StringDecodeState.rowB * size + StringDecodeState.colB;
                            result[StringDecodeState.index] = lookupTable[posA];
                            result[StringDecodeState.index + 1] = lookupTable[posB];
                        } else if (StringDecodeState.rowA == StringDecodeState.rowB) {
                            StringDecodeState.colA = (StringDecodeState.colA + size - 1) % size;
                            StringDecodeState.colB = (StringDecodeState.colB + size - 1) % size;
                            final int posA = StringDecodeState.rowA * size + StringDecodeState.colA;
                            final int posB = StringDecodeState.rowB * size + StringDecodeState.colB;
                            result[StringDecodeState.index] = lookupTable[posA];
                            result[StringDecodeState.index + 1] = lookupTable[posB];
                        } else {
                            final int posA = StringDecodeState.rowA * size + StringDecodeState.colB;
                            final int posB = StringDecodeState.rowB * size + StringDecodeState.colA;
                            result[StringDecodeState.index] = lookupTable[posA];
                            result[StringDecodeState.index + 1] = lookupTable[posB];
                        }
                    }
                    StringDecodeState.index = StringDecodeState.index + 2;
                }
            }
            return new String(result);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int counterA = 1;

    private static int counterB;

}
