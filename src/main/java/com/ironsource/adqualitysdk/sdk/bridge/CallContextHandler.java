/*
 * Logs each call of funcName with its args right away with the third logEvent argument true, then
 * hands two tasks to EvalContext.scheduleTask that log the same call with it false. The two tasks
 * differ only in the fourth logEvent argument, and the boolean given to scheduleTask matches that
 * argument in each.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class CallContextHandler implements CallContext {
    final EvalContext context;

    CallContextHandler(EvalContext context) {
        this.context = context;
    }

    @Override
    public final void call(String funcName, List<Object> args) {
        EvalContext.logEvent(context, funcName, true, false, args);

        EvalContext.scheduleTask(context, new CallReportTask() {
            @Override
            public final void run() {
                EvalContext.logEvent(context, funcName, false, false, args);
            }
        }, false);

        EvalContext.scheduleTask(context, new CallReportTask() {
            @Override
            public final void run() {
                EvalContext.logEvent(context, funcName, false, true, args);
            }
        }, true);
    }
}
