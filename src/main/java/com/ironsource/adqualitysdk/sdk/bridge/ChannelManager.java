/*
 * Builds and coordinates a set of evaluation contexts from a configuration's node map, and exposes
 * the configuration and user-settings values those contexts read. initialize() must run first: it
 * applies the configuration's session, puts the settings into the shared scope, creates one
 * EvalContext per non-excluded node with its parent chain, and registers them when settings are
 * enabled. dispatch() forwards an event to a snapshot of the contexts. release() tears them down
 * and empties the list on the main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelManager {
    private BridgeBase settings;
    private Context appContext;
    private AdStore tracker;
    private AdBridge dataStore;
    private Session session;
    private AdUrl config;
    /**
     * Filled only by initialize() and emptied by release(); dispatch and registration read copies
     * of it.
     */
    private List<EvalContext> children;

    public ChannelManager(Context context, AdUrl config, AdBridge dataStore, AdStore tracker, BridgeBase userSettings) {
        this.config = config;
        this.dataStore = dataStore;
        this.tracker = tracker;
        settings = userSettings;
        appContext = context.getApplicationContext();
        children = new ArrayList<>();
    }


    /**
     * Each child is released on the calling thread, but the list itself is cleared later through
     * the main-thread poster, so a dispatch made in between can still reach released children.
     */
    public final void release() {
        Iterator iterator = children.iterator();

        while(iterator.hasNext()) {
            EvalContext c = (EvalContext)iterator.next();
            c.release();
        }

        MainThreadPoster.runOnMainThread(new Task() {
            @Override
            public final void run() {
                children.clear();
            }
        });
    }

    /**
     * A null argument is ignored, so an already stored session is kept rather than overwritten.
     */
    private synchronized void setSession(Session session) {
        if (session != null) {
            this.session = session;
        }

    }

    /**
     * Returns a copy taken under this object's lock, so callers can iterate while the original
     * list is changed or cleared.
     */
    private synchronized List<EvalContext> snapshotChildren() {
        return children != null ? new ArrayList(children) : new ArrayList();
    }

    /**
     * The session is applied before any child is built, and storing it is skipped when the
     * settings say not to.
     */
    public final void initialize() {
        Session session = config.getSession();
        if (session != null) {
            applySession(session);
            if (settings.shouldStoreSession()) {
                SessionUtils.store(session);
            }
        }

        // The settings object is placed in the shared scope under a decoded key before any
        // EvalContext is built on that scope.
        config.getScope().put(decrypt("\u7505\u6ef5\u1172\u6193\u3aac\u8ed0\u8d62\u3a85\u3b7e\u02f1\u80d5\uf178", 12 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), settings);
        Iterator iterator = config.getNodes().keySet().iterator();

        while(iterator.hasNext()) {
            String serviceReference = (String)iterator.next();
            NodeInfo providerReference = (NodeInfo)config.getNodes().get(serviceReference);
            // Excluded nodes get no context, so they are neither dispatched to nor registered.
            if (!providerReference.isExcluded()) {
                NodeState initializer = createHandler(providerReference);
                EvalContext context = new EvalContext(this, tracker, settings, initializer, config.getScope());
                addChild(context);
            }
        }

        registerChildren(config, settings);
    }

    /**
     * Builds a chain of NodeState links by looking up each node's parent by name and recursing. It
     * ends when the lookup yields null, so parent names must not form a cycle.
     */
    private NodeState createHandler(NodeInfo providerReference) {
        if (providerReference != null) {
            NodeInfo parentReference = (NodeInfo)config.getNodes().get(providerReference.getParentName());
            return new NodeState(providerReference, createHandler(parentReference));
        } else {
            return null;
        }
    }

    public final String getId() {
        return config.getId();
    }

    public final String getVersion() {
        return config.getVersion();
    }

    public final String getUrl() {
        return config.getUrl();
    }

    public final String getUserId() {
        return settings.getUserId();
    }

    public final String getAdId() {
        return settings.getAdId();
    }

    public final String getDeviceKey() {
        String userId = getUserId();
        // A key is looked up only for a non-empty user id that matches neither of two decoded
        // constant values; otherwise the result is null.
        if (!TextUtils.isEmpty(userId) && !decrypt("\ueef3\u574b\u0efb\u3e8d\u22ed\u9b50\u534d\u5f5e", 7 - Color.red(0)).intern().equals(userId) && !decrypt("\u86ea\u1e89\uf17f\u22c1\u41ab\u8ffa\u3051\ub12a", View.resolveSize(0, 0) + 8).intern().equals(userId)) {
            return config.getDeviceKey(getUserId());
        } else {
            return null;
        }
    }

    public final String getPackageName() {
        return config.getPackageName();
    }

    public final String getLocale() {
        return config.getLocale();
    }

    public final void dispatch(String name, List<Object> args) {
        Iterator iterator = snapshotChildren().iterator();

        while(iterator.hasNext()) {
            EvalContext c = (EvalContext)iterator.next();
            c.dispatch(name, args);
        }

    }

    public final Context getContext() {
        return appContext;
    }

    private void addChild(EvalContext child) {
        children.add(child);
    }

    private void applySession(Session session) {
        setSession(session);
    }

    protected final synchronized Session getSession() {
        return session;
    }

    public final AdBridge getDataStore() {
        return dataStore;
    }

    /**
     * Registration is skipped entirely when settings are disabled, and each child is keyed by its
     * node's key in the scope's registry.
     */
    private synchronized void registerChildren(AdUrl config, BridgeBase settings) {
        if (settings.isEnabled()) {
            Iterator iterator = snapshotChildren().iterator();

            while(iterator.hasNext()) {
                EvalContext child = (EvalContext)iterator.next();
                config.getScope().getRegistry().register(child.getNode().getKey(), child);
            }
        }

    }

    public final synchronized boolean isEnabled() {
        return settings.isEnabled();
    }

    private static char keyA = (char) 63495;
    private static char keyB = (char) 52662;
    private static char keyC = (char) 48327;
    private static char keyD = (char) 17598;

    // Decodes an embedded string constant and keeps its first "length" chars.
    private static String decrypt(String input, int length) {
        char[] sourceChars = input != null ? input.toCharArray() : null;
        String result;

        // The shared position counter lives in CipherState2, so the whole pass holds its lock to
        // stop concurrent calls from moving it.
        synchronized (CipherState2.lock) {
            char[] output = new char[sourceChars.length];
            CipherState2.position = 0;

            char[] blockBuffer = new char[2];
            while (CipherState2.position < sourceChars.length) {
                blockBuffer[0] = sourceChars[CipherState2.position];
                blockBuffer[1] = sourceChars[CipherState2.position + 1];
                int digest = 58224;
                int idx = 0;

                while (idx < 16) {
                    blockBuffer[1] -= (digest + blockBuffer[0]) ^ ((blockBuffer[0] << 4) + keyC) ^ ((blockBuffer[0] >>> 5) + keyA);
                    blockBuffer[0] -= (digest + blockBuffer[1]) ^ ((blockBuffer[1] << 4) + keyD) ^ ((blockBuffer[1] >>> 5) + keyB);
                    // The digest drops by a fixed step each round, so every one of the 16 rounds
                    // mixes in a different value.
                    digest -= 40503;
                    idx++;
                }

                output[CipherState2.position] = blockBuffer[0];
                output[CipherState2.position + 1] = blockBuffer[1];
                CipherState2.position += 2;
            }

            result = new String(output, 0, length);
        }

        return result;
    }
}
