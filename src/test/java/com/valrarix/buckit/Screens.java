/*
 * Static helpers for Robolectric tests: follow turns the intent that a click queued into a started
 * activity, row reads a laid-out RecyclerView item, and text and type read and set a TextView.
 */
package com.valrarix.buckit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Moves through the app's screens as a user does: follow what a click started, read a list row. */
final class Screens {

    private Screens() {
    }

    /** Starts the activity that the last click on from started, with the intent it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next queued start intent, so two calls after one click would not see the same
        // one; null here means no activity was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View row(Activity activity, int listId, int position) {
        // Runs pending main-looper work so the adapter has bound its rows before the look-up; a
        // position that is not laid out gives no holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
