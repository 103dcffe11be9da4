// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveRichMediaVideoPlayerActivityCore.
package com.fyber.inneractive.sdk.activities;

public class InneractiveRichMediaVideoPlayerActivityCore {
}
