/*
 * Drives the add-goal flow through Robolectric: the tests start the home screen, click through to
 * the add form, type, save, and cycle home through pause and resume before reading rows through
 * Screens. The last test skips the form and writes goals and payments straight into DBHelper to
 * check how a home row rounds progress, when it counts a goal as completed, and that remaining
 * never drops below zero.
 */
package com.valrarix.buckit;

import static com.valrarix.buckit.Screens.row;
import static com.valrarix.buckit.Screens.text;
import static com.valrarix.buckit.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.valrarix.buckit.addnewgoal.AddNewGoalActivity;
import com.valrarix.buckit.database.dbhelper.DBHelper;
import com.valrarix.buckit.database.model.GoalModel;
import com.valrarix.buckit.database.model.PaymentModel;
import com.valrarix.buckit.mainactivity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Adding a goal from the home screen and reading it back in the home list. */
@RunWith(RobolectricTestRunner.class)
public class AddGoalTest {
    private ActivityController<MainActivity> home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Clicks the add button, starts the activity it launched, and checks that it opened in add
     * mode rather than edit mode.
     */
    private AddNewGoalActivity openAddScreen() {
        home.get().findViewById(R.id.main_btn_add_new_goal).performClick();
        AddNewGoalActivity add = Screens.follow(home.get(), AddNewGoalActivity.class);
        // screenstatus 0 means a new goal; EditDeleteGoalTest sees 1 for an edit, and -1 here
        // would mean the extra was missing.
        assertEquals(0, add.getIntent().getIntExtra("screenstatus", -1));
        assertEquals(View.VISIBLE, add.findViewById(R.id.txt_heading).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.update_txt_heading).getVisibility());
        return add;
    }

    private void addGoal(String title, String description, String amount, boolean favourite) {
        AddNewGoalActivity add = openAddScreen();
        View form = add.getWindow().getDecorView();
        type(form, R.id.edit_title, title);
        type(form, R.id.edit_description, description);
        type(form, R.id.edit_total_amount, amount);
        if (favourite) {
            add.findViewById(R.id.btn_favourite).performClick();
        }
        add.findViewById(R.id.save_goal).performClick();
        // The form closes only after a save it accepts, so this also proves that both required
        // fields passed.
        assertTrue(add.isFinishing());
        // The checks rely on the home list reloading from the database on resume, since another
        // activity saved the goal.
        home.pause().resume();
    }

    @Test
    public void addedGoalsShowNewestFirstWithNumberCircleAndRemaining() {
        // Bike is added first and Trip second, so newest-first order puts Trip in row 0 and Bike
        // in row 1.
        addGoal("Bike", "", "500", false);
        addGoal("Trip", "Summer", "2000", true);

        assertEquals(View.GONE, home.get().findViewById(R.id.main_page_txt).getVisibility());
        View trip = row(home.get(), R.id.recyclerview_goal, 0);
        assertEquals("Trip", text(trip, R.id.txt_title));
        assertEquals("Summer", text(trip, R.id.txt_description));
        // num is the 1-based row position, and the circle colour follows the favourite flag: Trip
        // is favourite, so pink shows and gray hides.
        assertEquals("1", text(trip, R.id.num));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.num_circle_pink).getVisibility());
        assertEquals(View.GONE, trip.findViewById(R.id.num_circle_gray).getVisibility());
        // No currency has been chosen, so the rupee default from PrefUtils shows.
        assertEquals("\u20b9", text(trip, R.id.txt_symbol));
        // With no payments the amount shown is the full total, 2000.
        assertEquals("2000", text(trip, R.id.txt_total_amount));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.rem_txt).getVisibility());

        View bike = row(home.get(), R.id.recyclerview_goal, 1);
        assertEquals("Bike", text(bike, R.id.txt_title));
        // An empty description hides its view rather than showing a blank line.
        assertEquals(View.GONE, bike.findViewById(R.id.txt_description).getVisibility());
        assertEquals("2", text(bike, R.id.num));
        assertEquals(View.VISIBLE, bike.findViewById(R.id.num_circle_gray).getVisibility());
        assertEquals(View.GONE, bike.findViewById(R.id.num_circle_pink).getVisibility());
        assertEquals("500", text(bike, R.id.txt_total_amount));
    }

    @Test
    public void addRefusesEmptyTitleOrAmount() {
        AddNewGoalActivity add = openAddScreen();
        EditText title = add.findViewById(R.id.edit_title);
        EditText amount = add.findViewById(R.id.edit_total_amount);

        // Saving a blank form sets an error on both required fields at once.
        add.findViewById(R.id.save_goal).performClick();
        assertEquals("Title is required", title.getError().toString());
        assertEquals("Amount is required", amount.getError().toString());

        title.setText("Bike");
        // The amount error is cleared by hand so the next click must set it again; otherwise the
        // old error would pass the check.
        amount.setError(null);
        add.findViewById(R.id.save_goal).performClick();
        assertEquals("Amount is required", amount.getError().toString());
        // A refused save keeps the form open and writes nothing.
        assertFalse(add.isFinishing());
        assertTrue(new DBHelper(add).getAllGoals().isEmpty());

        add.findViewById(R.id.back_btn).performClick();
        assertTrue(add.isFinishing());
        assertTrue(new DBHelper(add).getAllGoals().isEmpty());
    }

    @Test
    public void rowShowsCompletedFromNinetyNinePointFivePercentAndNoNegativeRemaining() {
        // Each goal is written straight to the database with total 1000 and not favourite, before
        // the home list is refreshed.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        long almost = db.insertIntoTableAddNewGoal(new GoalModel("Almost", "", 1000, 0));
        long done = db.insertIntoTableAddNewGoal(new GoalModel("Done", "", 1000, 0));
        long passed = db.insertIntoTableAddNewGoal(new GoalModel("Passed", "", 1000, 0));
        // Saved amounts: Almost 994, Done 500 + 495 = 995, Passed 1200; Done's two payments are
        // summed.
        db.insertIntoTableSavePayment(new PaymentModel(994, "" + almost, "01-May-2026"));
        db.insertIntoTableSavePayment(new PaymentModel(500, "" + done, "01-May-2026"));
        db.insertIntoTableSavePayment(new PaymentModel(495, "" + done, "02-May-2026"));
        db.insertIntoTableSavePayment(new PaymentModel(1200, "" + passed, "01-May-2026"));
        home.pause().resume();

        // Passed was inserted last, so it is row 0: 1200 saved of 1000 leaves remaining 0, not
        // -200, and counts as completed.
        View passedRow = row(home.get(), R.id.recyclerview_goal, 0);
        assertEquals("0", text(passedRow, R.id.txt_total_amount));
        assertEquals(View.VISIBLE, passedRow.findViewById(R.id.com_txt).getVisibility());

        View doneRow = row(home.get(), R.id.recyclerview_goal, 1);
        // Done: 995 of 1000 is 99.5%, which the bar shows as 100 and the row treats as completed,
        // with 5 remaining.
        assertEquals("5", text(doneRow, R.id.txt_total_amount));
        assertEquals(100, ((ProgressBar) doneRow.findViewById(R.id.ProgressBar)).getProgress());
        assertEquals(View.VISIBLE, doneRow.findViewById(R.id.com_txt).getVisibility());
        assertEquals(View.GONE, doneRow.findViewById(R.id.rem_txt).getVisibility());

        View almostRow = row(home.get(), R.id.recyclerview_goal, 2);
        // Almost: 994 of 1000 is 99.4%, shown as 99 with 6 remaining, so completion starts at
        // 99.5% and not below.
        assertEquals("6", text(almostRow, R.id.txt_total_amount));
        assertEquals(99, ((ProgressBar) almostRow.findViewById(R.id.ProgressBar)).getProgress());
        assertEquals(View.VISIBLE, almostRow.findViewById(R.id.rem_txt).getVisibility());
        assertEquals(View.GONE, almostRow.findViewById(R.id.com_txt).getVisibility());
    }
}
