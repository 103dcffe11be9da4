// Stand-in for the Presage (Ogury) SDK's AdConfig.
package io.presage.common;

public class AdConfig {
}
