/*
 * Wraps one private SharedPreferences file holding two strings, the currency symbol and its name;
 * each getter falls back to its default until the matching setter has stored a value.
 */
package com.valrarix.buckit.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen currency in SharedPreferences, so the choice outlives a restart. Before any
 * choice it answers with the rupee entry of curency.json.
 */
public class PrefUtils {
    private static final String PREFS_NAME = "buckit_prefs";
    private static final String KEY_SYMBOL = "symbol";
    private static final String KEY_COUNTRY_NAME = "country_name";
    /**
     * Returned by getSymbol only until setSymbol has stored a value.
     */
    private static final String DEFAULT_SYMBOL = "\u20b9";
    private static final String DEFAULT_COUNTRY_NAME = "Indian rupee";

    private final SharedPreferences preferences;

    private PrefUtils(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefUtils getInstance(Context context) {
        // Each call makes a new wrapper, but every wrapper reads the same named file, so all
        // instances see the same stored values.
        return new PrefUtils(context.getApplicationContext());
    }

    public String getSymbol() {
        return preferences.getString(KEY_SYMBOL, DEFAULT_SYMBOL);
    }

    public void setSymbol(String symbol) {
        // apply writes to disk in the background, while getters in the same process see the new
        // value at once.
        preferences.edit().putString(KEY_SYMBOL, symbol).apply();
    }

    public String getCountryName() {
        return preferences.getString(KEY_COUNTRY_NAME, DEFAULT_COUNTRY_NAME);
    }

    /**
     * Stored apart from the symbol, so a caller changing currency must set both to keep them
     * matching.
     */
    public void setCountryName(String countryName) {
        preferences.edit().putString(KEY_COUNTRY_NAME, countryName).apply();
    }
}
