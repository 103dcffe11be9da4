// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveAdViewEventsListenerWithImpressionData.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdViewEventsListenerWithImpressionData {
}
