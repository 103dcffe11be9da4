/*
 * Checks the per-network descriptor and bridge classes of the ad-quality bridge against the
 * network SDK classes on the test classpath. Each descriptor must report exactly the SDK class it
 * probes. Each bridge must report the same version string as the SDK's own static version getter.
 * Nothing is started: the checks only construct the classes and read class and version answers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.five_corp.ad.FiveAd;
import com.fyber.FairBid;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ogury.sdk.Ogury;
import com.qq.e.comm.managers.status.SDKStatus;
import com.tapjoy.Tapjoy;
import com.yandex.mobile.ads.common.MobileAds;
import io.presage.common.PresageSdk;
import jp.maio.sdk.android.MaioAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad networks' descriptors and bridges as far as they go without a hidden name. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void eachDescriptorProbesItsSdk() {
        // assertSame on Class objects requires each descriptor to answer the very class it probes,
        // not just one with a matching name.
        assertSame(IronSourceAdQuality.class, new SdkInfo().getSdkClass());
        assertSame(IronSourceAdQuality.class, new AdQualityHelper().getSdkClass());
        assertSame(IronSourceAdQuality.class, new AdQualityTarget().getSdkClass());
        assertSame(AppLovinSdk.class, new AppLovinSdkTarget().getSdkClass());
        assertSame(Chartboost.class, new ChartboostNetwork().getSdkClass());
        assertSame(FairBid.class, new FairBidNetwork().getSdkClass());
        assertSame(FiveAd.class, new FiveCorpNetwork().getSdkClass());
        assertSame(InMobiSdk.class, new InMobiNetwork().getSdkClass());
        // Two nested specs, each bound to a VungleApiClient class in a different package.
        assertSame(com.vungle.ads.internal.network.VungleApiClient.class, new SdkServiceSpec.VungleAdsServiceSpec().getSdkClass());
        assertSame(com.vungle.warren.VungleApiClient.class, new SdkServiceSpec.VungleWarrenServiceSpec().getSdkClass());
    }

    @Test
    public void eachBridgeAnswersItsSdkVersion() {
        // An empty string as the constructor argument is enough for every version lookup here to
        // pass.
        assertEquals(SDKStatus.getIntegrationSDKVersion(), new GdtAdapter("").getSdkVersion());
        assertEquals(MobileAds.getLibraryVersion(), new YandexAdBridge("").getLibraryVersion());
        assertEquals(FiveAd.getSdkSemanticVersion(), new FiveAdBridge("").getSdkVersion());
        assertEquals(Ogury.getSdkVersion(), new OguryBridge("").getSdkVersion());
        assertEquals(MaioAds.getSdkVersion(), new MaioSdkInfo("").getSdkVersion());
        assertEquals(Tapjoy.getVersion(), new PlacementRouter("").getSdkVersion());
        // Presage's own version class is named by a hidden string: its SDK's getter answers instead.
        assertEquals(PresageSdk.getAdsSdkVersion(), new PresageBridge("").readSdkVersion());
        // Moloco's version field in BuildConfig is named by a hidden string.
        assertNull(new MolocoAdapter("").getAdapterVersion());
    }
}
