package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A task a script context schedules around a hooked call (see EvalContext.scheduleTask).
 */
public abstract class CallReportTask extends Task {
}
