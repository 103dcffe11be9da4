// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveFullscreenAdEventsListenerWithImpressionData.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenAdEventsListenerWithImpressionData {
}
