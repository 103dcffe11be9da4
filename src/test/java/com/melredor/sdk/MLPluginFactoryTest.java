package com.melredor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void settingsFileGivesTypedParamsMetaDataAndPlugins() {
        Context context = RuntimeEnvironment.getApplication();
        MLPluginFactory factory = MLPluginFactory.getInstance();
        MLSDKParams params = factory.getSDKParams(context);
        assertEquals("https://localhost:8443", params.getString("ML_URL"));
        assertTrue(params.getInt("ML_Channel") > 9);
        assertEquals("google", params.getString("BId"));
        assertFalse(params.getBoolean("ML_SkipBindUser"));
        assertFalse(params.contains("Ext_URL"));
        assertNull(params.getString("Ext_URL"));
        assertEquals(0, params.getInt("Ext_Channel"));
        assertEquals(".SolnoMexApplication", factory.getMetaData(context).getString("ML_APPLICATION_PROXY_NAME"));

        factory.loadPluginInfo(context);
        assertTrue(factory.initPlugin(MLPluginFactory.TYPE_PAY) instanceof SolnoMexPay);
        assertNull(factory.initPlugin(MLPluginFactory.TYPE_PUSH));
    }
}
