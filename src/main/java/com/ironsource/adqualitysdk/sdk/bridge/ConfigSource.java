/*
 * The key and value lists are meant to be read together, position by position.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Config entries as parallel lists of keys and values, with their counts.
 */
public interface ConfigSource {

    List<String> getKeys();

    int getCount();

    List<String> getValues();

    int getTotal();
}
