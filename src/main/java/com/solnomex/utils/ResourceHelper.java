/*
 * Turns resource names written as "R.type.name" into values: getIdentifier asks
 * Resources.getIdentifier, while getResource and getResouceArray read the matching static field of
 * the app's generated R class by reflection, which also reaches int[] fields. Malformed names or
 * misses give 0 or an empty array.
 */
package com.solnomex.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceHelper {
    /**
     * Searches the nested R classes for one named resourceType and returns the first field named
     * resource; any reflection error is printed and null returned.
     */
    private static Object findResourceField(Context mContext, String resource, String resourceType) {
        Object resObj = null;
        try {
            String pkgName = mContext.getPackageName();
            String packageR = pkgName + ".R";
            Class rClass = Class.forName(packageR);
            Class[] classes = rClass.getClasses();
            for (Class rclassClass : classes) {
                if (rclassClass.getSimpleName().equals(resourceType)) {
                    Field[] rTypeFields = rclassClass.getFields();
                    for (Field field : rTypeFields) {
                        if (field.getName().equals(resource)) {
                            return field.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resObj;
    }

    public static int getIdentifier(Context mContext, String resource) {
        if (resource != null) {
            // The split is capped at three parts, so "R.id.a.b" looks up "a.b"; the first part is
            // not checked.
            String[] names = resource.split("\\.", 3);
            if (names.length != 3) return 0;
            int id = mContext.getResources().getIdentifier(names[2], names[1], mContext.getPackageName());
            return id;
        }
        return 0;
    }

    public static int[] getResouceArray(Context mContext, String reslintIDs) {
        int[] ids;
        String[] reslintID = reslintIDs.split("\\.", 3);
        if (reslintID.length != 3)
            return new int[0];
        Object id = findResourceField(mContext, reslintID[2], reslintID[1]);
        if (id == null)
            return new int[0];
        ids = (int[])id;
        return ids;
    }

    public static int getResource(Context mContext, String resource) {
        String[] reslintID = resource.split("\\.", 3);
        if (reslintID.length != 3)
            return 0;
        Object id = findResourceField(mContext, reslintID[2], reslintID[1]);
        if (id == null)
            return 0;
        // The field must hold an int; an int[] field here throws ClassCastException.
        return (Integer)id;
    }

}
