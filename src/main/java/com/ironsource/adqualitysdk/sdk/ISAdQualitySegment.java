/*
 * An immutable holder: every value is set once in the constructor and read back through a getter,
 * with no check or default applied here.
 */
package com.ironsource.adqualitysdk.sdk;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A user segment a publisher reports: age, level and purchases total are -1 when unset, the
 * creation date 0, paying null.
 */
public final class ISAdQualitySegment {

    private final String name;
    private final int age;
    private final String gender;
    private final int level;
    /**
     * Held as an AtomicBoolean so it can be null as well as true or false; the getter returns this
     * same object, so a caller that sets it changes this segment.
     */
    private final AtomicBoolean isPaying;
    private final double inAppPurchasesTotal;
    private final long userCreationDate;
    /**
     * Stored and returned as the given map, without a copy, so changes made through either
     * reference show in the segment.
     */
    private final Map<String, String> customData;

    public ISAdQualitySegment(String name, int age, String gender, int level, AtomicBoolean isPaying,
                              double inAppPurchasesTotal, long userCreationDate, Map<String, String> customData) {
        this.name = name;
        this.age = age;
        this.gender = gender;
        this.level = level;
        this.isPaying = isPaying;
        this.inAppPurchasesTotal = inAppPurchasesTotal;
        this.userCreationDate = userCreationDate;
        this.customData = customData;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public AtomicBoolean getIsPaying() {
        return isPaying;
    }

    public double getInAppPurchasesTotal() {
        return inAppPurchasesTotal;
    }

    public long getUserCreationDate() {
        return userCreationDate;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }
}
