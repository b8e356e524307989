/*
 * Callback the currency list uses to report the position of the row the user tapped.
 */
package com.valrarix.buckit.currency;

public interface CurrencyInterface {
    void currency_tick(int position);
}
