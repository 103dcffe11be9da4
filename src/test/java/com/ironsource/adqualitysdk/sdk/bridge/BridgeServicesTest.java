/*
 * Tests the bridge's services from outside, each on objects it builds itself: a ChannelManager
 * that runs script functions on a map of nodes, the main-thread poster, a media listener wrapper,
 * the request registry, and the JSON and array helpers that call script functions. The helpers at
 * the top make the inputs. Settings is a BridgeBase whose enabled flag a test can flip, node and
 * config hand fixed values back through NodeInfo and AdUrl, recorder is a one-line script
 * function, and context builds an EvalContext over a fresh ChannelManager. The only global state
 * touched is the default Locale, which its test puts back in a finally block.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner gives these tests the Application, the main Looper that is idled by hand,
 * and a MediaPlayer that needs no device.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeServicesTest {

    /**
     * One source position shared by every script node the tests build; it only labels the nodes.
     */
    private static final SourcePosition AT = SourcePosition.of("test", 1);

    /**
     * A BridgeBase stub that holds no real values: getValue and findClass give null and getEntries
     * gives a new empty map. Only isEnabled matters, and the channel test flips it to show that
     * dispatch stops while it reads false.
     */
    private static final class Settings extends BridgeBase {
        boolean enabled = true;

        Settings() {
            super("1");
        }

        @Override
        public String getValue() {
            return null;
        }

        @Override
        Class findClass(String name) {
            return null;
        }

        @Override
        Map<String, Handler2> getEntries() {
            return new HashMap<>();
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Returns the given values unchanged: parent is null for a root node and the function map is
     * handed back by reference, not copied.
     */
    private static NodeInfo node(final String name, final String parent, final boolean excluded, final Map<String, Condition> functions) {
        return new NodeInfo() {
            public String getName() { return name; }
            public String getParentName() { return parent; }
            public boolean isExcluded() { return excluded; }
            public Map<String, Condition> getFunctions() { return functions; }
        };
    }

    /**
     * Only the scope and node map come from the caller; the session is null, getDeviceKey echoes
     * the user id it is given, and the other strings are fixed.
     */
    private static AdUrl config(final ScriptScope scope, final Map<String, NodeInfo> nodes) {
        return new AdUrl() {
            public Session getSession() { return null; }
            public ScriptScope getScope() { return scope; }
            public Map<String, NodeInfo> getNodes() { return nodes; }
            public String getId() { return "id"; }
            public String getVersion() { return "v"; }
            public String getUrl() { return "url"; }
            public String getDeviceKey(String userId) { return userId; }
            public String getPackageName() { return "p"; }
            public String getLocale() { return "en"; }
        };
    }

    // A function that assigns its first argument to "seen", which the context declares.
    private static Condition recorder() {
        // The single parameter is "a", and the body assigns a to "seen", so "seen" must already be
        // declared in the scope the function runs in; the channel test pushes it into each host
        // before dispatching.
        return new Condition(Collections.singletonList("a"),
                new WrapperNode(new VariableNode(new Variable("seen", AT), new Variable("a", AT), AT)));
    }

    /**
     * A context over a ChannelManager with no nodes and a root node "n" with no functions, for
     * tests that need an EvalContext but never dispatch.
     */
    private EvalContext context() {
        ChannelManager manager = new ChannelManager(RuntimeEnvironment.getApplication(), config(new ScriptScope(), new HashMap<>()), null, null, new Settings());
        return new EvalContext(manager, null, new Settings(), new NodeState(node("n", null, false, new HashMap<>()), null), new ScriptScope());
    }

    @Test
    public void channelManagerRunsEachIncludedNodeWithInheritedFunctions() {
        ScriptScope scope = new ScriptScope();
        // A LinkedHashMap keeps base, child and off in this order; child and off both name base as
        // parent, and off is excluded.
        Map<String, NodeInfo> nodes = new LinkedHashMap<>();
        nodes.put("base", node("base", null, false, Collections.singletonMap("onEvent", recorder())));
        nodes.put("child", node("child", "base", false, new HashMap<>()));
        nodes.put("off", node("off", "base", true, new HashMap<>()));
        Settings settings = new Settings();
        ChannelManager manager = new ChannelManager(RuntimeEnvironment.getApplication(), config(scope, nodes), null, null, settings);
        manager.initialize();

        // After initialize the scope's registry holds one EvalContext per included node, keyed by
        // node name; the excluded node "off" has none.
        EvalContext base = scope.getRegistry().get("base");
        EvalContext child = scope.getRegistry().get("child");
        assertNull(scope.getRegistry().get("off"));
        // Declares "seen" in each host so recorder's assignment has a variable to write to.
        base.getHost().push(Collections.singletonList("seen"));
        child.getHost().push(Collections.singletonList("seen"));
        // child declares no onEvent, so its "seen" becoming "hello" shows that it runs the
        // function it inherits from base through its parent name.
        manager.dispatch("onEvent", Collections.<Object>singletonList("hello"));
        assertEquals("hello", base.getHost().get("seen"));
        assertEquals("hello", child.getHost().get("seen"));

        // While the settings report disabled, dispatching "again" leaves the value at "hello".
        settings.enabled = false;
        manager.dispatch("onEvent", Collections.<Object>singletonList("again"));
        assertEquals("hello", child.getHost().get("seen"));
        // Enabled is set back before release, so the last check shows that release alone stops the
        // "late" dispatch.
        settings.enabled = true;
        manager.release();
        manager.dispatch("onEvent", Collections.<Object>singletonList("late"));
        assertEquals("hello", child.getHost().get("seen"));
    }

    @Test
    public void mainThreadPosterRunsInlineOnMainAndQueuesElsewhere() throws Exception {
        // Under Robolectric the test thread is the main thread, so runOnMainThread runs the task
        // at once, while postToMainThread only queues it on the main looper.
        final List<String> ran = new ArrayList<>();
        MainThreadPoster.runOnMainThread(new Task() {
            public void run() { ran.add("inline"); }
        });
        MainThreadPoster.postToMainThread(new Task() {
            public void run() { ran.add("posted"); }
        });
        // Only the inline task has run; the posted one waits until the looper is idled on the next
        // line.
        assertEquals(Collections.singletonList("inline"), ran);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("inline", "posted"), ran);

        // The latch is counted down only if the task finds itself off the main thread; await gives
        // up after 5 seconds and returns false, which fails the test.
        final CountDownLatch onWorker = new CountDownLatch(1);
        MainThreadPoster.runOffMainThread(new Task() {
            public void run() {
                if (!MainThreadPoster.isOnMainThread()) {
                    onWorker.countDown();
                }
            }
        });
        assertTrue(onWorker.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void listenerWrappersCallTheCallbackThenTheOriginal() {
        final List<String> calls = new ArrayList<>();
        MediaPlayer player = new MediaPlayer();
        // The wrapper calls the callback first and then the original listener, giving the order
        // callback, original.
        new CompletionListenerWrapper(mp -> calls.add("original"), (wrapper, mp) -> calls.add("callback")).onCompletion(player);
        assertEquals(Arrays.asList("callback", "original"), calls);
        calls.clear();
        // With a null original listener only the callback runs, and no exception is thrown.
        new CompletionListenerWrapper(null, (wrapper, mp) -> calls.add("callback")).onCompletion(player);
        assertEquals(Collections.singletonList("callback"), calls);
    }

    @Test
    public void requestRegistryIsIdleOnceEverySessionHasAChannel() {
        // The registry counts as idle with no sessions, is busy from createSession until a channel
        // is attached to that session, and getSessionValue gives the stored id or null for an
        // unknown one.
        RequestRegistry registry = new RequestRegistry();
        assertTrue(registry.isIdle());
        registry.createSession("s1");
        assertFalse(registry.isIdle());
        assertEquals("s1", registry.getSessionValue("s1"));
        assertNull(registry.getSessionValue("other"));
        // The tasks are Runnables run directly on the test thread here rather than posted.
        new RequestRegistry.AttachChannelTask(registry, "s1", context().getChannelManager(), false).run();
        assertTrue(registry.isIdle());
        new RequestRegistry.ClearSessionsTask(registry).run();
        assertNull(registry.getSessionValue("s1"));
    }

    @Test
    public void jsonFunctionsMergeCopyAndKeepTheContextJson() throws Exception {
        JSONObject base = new JSONObject("{\"a\":1,\"b\":{\"x\":1}}");
        // The merge changes base in place: key "c" from the second object appears in base
        // afterwards.
        JsonFunctions.mergeJson(Arrays.<Object>asList(base, new JSONObject("{\"b\":{\"y\":2},\"c\":3}"), false));
        assertEquals(3, base.getInt("c"));
        JSONObject copy = JsonFunctions.copyJson(Arrays.<Object>asList(base, false));
        // copyJson gives a separate object, so writing 9 into the copy leaves base's "a" at 1.
        copy.put("a", 9);
        assertEquals(1, base.getInt("a"));

        EvalContext context = context();
        // setConfigJson stores the object itself on the context, so getConfigJson returns the same
        // instance.
        JsonFunctions.setConfigJson(context, Collections.<Object>singletonList(copy));
        assertSame(copy, JsonFunctions.getConfigJson(context));

        // strings inside an array that are within the limit stay as they are
        JSONObject report = new JSONObject("{\"names\":[\"ab\"]}");
        // Limit 3 with null for the excepted keys: "ab" has 2 characters, so it is kept whole even
        // inside an array.
        JsonUtils.truncateStringsExcept(report, 3, null);
        assertEquals("ab", report.getJSONArray("names").getString(0));
    }

    @Test
    public void scriptCallsWithOrdinaryInputEndNormally() {
        // a builder method name it does not know gives no value
        assertNull(new ReflectionFilter.ReflectionFilterBuilder().invoke("unknownName", new ArrayList<Object>(), null));

        // The default Locale is saved and restored in finally so the Turkish default cannot leak
        // into later tests, even when the assertion fails.
        Locale locale = Locale.getDefault();
        try {
            // In Turkish, upper- and lower-casing of "i" follow different rules, so getting
            // "interstitial" here shows the ad type name does not depend on the default locale's
            // case mapping.
            Locale.setDefault(new Locale("tr", "TR"));
            assertEquals("interstitial", JsBridgeCommands.getAdType(Collections.<Object>singletonList(0)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void arrayFunctionsMapAndFilterThroughScriptFunctions() {
        EvalContext context = context();
        // FlaggedNode returns its value from the function: twice gives n * 2, so mapArray turns 1,
        // 2, 3 into 2, 4, 6.
        Condition twice = new Condition(Collections.singletonList("n"),
                new FlaggedNode(new MultiplyNumberOperator(new Variable("n", AT), new ConstantExpression<>(2, AT), AT)));
        // Ordering(n, 1) is true when n is greater than 1, so filterArray keeps 2 and 3 and drops
        // 1.
        Condition big = new Condition(Collections.singletonList("n"),
                new FlaggedNode(new Ordering(new Variable("n", AT), new ConstantExpression<>(1, AT), AT)));
        ArrayFunctions functions = new ArrayFunctions();
        assertEquals(Arrays.asList(2, 4, 6), functions.mapArray(context, Arrays.<Object>asList(Arrays.asList(1, 2, 3), twice)));
        assertEquals(Arrays.asList(2, 3), functions.filterArray(context, Arrays.<Object>asList(Arrays.asList(1, 2, 3), big)));
        // Extra arguments follow the element.
        Condition sum = new Condition(Arrays.asList("n", "k"),
                new FlaggedNode(new AddOperation(new Variable("n", AT), new Variable("k", AT), AT)));
        // The list [10] is passed after the element as k, so 1 + 10 = 11 and 2 + 10 = 12.
        assertEquals(Arrays.asList(11, 12), functions.mapArray(context, Arrays.<Object>asList(Arrays.asList(1, 2), sum, new ArrayList<Object>(Collections.singletonList(10)))));
    }
}
