// Stand-in for the Moloco SDK's AdShowListener.
package com.moloco.sdk.publisher;

public interface AdShowListener {
}
