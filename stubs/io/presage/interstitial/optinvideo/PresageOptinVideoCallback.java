// Stand-in for the Presage (Ogury) SDK's PresageOptinVideoCallback.
package io.presage.interstitial.optinvideo;

public interface PresageOptinVideoCallback {
}
