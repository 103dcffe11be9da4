/*
 * Looks up Android resource ids from strings of the form "R.type.name", split on dots into at most
 * three parts. getIdentifier asks Resources.getIdentifier. getResource and getResouceArray instead
 * reflect over the app's generated R class, which lets them return int array fields as well. Each
 * returns 0 or an empty array when the string lacks three parts or nothing matches.
 */
package com.melredor.sdk.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceHelper {

	/**
	 * Loads packageName plus ".R", finds the nested class whose simple name equals classType, and
	 * reads the static field named resName, stopping at the first match. Any reflection failure
	 * returns null.
	 */
	private static Object findResource(Context packageContext, String resName, String classType) {
		String className = packageContext.getPackageName() + ".R";
		try {
			Class<?> rClass = Class.forName(className);
			Class<?>[] classes = rClass.getClasses();
			Object resIdObject = null;
			for (Class<?> cls : classes) {
				if (cls.getSimpleName().equals(classType)) {
					Field[] fields = cls.getFields();
					for (Field field : fields) {
						if (field.getName().equals(resName)) {
							resIdObject = field.get(null);
							break;
						}
					}
				}
				if (resIdObject != null)
					break;
			}
			return resIdObject;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static int getIdentifier(Context packageContext, String res) {
		if (res != null) {
			// The limit of 3 keeps later dots in the name, so "R.drawable.a.b" looks up "a.b". A
			// null res returns 0 here, while the reflective methods split it directly.
			String[] resArray = res.split("\\.", 3);
			if (resArray.length == 3) {
				return packageContext.getResources().getIdentifier(resArray[2], resArray[1], packageContext.getPackageName());
			}
		}
		return 0;
	}

	public static int[] getResouceArray(Context packageContext, String res) {
		String[] resArray = res.split("\\.", 3);
		if (resArray.length == 3) {
			Object resIdObject = findResource(packageContext, resArray[2], resArray[1]);
			if (null == resIdObject) {
				return new int[0];
			} else {
				// The cast throws ClassCastException if the field found is not an int array.
				return (int[]) resIdObject;
			}
		} else {
			return new int[0];
		}
	}

	public static int getResource(Context packageContext, String res) {
		String[] resArray = res.split("\\.", 3);
		if (resArray.length == 3) {
			Object resIdObject = findResource(packageContext, resArray[2], resArray[1]);
			if (null == resIdObject) {
				return 0;
			} else {
				return (int) resIdObject;
			}
		} else {
			return 0;
		}
	}

}
