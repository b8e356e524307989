/*
 * Each test writes one goal, House with total 1000, into the database, opens the home screen and
 * taps its row to reach the detail screen. It then adds, edits or deletes payments through
 * dialogs, each found as the latest one shown. Figures are read from the detail window's text
 * views, and the bar's final value is read after its animation has run on the main looper.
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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.valrarix.buckit.database.dbhelper.DBHelper;
import com.valrarix.buckit.database.model.GoalModel;
import com.valrarix.buckit.detailactivity.DetailGoalActivity;
import com.valrarix.buckit.mainactivity.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Adding, editing and deleting a goal's payments on its detail screen, opened from its home row. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    private ActivityController<MainActivity> home;
    private DetailGoalActivity detail;

    @Before
    public void openGoalFromHome() {
        new DBHelper(RuntimeEnvironment.getApplication())
                .insertIntoTableAddNewGoal(new GoalModel("House", "", 1000, 0));
        home = Robolectric.buildActivity(MainActivity.class).setup();
        row(home.get(), R.id.recyclerview_goal, 0).findViewById(R.id.linearlayout).performClick();
        detail = Screens.follow(home.get(), DetailGoalActivity.class);
    }

    /**
     * Opens the add dialog, types the amount and saves; the dialog is returned so callers can
     * check whether it closed.
     */
    private Dialog addPayment(String amount) {
        detail.findViewById(R.id.main_btn_add_new_payment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.dialog_enter_amount, amount);
        dialog.findViewById(R.id.dialog_save).performClick();
        return dialog;
    }

    private Dialog openPaymentMenu(int position) {
        row(detail, R.id.recyclerview_detail, position).findViewById(R.id.btn_more).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private String figure(int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    /**
     * The bar moves by animation, so the main looper is first advanced one second; this assumes
     * the animation ends within that second, or a value part way would be read.
     */
    private int animatedBarEnd() {
        ProgressBar bar = detail.findViewById(R.id.progressBar_Goal);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return bar.getProgress();
    }

    @Test
    public void addedPaymentsShowNewestFirstWithFiguresAndReachHome() {
        assertEquals("House", figure(R.id.title_main));
        assertEquals("1000", figure(R.id.total_amount));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.main_txt).getVisibility());

        // A valid amount closes the dialog.
        assertFalse(addPayment("300").isShowing());
        addPayment("200");

        // Payments are listed newest first, so 200 is row 0 and 300 is row 1.
        View newest = row(detail, R.id.recyclerview_detail, 0);
        assertEquals("200", text(newest, R.id.save_amount));
        assertEquals("\u20b9", text(newest, R.id.symbol));
        // The date is today's, written as day, full month name and year.
        assertEquals(new SimpleDateFormat("dd-MMMM-yyyy").format(new Date()), text(newest, R.id.date));
        assertEquals("300", text(row(detail, R.id.recyclerview_detail, 1), R.id.save_amount));
        assertEquals(View.GONE, detail.findViewById(R.id.main_txt).getVisibility());
        // Saved is 300 + 200 = 500 and remaining is 1000 - 500 = 500, so 500 of 1000 gives 50% and
        // a bar ending at 50.
        assertEquals("500", figure(R.id.saveRupee));
        assertEquals("500", figure(R.id.remaining));
        assertEquals("50%", figure(R.id.goal_percent));
        assertEquals("\u20b9", figure(R.id.symbol_saved));
        assertEquals(50, animatedBarEnd());

        detail.findViewById(R.id.back_btn).performClick();
        assertTrue(detail.isFinishing());
        home.pause().resume();
        View goal = row(home.get(), R.id.recyclerview_goal, 0);
        // The home row's amount field holds the remaining amount, 500 here, not the total.
        assertEquals("500", text(goal, R.id.txt_total_amount));
        assertEquals(50, ((ProgressBar) goal.findViewById(R.id.ProgressBar)).getProgress());
    }

    @Test
    public void editedPaymentStoresTheNewAmount() {
        addPayment("300");
        addPayment("200");

        // Row 0 is the newest payment, 200, and the edit dialog opens filled with it.
        openPaymentMenu(0).findViewById(R.id.edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("200", text(edit.getWindow().getDecorView(), R.id.dialog_enter_amount));
        type(edit.getWindow().getDecorView(), R.id.dialog_enter_amount, "250");
        edit.findViewById(R.id.dialog_save).performClick();

        assertFalse(edit.isShowing());
        assertEquals("250", text(row(detail, R.id.recyclerview_detail, 0), R.id.save_amount));
        // Saved becomes 300 + 250 = 550 and remaining 1000 - 550 = 450.
        assertEquals("550", figure(R.id.saveRupee));
        assertEquals("450", figure(R.id.remaining));
    }

    @Test
    public void deletedPaymentGoesAfterConfirmationAndCancelBringsTheMenuBack() {
        addPayment("300");
        addPayment("200");

        // Row 1 is the older payment, 300.
        Dialog menu = openPaymentMenu(1);
        menu.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.txt_del_payment).getVisibility());
        // The confirmation carries both wordings, and for a payment only txt_del_payment shows.
        assertEquals(View.GONE, confirm.findViewById(R.id.txt_del_goal).getVisibility());
        confirm.findViewById(R.id.dial_cancel).performClick();
        // Cancelling the confirmation returns to the payment menu, still open with its edit and
        // delete choices.
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.edit_del).getVisibility());

        menu.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dial_delete).performClick();
        RecyclerView payments = detail.findViewById(R.id.recyclerview_detail);
        // Only the 200 payment is left: saved 200, remaining 1000 - 200 = 800.
        assertEquals(1, payments.getAdapter().getItemCount());
        assertEquals("200", text(row(detail, R.id.recyclerview_detail, 0), R.id.save_amount));
        assertEquals("200", figure(R.id.saveRupee));
        assertEquals("800", figure(R.id.remaining));
    }

    @Test
    public void passingTheTotalShowsReachedWhichClosesTheScreen() {
        addPayment("1000");
        // Exactly 1000 of 1000 shows 100% and still allows more payments.
        assertEquals("100%", figure(R.id.goal_percent));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.main_btn_add_new_payment).getVisibility());

        addPayment("10");
        // 1010 of 1000 shows 100+, remaining 0 rather than -10, hides the add button and shows the
        // reached button.
        assertEquals("100+", figure(R.id.goal_percent));
        assertEquals("0", figure(R.id.remaining));
        assertEquals(View.GONE, detail.findViewById(R.id.main_btn_add_new_payment).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reached_goal).getVisibility());
        detail.findViewById(R.id.reached_goal).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void emptyAmountSavesNothingAndKeepsTheEditOpen() {
        // An empty amount still closes the add dialog but stores nothing: the empty-state text
        // stays and saved stays 0.
        assertFalse(addPayment("").isShowing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.main_txt).getVisibility());
        assertEquals("0", figure(R.id.saveRupee));

        addPayment("300");
        openPaymentMenu(0).findViewById(R.id.edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit.getWindow().getDecorView(), R.id.dialog_enter_amount, "");
        edit.findViewById(R.id.dialog_save).performClick();
        // Editing to an empty amount, by contrast, keeps the dialog open and leaves the stored 300
        // unchanged.
        assertTrue(edit.isShowing());
        assertEquals("300", figure(R.id.saveRupee));
    }
}
