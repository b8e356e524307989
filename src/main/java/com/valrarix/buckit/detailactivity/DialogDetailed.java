/*
 * Callback through which the payment list reports a tap on a row's more button.
 */
package com.valrarix.buckit.detailactivity;

public interface DialogDetailed {
    public void dialog_detail(int position);
}
