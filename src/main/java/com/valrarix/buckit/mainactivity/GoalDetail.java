/*
 * Callback through which the goal list reports a tap on a row's more button.
 */
package com.valrarix.buckit.mainactivity;

public interface GoalDetail {
    public void g_detail(int position);
}
