/*
 * Decides whether a View passes by evaluating the stored Condition with the context's host, the
 * context and a one-element list holding the view, then returning the result's asBoolean value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;
import java.util.List;

final class ConditionViewFilter implements ViewFilter {
    private EvalContext context;
    private Condition condition;

    ConditionViewFilter(EvalContext evalContext, Condition condition) {
        this.context = evalContext;
        this.condition = condition;
    }

    @Override
    public final boolean test(View view) {
        List<Object> args = Collections.singletonList(view);
        return condition.evaluate(context.getHost(), context, args).asBoolean();
    }
}
