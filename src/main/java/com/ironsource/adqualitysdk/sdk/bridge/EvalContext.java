/*
 * Runs one config node's script. Events reach the node's functions by name through dispatch. Each
 * context has its own global scope whose parent is the config's shared scope. After release,
 * dispatch, prepare and post all refuse further work, while JSON state is swapped under the
 * object's monitor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

/**
 * Runs the script of one config node: its functions come from the node and its parents, its
 * global scope sits on the config's shared scope, and events reach it by name.
 */
public final class EvalContext {

    private final ChannelManager channelManager;
    private final AdStore adStore;
    private final BridgeBase settings;
    private final NodeState node;
    private final Environment host;
    /**
     * Read and replaced under this object's monitor; setJson swaps the whole object rather than
     * merging.
     */
    private JSONObject json = new JSONObject();
    /**
     * volatile so a release on one thread stops dispatch and post on others. Only release writes
     * it, and only to true.
     */
    private volatile boolean released;

    public EvalContext(ChannelManager channelManager, AdStore adStore, BridgeBase settings, NodeState node, ScriptScope scope) {
        this.channelManager = channelManager;
        this.adStore = adStore;
        this.settings = settings;
        this.node = node;
        // Globals this script declares stay in its own scope, while names already in the shared
        // scope remain visible and assignable.
        this.host = new Environment(scope.getEnvironment());
    }

    /**
     * Calls the node's function named after the event with the arguments. Nothing runs once the
     * context is released or while the settings are disabled; a failing script is logged.
     */
    public final void dispatch(String name, List<Object> args) {
        // Checked on every call, so a bridge that later turns disabled silences events without
        // releasing the context.
        if (released || !settings.isEnabled()) {
            return;
        }
        Condition handler = lookup(name);
        if (handler == null) {
            return;
        }
        try {
            // host is the caller scope, so the handler's parameters open beneath this context's
            // globals.
            handler.evaluate(host, this, args);
        } catch (Exception e) {
            // Any Exception is logged under the node key with the event name as message, so a
            // failing handler never reaches the caller; an Error still propagates.
            Logger.error(getLogTag(), name, e);
        }
    }

    public final void dispatch(String name, JSONObject payload) {
        // The payload becomes the handler's single argument.
        dispatch(name, Collections.<Object>singletonList(payload));
    }

    public final void release() {
        released = true;
    }

    // Called before a script call leaves the script for the ad store.
    public final void prepare() {
        if (released) {
            // Stops a released context's script from reaching the ad store; the message is the
            // node key.
            throw new IllegalStateException(getLogTag());
        }
    }

    public final NodeState getNode() {
        return node;
    }

    public final AdStore getAdStore() {
        return adStore;
    }

    public final ChannelManager getChannelManager() {
        return channelManager;
    }

    public final Context getContext() {
        return channelManager.getContext();
    }

    public final AdBridge getSource() {
        return channelManager.getDataStore();
    }

    public final NodeState getFunctions() {
        return node;
    }

    public final Condition lookup(String name) {
        // A context without a node finds no function, so dispatch does nothing for it.
        return node != null ? node.find(name) : null;
    }

    // A script reading a field of a context gets that context's global of the name.
    public final Object get(String name) {
        // Uses lookup, so a missing global gives null rather than throwing.
        return host.lookup(name);
    }

    public final Environment getHost() {
        return host;
    }

    public final synchronized JSONObject getJson() {
        return json;
    }

    public final synchronized void setJson(JSONObject json) {
        this.json = json;
    }

    public final String getLogTag() {
        // Empty tag when there is no node.
        return node != null ? node.getKey() : "";
    }

    public final void post(Task task) {
        if (!released) {
            // A task posted after release is dropped silently; releasing does not cancel one
            // already posted.
            MainThreadPoster.postToMainThread(task);
        }
    }

    // A null or empty list allows every activity; otherwise the activity's class name must be in it.
    public static boolean isActivityAllowed(Activity activity, List names) {
        // For example, names holding "a.B" allow only an activity of class a.B. A non-empty list
        // needs a non-null activity.
        return names == null || names.isEmpty() || names.contains(activity.getClass().getName());
    }

    /**
     * Reports a hooked call to the script: the event gets the call's arguments and whether it is
     * the report before the call and the one after the caller has gone on.
     */
    public static void logEvent(EvalContext context, String name, boolean before, boolean after, List<Object> args) {
        if (context != null) {
            // The handler gets three arguments in this order: the call's argument list, before,
            // then after.
            context.dispatch(name, Arrays.<Object>asList(args, before, after));
        }
    }

    /**
     * The exit report runs on the main thread once the hooked call has returned; the after-exit
     * report goes on from there to the worker thread.
     */
    public static void scheduleTask(EvalContext context, CallReportTask task, boolean afterExit) {
        // Unlike logEvent, a null context throws here. An after-exit task is wrapped in OwnerTask
        // before posting.
        context.post(afterExit ? new OwnerTask(task) : task);
    }
}
