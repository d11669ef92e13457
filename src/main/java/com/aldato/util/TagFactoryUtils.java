/*
 * Builds log tags by putting a fixed prefix before a name.
 */
package com.aldato.util;

public final class TagFactoryUtils {

	private static final String TAG_PREFIX = "Zipa_";

	private TagFactoryUtils() {
	}

	/**
	 * Uses the runtime class, so a Wallet instance gives Zipa_Wallet.
	 */
	public static String getTag(Object object) {
		Class<?> clazz = object.getClass();
		return getTag(clazz.getSimpleName());
	}

	public static String getTag(Class<?> clazz) {
		return getTag(clazz.getSimpleName());
	}

	public static String getTag(String tag) {
		return TAG_PREFIX + tag;
	}
}
