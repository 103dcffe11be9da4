// Stand-in for the Moloco SDK's MediationInfo.
package com.moloco.sdk.publisher;

public class MediationInfo {
}
