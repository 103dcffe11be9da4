/*
 * Resolves resources from dotted names such as "R.layout.x", either through
 * Resources.getIdentifier or by reflecting on the app's generated R class. Every method splits the
 * name into at most three parts, ignores the first, and takes the second as the type and the third
 * as the name.
 */
package com.ml.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceHelper {
	/**
	 * Reflection lookup cast to Integer; returns 0 when nothing is found or the name has fewer
	 * than three parts.
	 */
	public static int getResource(Context c, String keyname){
		String separator = "\\.";
        String[] keys = keyname.split(separator, 3);
        if(keys.length == 3) {
            Object resourceId = getResourceId(c, keys[2], keys[1]);
            return (resourceId != null)?(Integer)resourceId:0;
        }
        else
            return 0;
	}

	/**
	 * "R.id.btn" splits into "R", "id" and "btn" and looks up "btn" of type "id" in this package;
	 * null or "R.id" gives 0.
	 */
	public static int getIdentifier(Context c, String keyname){
		String separator = "\\.";
		if(keyname == null)
			return 0;
        String[] keys = keyname.split(separator, 3);
        if(keys.length == 3)
            return c.getResources().getIdentifier(keys[2], keys[1], c.getPackageName());
        else
            return 0;
	}

	/**
	 * For int-array values such as styleable arrays; returns an empty array when nothing is found.
	 */
	public static int[] getResouceArray(Context c, String keyname){
		String separator = "\\.";
		String[] keys = keyname.split(separator, 3);
		if(keys.length == 3) {
			Object resourceId = getResourceId(c, keys[2], keys[1]);
			return (resourceId != null)?(int[])resourceId:new int[0];
		}
		else
			return new int[0];
	}
	/**
	 * Loads packageName + ".R" and returns the static field named varName from the nested class
	 * whose simple name equals type. It returns null when the class or field is missing, printing
	 * any exception, so R must sit in a package named exactly like the application.
	 */
	public static Object getResourceId(Context c, String varName, String type) {
		String separator = ".";
		String packageName = c.getPackageName();
		try {
			Class<?> res = Class.forName(packageName + separator + "R");
			Class<?>[] clazz = res.getClasses();
			for (Class<?> localClass : clazz) {
				if (localClass.getSimpleName().equals(type)) {
					Field[] fields = localClass.getFields();
					for (Field field : fields) {
						if (field.getName().equals(varName)) {
							return field.get(null);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
