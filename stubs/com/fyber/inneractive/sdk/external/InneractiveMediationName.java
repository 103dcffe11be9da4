// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveMediationName.
package com.fyber.inneractive.sdk.external;

public class InneractiveMediationName {
}
