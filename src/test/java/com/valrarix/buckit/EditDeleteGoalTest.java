/*
 * Each test starts with one favourite goal written straight into the database, then opens its
 * row's menu dialog on the home screen. From there it follows either the edit entry into the add
 * form in edit mode or the delete entry into a confirmation dialog. Dialogs are found through
 * Robolectric's latest-dialog record, so each lookup must follow the click that opened it.
 */
package com.valrarix.buckit;

import static com.valrarix.buckit.Screens.row;
import static com.valrarix.buckit.Screens.text;
import static com.valrarix.buckit.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valrarix.buckit.addnewgoal.AddNewGoalActivity;
import com.valrarix.buckit.database.dbhelper.DBHelper;
import com.valrarix.buckit.database.model.GoalModel;
import com.valrarix.buckit.mainactivity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Editing and deleting a goal through its row's menu on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class EditDeleteGoalTest {
    private DBHelper db;
    private ActivityController<MainActivity> home;

    @Before
    public void startHomeWithFavouriteGoal() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        // Inserted before the home screen is built so the first list already holds it; the last
        // argument 1 marks it favourite, which the star and pink circle checks rely on.
        db.insertIntoTableAddNewGoal(new GoalModel("Car", "Red", 3000, 1));
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private Dialog openMenu() {
        row(home.get(), R.id.recyclerview_goal, 0).findViewById(R.id.btn_more).performClick();
        // Takes the newest dialog, so this must run right after the click that opens the menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        return menu;
    }

    private AddNewGoalActivity openEdit() {
        openMenu().findViewById(R.id.edit).performClick();
        AddNewGoalActivity edit = Screens.follow(home.get(), AddNewGoalActivity.class);
        // screenstatus 1 marks edit mode, against 0 for a new goal in AddGoalTest.
        assertEquals(1, edit.getIntent().getIntExtra("screenstatus", -1));
        return edit;
    }

    @Test
    public void editedFavouriteKeepsItsStarAndShowsNewTitle() {
        AddNewGoalActivity edit = openEdit();
        View form = edit.getWindow().getDecorView();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.update_txt_heading).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.txt_heading).getVisibility());
        // The form is filled from the stored goal, with the amount as plain 3000.
        assertEquals("Car", text(form, R.id.edit_title));
        assertEquals("Red", text(form, R.id.edit_description));
        assertEquals("3000", text(form, R.id.edit_total_amount));
        ImageView star = edit.findViewById(R.id.btn_favourite);
        // The shadow reports which drawable resource the star came from, proving the form opens in
        // the favourite state.
        assertEquals(R.drawable.favourite_icon, shadowOf(star.getDrawable()).getCreatedFromResId());

        type(form, R.id.edit_title, "New car");
        type(form, R.id.edit_total_amount, "3500");
        edit.findViewById(R.id.save_goal).performClick();
        assertTrue(edit.isFinishing());
        home.pause().resume();

        View car = row(home.get(), R.id.recyclerview_goal, 0);
        assertEquals("New car", text(car, R.id.txt_title));
        assertEquals("3500", text(car, R.id.txt_total_amount));
        // The star was not clicked, so the goal stays favourite and keeps the pink circle.
        assertEquals(View.VISIBLE, car.findViewById(R.id.num_circle_pink).getVisibility());
        // Still one goal: saving in edit mode updates the goal instead of inserting a new one.
        assertEquals(1, db.getAllGoals().size());
    }

    @Test
    public void editRefusesEmptyTitle() {
        AddNewGoalActivity edit = openEdit();
        EditText title = edit.findViewById(R.id.edit_title);
        title.setText("");
        edit.findViewById(R.id.save_goal).performClick();

        assertEquals("Title is required", title.getError().toString());
        assertFalse(edit.isFinishing());
        // The stored title is unchanged after the refused save.
        assertEquals("Car", db.getAllGoals().get(0).getTitle());
    }

    @Test
    public void deleteNeedsConfirmationAndCancelsKeepTheGoal() {
        Dialog menu = openMenu();
        // Cancel in the menu only closes it.
        menu.findViewById(R.id.cancel).performClick();
        assertFalse(menu.isShowing());

        openMenu().findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.txt_del_goal).getVisibility());
        // Cancelling the confirmation must not delete, so the goal count stays 1.
        confirm.findViewById(R.id.dial_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(1, db.getAllGoals().size());

        openMenu().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dial_delete).performClick();
        assertTrue(db.getAllGoals().isEmpty());
        // No resume is needed: the home screen switches to its empty state as soon as the goal is
        // deleted.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.main_page_txt).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.recyclerview_goal).getVisibility());
    }
}
