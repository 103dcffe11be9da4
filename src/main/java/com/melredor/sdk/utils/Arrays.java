/*
 * Returns whether the array holds an element equal to value; a null or empty array gives false.
 */
package com.melredor.sdk.utils;

public class Arrays {
    public static boolean contain(Object[] data, Object value) {
        if (data == null || data.length == 0) {
            return false;
        }
        for (Object object : data) {
            if (object.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
