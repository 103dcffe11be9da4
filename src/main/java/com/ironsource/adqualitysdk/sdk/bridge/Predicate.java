/*
 * Checked for each visited subject once the minimum level is reached; true adds the subject to the
 * results.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Picks the subjects a registry search returns.
 */
public interface Predicate {

    boolean matches(Subject subject);
}
