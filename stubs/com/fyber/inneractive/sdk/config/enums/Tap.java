// Stand-in for the Fyber Marketplace (Inneractive) SDK's Tap.
package com.fyber.inneractive.sdk.config.enums;

public class Tap {
}
