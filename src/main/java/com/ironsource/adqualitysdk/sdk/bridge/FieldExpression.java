/*
 * Expression node that reads a named member from whatever its target resolves to. An EvalContext
 * target is looked up by name directly; any other object is searched through the reflection helper
 * obtained from ServiceContainer, and any exception in that path yields a null value instead of
 * propagating. equals and hashCode compare both target and field name, so nodes that read the same
 * field of equal targets are interchangeable as map keys.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

import java.lang.reflect.Field;

public final class FieldExpression extends Expression {
    private static long decodeKey3 = 1226613216999480114L;
    private Expression target;
    private String fieldName;

    public FieldExpression(Expression target, String fieldName, SourcePosition source) {
        super(source);
        this.target = target;
        this.fieldName = fieldName;
    }

    @Override
    public final EvalResult evaluate(Environment environment, EvalContext context) {
        // Resolving fully means a target that yields another expression is followed to its final
        // value before the member is read.
        Object targetObject = target.resolve(environment, context).getValue();
        // Context lookups skip reflection entirely.
        if (targetObject instanceof EvalContext) {
            return new EvalResult(((EvalContext) targetObject).get(fieldName));
        } else {
            try {
                Field field = ServiceContainer.getInstance().getReflection().getFieldByName(targetObject.getClass(), fieldName);
                return new EvalResult(field.get(targetObject));
            }catch (Exception ignored) {}
            return new EvalResult(null);
        }
    }

    @Override
    public final String toString() {
        // Renders as the target's text, a decoded separator, then the field name.
        return target.toString() + decodeString("", Color.rgb(0, 0, 0) + 16811399).intern() + fieldName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FieldExpression that = (FieldExpression) o;

        if (target != null) {
            if (!target.equals(that.target)) {
                return false;
            }
        } else if (that.target != null) {
            return false;
        }
        if (fieldName != null) {
            if (!fieldName.equals(that.fieldName))
                return false;
        } else if (that.fieldName != null) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = target != null ? target.hashCode() : 0;
        result = 31 * result + (fieldName != null ? fieldName.hashCode() : 0);
        return result;
    }

    // Decodes an encoded string constant.
    private static String decodeString(String data, int count) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (XorState.lock){
            XorState.key = count;
            char[] output = new char[dataChars.length];
            XorState.index = 0;
            while (XorState.index < dataChars.length){
                output[XorState.index] = (char) ((dataChars[XorState.index] ^ (XorState.index * XorState.key)) ^ decodeKey3);
                XorState.index++;
            }
            return new String(output);
        }
    }


}
