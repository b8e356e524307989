/*
 * Walks from the home screen through settings to the currency list, picks a currency, and checks
 * that its symbol reaches the home row, the detail figures and the payment rows. A second home
 * screen built afterwards proves the choice is read back from storage rather than held by the
 * first screen.
 */
package com.valrarix.buckit;

import static com.valrarix.buckit.Screens.row;
import static com.valrarix.buckit.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrarix.buckit.currency.CurrencyActivity;
import com.valrarix.buckit.database.dbhelper.DBHelper;
import com.valrarix.buckit.database.model.GoalModel;
import com.valrarix.buckit.database.model.PaymentModel;
import com.valrarix.buckit.detailactivity.DetailGoalActivity;
import com.valrarix.buckit.mainactivity.MainActivity;
import com.valrarix.buckit.settingactivity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Choosing the currency in the settings and seeing its symbol on goals and payments. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {

    /**
     * Goes home, then settings, then the currency list, then finishes settings with its back
     * button; the list was already built, so it comes back still usable.
     */
    private static CurrencyActivity openCurrencyList(MainActivity home) {
        home.findViewById(R.id.setting).performClick();
        SettingActivity settings = Screens.follow(home, SettingActivity.class);
        settings.findViewById(R.id.currency_row).performClick();
        CurrencyActivity currency = Screens.follow(settings, CurrencyActivity.class);
        settings.findViewById(R.id.back_btn).performClick();
        assertTrue(settings.isFinishing());
        return currency;
    }

    private static void assertTickOn(CurrencyActivity currency, int ticked) {
        // Only the first three rows are checked; the ticked row is VISIBLE and the others
        // INVISIBLE, not GONE, so each row keeps the tick's space.
        for (int position = 0; position < 3; position++) {
            View tick = row(currency, R.id.recyclerview_currency, position).findViewById(R.id.tick_empty);
            assertEquals(position == ticked ? View.VISIBLE : View.INVISIBLE, tick.getVisibility());
        }
    }

    @Test
    public void chosenCurrencyShowsOnGoalsAndDetailAndIsTickedNextTime() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        long goal = db.insertIntoTableAddNewGoal(new GoalModel("Phone", "", 800, 0));
        db.insertIntoTableSavePayment(new PaymentModel(100, "" + goal, "01-May-2026"));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Before any choice the row shows the rupee default.
        assertEquals("\u20b9", text(row(home.get(), R.id.recyclerview_goal, 0), R.id.txt_symbol));

        CurrencyActivity currency = openCurrencyList(home.get());
        RecyclerView list = currency.findViewById(R.id.recyclerview_currency);
        // The list holds 16 currencies, with USD in row 1.
        assertEquals(16, list.getAdapter().getItemCount());
        View dollar = row(currency, R.id.recyclerview_currency, 1);
        assertEquals("United States dollar", text(dollar, R.id.name));
        assertEquals("USD", text(dollar, R.id.short_name));
        // With no stored choice the rupee in row 0 is ticked.
        assertTickOn(currency, 0);
        // A single tap both stores the choice and closes the list.
        dollar.findViewById(R.id.currency_list).performClick();
        assertTrue(currency.isFinishing());

        // The test expects the home list to reread the stored symbol on resume.
        home.pause().resume();
        View goalRow = row(home.get(), R.id.recyclerview_goal, 0);
        assertEquals("$", text(goalRow, R.id.txt_symbol));
        goalRow.findViewById(R.id.linearlayout).performClick();
        DetailGoalActivity detail = Screens.follow(home.get(), DetailGoalActivity.class);
        for (int id : new int[] {R.id.symbol_total, R.id.symbol_saved, R.id.symbol_remainning}) {
            assertEquals("$", text(detail.getWindow().getDecorView(), id));
        }
        assertEquals("$", text(row(detail, R.id.recyclerview_detail, 0), R.id.symbol));

        // A fresh home screen finds USD ticked, so the choice lasted beyond the first activity.
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class).setup();
        assertTickOn(openCurrencyList(restarted.get()), 1);
    }
}
