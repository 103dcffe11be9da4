/*
 * Abstract base that joins RequestRegistry.Callback2 with eight view-lifecycle hooks. Each hook
 * receives the event's JSON data together with the view and the activity it happened in. The three
 * With variants also carry one untyped extra object, placed between the view and the activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import org.json.JSONObject;

/**
 * A view-event callback that also takes each event with its view and activity.
 */
public abstract class EventHandlerBase implements RequestRegistry.Callback2 {

    public abstract void onEnterView(JSONObject data, View view, Activity activity);

    public abstract void onExitView(JSONObject data, View view, Activity activity);

    public abstract void onPauseView(JSONObject data, View view, Activity activity);

    public abstract void onStopView(JSONObject data, View view, Activity activity);

    public abstract void onResumeView(JSONObject data, View view, Activity activity);

    public abstract void onResumeViewWith(JSONObject data, View view, Object extra, Activity activity);

    public abstract void onStopViewWith(JSONObject data, View view, Object extra, Activity activity);

    public abstract void onPauseViewWith(JSONObject data, View view, Object extra, Activity activity);
}
