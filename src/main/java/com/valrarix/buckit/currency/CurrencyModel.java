/*
 * Immutable holder for one currency: the constructor sets the three values once and only getters
 * read them afterwards.
 */
package com.valrarix.buckit.currency;

/**
 * One entry of curency.json: its name, its code (cc) and its symbol.
 */
public class CurrencyModel {
    private final String countryName;
    /**
     * The currency code, for example USD.
     */
    private final String countryShortName;
    /**
     * The currency's symbol, for example $ for USD.
     */
    private final String countrySymbol;

    public CurrencyModel(String countryName, String countryShortName, String countrySymbol) {
        this.countryName = countryName;
        this.countryShortName = countryShortName;
        this.countrySymbol = countrySymbol;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public String getCountrySymbol() {
        return countrySymbol;
    }
}
