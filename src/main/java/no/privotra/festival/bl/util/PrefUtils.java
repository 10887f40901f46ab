/*
 * Reads and writes strings in the default shared preferences of the given context. Writes use
 * apply, so the change is in memory at once and reaches disk later without blocking; getFromPrefs
 * returns defaultValue when the key is absent.
 */
package no.privotra.festival.bl.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values in the application's default shared preferences.
 */
public class PrefUtils {

	public static void saveToPrefs(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static String getFromPrefs(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}

	public static void removeFromPrefs(Context context, String key) {
		prefs(context).edit().remove(key).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
