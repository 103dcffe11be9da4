package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionCall extends Expression {

    private static int callDepth;
    private static int tempIndex = 1;
    private static char[] charTable = {};
    private Expression[] arguments;
    private String name;

    public FunctionCall(String str, List<Expression> list, SourcePosition source) {
        super(source);
        this.name = StringCodec.decode(str);
        this.arguments = new Expression[list.size()];
        list.toArray(this.arguments);
    }

    final String getName() {
        int i2 = tempIndex + 53;
        callDepth = i2 % 128;
        int i3 = i2 % 2;
        String str = this.name;
        int i4 = callDepth + 103;
        tempIndex = i4 % 128;
        if (i4 % 2 != 0) {
            return str;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return str;
    }

    final Expression[] getArguments() {
        int i = tempIndex;
        callDepth = (i + 77) % 128;
        int i2 = callDepth % 2;
        Expression[] expressionArr = this.arguments;
        callDepth = (i + 39) % 128;
        int i3 = callDepth % 2;
        return expressionArr;
    }

    @Override
    public EvalResult evaluate(Environment environment2, EvalContext evalContext) {
        int i = tempIndex + 79;
        callDepth = i % 128;
        int i1 = i % 2;
        List<Object> evaluateArguments = evaluateArguments(environment2, evalContext);
        if (getName().equals(decodeString("\u0001\u0001\u0001", false, new int[]{}).intern())) {
            Logger.log(decodeString("", false, new int[]{}).intern() + evalContext.getContext(), "" + evaluateArguments.get(0));
            EvalResult evalResult = new EvalResult(null);
            int i2 = tempIndex + 117;
            callDepth = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 45 / 0;
            }
            return evalResult;
        }
        EvalResult evalResult;
        try {
            evalResult = new EvalResult(((Condition) environment2.lookup(getName())).invoke(environment2, evalContext, evaluateArguments));
        } catch (Exception e) {
            // Fall back to registered functions, then to the ad store
            if (evalContext.getFunctions().find(getName()) != null) {
                return evalContext.getFunctions().find(getName()).evaluate(environment2, evalContext, evaluateArguments);
            }
            AdStore adStore = evalContext.getAdStore();
            String name = getName();
            evalContext.prepare();
            return new EvalResult(adStore.dispatch(evalContext, name, evaluateArguments, environment2));
        }
        int i2 = tempIndex + 97;
        callDepth = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 9 / 0;
        }
        return evalResult;
    }

    final List<Object> evaluateArguments(Environment environment2, EvalContext evalContext) {
        List<Object> arrayList = new ArrayList<>();
        Expression[] expressionArr = this.arguments;
        int length = expressionArr.length;
        int i = callDepth + 117;
        tempIndex = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        while (i2 < length) {
            int i3 = callDepth + 109;
            tempIndex = i3 % 128;
            if (i3 % 2 == 0) {
                arrayList.add(expressionArr[i2].resolve(environment2, evalContext).getValue());
                i2 += 75;
                continue;
            }
            arrayList.add(expressionArr[i2].resolve(environment2, evalContext).getValue());
            i2++;
        }
        return arrayList;
    }

    @Override
    public String toString() {
        int i1 = callDepth + 53;
        tempIndex = i1 % 128;
        int i2 = i1 % 2;
        String formatArguments = formatArguments(this.arguments);
        tempIndex = (callDepth + 77) % 128;
        int i = tempIndex % 2;
        return formatArguments;
    }

    String formatArguments(Object[] objArr) {
        String str = this.name + decodeString("", true, new int[]{}).intern() + join(objArr) + decodeString("", true, new int[]{}).intern();
        callDepth = (tempIndex + 73) % 128;
        int i = callDepth % 2;
        return str;
    }

    @Override
    public boolean equals(Object obj) {
        int i = callDepth + 99;
        int i1 = i % 128;
        tempIndex = i1;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        if (obj != null) {
            i1 += 39;
            callDepth = i1 % 128;
            if (i1 % 2 != 0) {
                Class<?> cls = getClass();
                Class<?> cls2 = obj.getClass();
                Object nullObj = null;
                nullObj.hashCode();
                if (cls != cls2) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            FunctionCall functionCall = (FunctionCall) obj;
            if (this.name.equals(functionCall.name)) {
                return Arrays.equals(this.arguments, functionCall.arguments);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = callDepth + 21;
        int i1 = i % 128;
        tempIndex = i1;
        int hashCode;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
            if (this.name != null) {
                hashCode = this.name.hashCode();
                return hashCode * 31 + Arrays.hashCode(this.arguments);
            }
        } else if (this.name != null) {
            hashCode = this.name.hashCode();
            return hashCode * 31 + Arrays.hashCode(this.arguments);
        }
        hashCode = 0;
        i1 += 31;
        callDepth = i1 % 128;
        int i2 = i1 % 2;
        return hashCode * 31 + Arrays.hashCode(this.arguments);
    }

    // Decodes an embedded string constant; any failure is rethrown unchecked
    private static String decodeString(String str, boolean z, int[] iArr) {
        try {
            byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
            synchronized (ByteDecodeState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = charTable;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bytes != null) {
                    char[] cArr3 = new char[i2];
                    char c = 0;
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < i2) {
                        if (bytes[ByteDecodeState.index] == 1) {
                            cArr3[ByteDecodeState.index] = (char) (((cArr2[ByteDecodeState.index] << 1) + 1) - c);
                        } else {
                            cArr3[ByteDecodeState.index] = (char) ((cArr2[ByteDecodeState.index] << 1) - c);
                        }
                        c = cArr3[ByteDecodeState.index];
                        ByteDecodeState.index++;
                    }
                    cArr2 = cArr3;
                }
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    int i6 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr2, i6, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i6);
                }
                if (z) {
                    char[] cArr5 = new char[i2];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < i2) {
                        cArr5[ByteDecodeState.index] = cArr2[(i2 - ByteDecodeState.index) - 1];
                        ByteDecodeState.index++;
                    }
                    cArr2 = cArr5;
                }
                if (i3 > 0) {
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < i2) {
                        cArr2[ByteDecodeState.index] = (char) (cArr2[ByteDecodeState.index] - iArr[2]);
                        ByteDecodeState.index++;
                    }
                }
                return new String(cArr2);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
