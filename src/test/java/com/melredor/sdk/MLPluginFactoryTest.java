/*
 * Checks MLPluginFactory after loadPluginInfo reads the plugin settings through the app context.
 * The factory then builds a SolnoMexPay for the pay type and returns null for the push type, which
 * the settings do not name.
 */
package com.melredor.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MLPluginFactoryTest {

    @Test
    public void theSettingsFileNamesThePluginsTheFactoryBuilds() {
        Context context = RuntimeEnvironment.getApplication();
        MLPluginFactory factory = MLPluginFactory.getInstance();
        factory.loadPluginInfo(context);
        assertTrue(factory.initPlugin(MLPluginFactory.TYPE_PAY) instanceof SolnoMexPay);
        assertNull(factory.initPlugin(MLPluginFactory.TYPE_PUSH));
    }
}
