/*
 * Asks the package manager for the app's launch intent, checks that it names MainActivity, and
 * starts that activity with it while no goals exist.
 */
package com.valrarix.buckit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valrarix.buckit.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher activity, run under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsEmptyStateWithToolbarAsActionBar() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valrarix.buckit");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // With no goals, the empty state's image and text show and the list is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_page_image).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_page_txt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview_goal).getVisibility());
        // Setting a title on the support action bar and reading it back from the toolbar shows
        // that the toolbar was installed as the action bar.
        activity.getSupportActionBar().setTitle("Goals");
        assertEquals("Goals", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
