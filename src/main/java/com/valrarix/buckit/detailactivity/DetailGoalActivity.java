/*
 * Shows one goal's saved payments, totals and progress, and lets the user add, edit and delete
 * payments. The goal's title, total and id arrive as string extras on the starting intent; the id
 * selects payment rows, and the total is parsed as a number on every refresh. Each write goes
 * through DBHelper and is followed by setArrayListOfPayment, which re-reads the payments and hands
 * them to the adapter. It then recomputes saved, remaining and percent and animates the progress
 * bar. The adapter reports a tapped row through dialog_detail, whose position indexes the same
 * reversed list, so the list and the adapter must be filled together.
 */
package com.valrarix.buckit.detailactivity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrarix.buckit.R;
import com.valrarix.buckit.database.dbhelper.DBHelper;
import com.valrarix.buckit.database.model.PaymentModel;
import com.valrarix.buckit.sharedpreferences.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Timer;

public class DetailGoalActivity extends AppCompatActivity implements DialogDetailed{

    ImageView back_btn, main_image;
    Button add_new_payment;
    private DetailGoal_Adapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar_Goal;
    TextView save, remaining, goal_percent;
    /**
     * Goal id string from the intent; matched against the payment table's goal-id column on every
     * read and insert.
     */
    String show_globalId;
    /**
     * Last amount parsed from a dialog; set to 0 when the field was left empty.
     */
    private long amount;
    private DBHelper dbHelper;
    private String date;
    /**
     * Replaced on each refresh with the reversed query result; row taps index into it.
     */
    private ArrayList<PaymentModel> arrayList = new ArrayList<>();
    TextView title, total_amount, main_txt, symbol_total, symbol_saved,symbol_remaining;
    private Handler mHandler = new Handler();
    private int animationCounter;
    private Button reached_goal_btn;
    private long savedAmount;
    /**
     * Kept as the raw extra and parsed with both Long.parseLong and Double.parseDouble on each
     * refresh, so a missing or non-numeric extra throws there.
     */
    private String show_total_amount;
    /**
     * Payment picked in dialog_detail; the edit and delete handlers read this field when clicked,
     * so the latest tap decides which row they change.
     */
    private PaymentModel paymentModel;
    PrefUtils prefUtils;
    private Timer mTimerGoal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_screen);
        dbHelper = new DBHelper(this);
        prefUtils = PrefUtils.getInstance(this);
        mTimerGoal = new Timer();
        // Views are looked up here, before any setText or listener below touches them.
        init();
        String show_title = getIntent().getStringExtra("EXTRA_TITLE");
        show_total_amount = getIntent().getStringExtra("EXTRA_TOTAL_AMOUNT");
        // All three extras are read as strings, including the numeric total.
        show_globalId = getIntent().getStringExtra("EXTRA_GLOBAL_ID");

        title.setText(show_title);
        total_amount.setText("" + show_total_amount);
        // The symbol from PrefUtils is shown next to each of the three amount fields.
        symbol_total.setText(prefUtils.getSymbol());
        symbol_saved.setText(prefUtils.getSymbol());
        symbol_remaining.setText(prefUtils.getSymbol());

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Made visible by setArrayListOfPayment once the percent passes 100; it simply closes the
        // screen.
        reached_goal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        add_new_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(DetailGoalActivity.this);
                dialog.setContentView(R.layout.alertdialog_new_payment);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog takes 90% of screen width and 70% of height, e.g. 972 by 1344 pixels
                // on a 1080 by 1920 screen.
                dialog.getWindow().setLayout((int)(getResources().getDisplayMetrics().widthPixels*0.9),(int)(getResources().getDisplayMetrics().heightPixels*0.7));
                final TextView dialog_cancel = dialog.findViewById(R.id.dialog_cancel);
                final TextView dialog_save = dialog.findViewById(R.id.dialog_save);
                final EditText dialog_edit = dialog.findViewById(R.id.dialog_enter_amount);

                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar cal = Calendar.getInstance();
                        // The date text is the day, full month name and four-digit year joined by
                        // hyphens, in the default locale; it is stored as TEXT with the payment.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");
                        date = sdf.format(cal.getTime());

                        // Empty input saves nothing. The field takes at most 18 digits, so the
                        // value stays within long range; non-digit text makes parseLong throw.
                        if (dialog_edit.getText().toString().equalsIgnoreCase("")) {
                            amount = 0;
                        } else {
                            amount = Long.parseLong(dialog_edit.getText().toString());
                            dbHelper.insertIntoTableSavePayment(new PaymentModel(amount, show_globalId, date));
                        }
                        // The screen is refreshed even when nothing was saved.
                        setArrayListOfPayment();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, then refilled from the database so changes made while paused
        // show up. The divider is added only once.
        adapter = new DetailGoal_Adapter(this);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setArrayListOfPayment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer created in onCreate when the activity ends.
        mTimerGoal.cancel();
    }

    /**
     * The empty-state text and image replace the list when there are no payments.
     */
    private void setViewVisibilities() {
        if (arrayList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            main_txt.setVisibility(View.GONE);
            main_image.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            main_txt.setVisibility(View.VISIBLE);
            main_image.setVisibility(View.VISIBLE);
        }
    }

    private void setArrayListOfPayment() {
        arrayList = dbHelper.getPaymentsByGoalId(show_globalId);

        if (arrayList != null) {
            // Reversed from query order; the same list goes to the adapter and stays in arrayList,
            // so a tapped position maps to the right payment.
            Collections.reverse(arrayList);
            adapter.addAll(arrayList);
            setViewVisibilities();
            // The sum of saved amounts for this goal comes straight from the table, not from the
            // list just loaded.
            savedAmount = dbHelper.getTotalAmount(show_globalId);
            if (savedAmount != 0)
                save.setText("" + savedAmount);
            else
                save.setText("" + 0);

            // Overpayment is shown as 0 remaining: a total of 500 with 650 saved gives -150,
            // displayed as 0.
            long remainingAmount = Long.parseLong(show_total_amount) - savedAmount;
            if (remainingAmount <= 0){
                remaining.setText("" + 0);
            }
            else
                remaining.setText("" + remainingAmount);



            // Dividing by a double avoids integer truncation: 250 saved of 1000 gives 0.25 times
            // 100, so 25. A total of 0 divides to infinity, which the cast turns into
            // Integer.MAX_VALUE and so 100+; if nothing is saved, the NaN result casts to 0
            // instead.
            int percent = (int) ((savedAmount / Double.parseDouble(show_total_amount)) * 100);

                // Only a value above 100 counts as reached: 1010 of 1000 gives 101 and swaps the
                // add button for the reached button, while exactly 100 keeps the add button.
                if (percent > 100){
                    goal_percent.setText("100+");
                    reached_goal_btn.setVisibility(View.VISIBLE);
                    add_new_payment.setVisibility(View.GONE);
                }else {
                    goal_percent.setText("" + percent + "%");
                    goal_percent.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    reached_goal_btn.setVisibility(View.GONE);
                    add_new_payment.setVisibility(View.VISIBLE);

                }

            goalProgressBar();
        }
    }

    private void init() {
        back_btn = findViewById(R.id.back_btn);
        add_new_payment = findViewById(R.id.main_btn_add_new_payment);
        reached_goal_btn = findViewById(R.id.reached_goal);
        save = findViewById(R.id.saveRupee);

        final ImageView options = findViewById(R.id.btn_more);

        recyclerView = findViewById(R.id.recyclerview_detail);
        main_image = findViewById(R.id.main_image);
        main_txt = findViewById(R.id.main_txt);
        title = findViewById(R.id.title_main);
        total_amount = findViewById(R.id.total_amount);
        remaining = findViewById(R.id.remaining);
        goal_percent = findViewById(R.id.goal_percent);
        progressBar_Goal = findViewById(R.id.progressBar_Goal);
        symbol_total = findViewById(R.id.symbol_total);
        symbol_saved = findViewById(R.id.symbol_saved);
        symbol_remaining = findViewById(R.id.symbol_remainning);
    }

    private void goalProgressBar() {
        // Same ratio as the percent, kept unrounded, and animated from 0 over one second on every
        // refresh, so the bar replays after each add, edit or delete.
        double progress = (savedAmount / Double.parseDouble(show_total_amount)) * 100;
        progressBar_Goal.setMax(100);
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar_Goal, 0, (float) progress);
        anim.setDuration(1000);
        progressBar_Goal.startAnimation(anim);
    }

    @Override
    public void dialog_detail(int position) {
        // position comes from the adapter and indexes the reversed list set in
        // setArrayListOfPayment.
        paymentModel = arrayList.get(position);
        Log.e("tag", "p is :  " + paymentModel.getId());
        final Dialog editDelGoal = new Dialog(DetailGoalActivity.this);
        editDelGoal.setContentView(R.layout.alertdialog_edit_delete);

        editDelGoal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This options dialog covers 90% of the screen in both directions.
        editDelGoal.getWindow().setLayout((int)(getResources().getDisplayMetrics().widthPixels*0.9),(int)(getResources().getDisplayMetrics().heightPixels*0.9));
        final LinearLayout edit_del_layout = editDelGoal.findViewById(R.id.edit_del);
        final TextView edit = editDelGoal.findViewById(R.id.edit);
        final TextView delete = editDelGoal.findViewById(R.id.delete);
        final TextView cancel = editDelGoal.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDelGoal.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are hidden and their dialog dismissed below while the confirmation
                // shows; cancelling the confirmation makes them visible and shows that dialog
                // again.
                edit_del_layout.setVisibility(View.GONE);
                final Dialog dial_delete = new Dialog(DetailGoalActivity.this);
                dial_delete.setContentView(R.layout.alertdialog_delete_goal);
                dial_delete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dial_delete.getWindow().setLayout((int)(getResources().getDisplayMetrics().widthPixels*0.9),(int)(getResources().getDisplayMetrics().heightPixels*0.7));
                final TextView dial_delete_btn = dial_delete.findViewById(R.id.dial_delete);
                final TextView dial_cancel = dial_delete.findViewById(R.id.dial_cancel);
                final TextView txt_del_goal = dial_delete.findViewById(R.id.txt_del_goal);
                final TextView txt_del_payment = dial_delete.findViewById(R.id.txt_del_payment);
                txt_del_goal.setVisibility(View.GONE);
                txt_del_payment.setVisibility(View.VISIBLE);
                dial_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        edit_del_layout.setVisibility(View.VISIBLE);
                        editDelGoal.show();
                        dial_delete.dismiss();
                    }
                });
                dial_delete_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes by the payment's row id, then refreshes so the totals and
                        // progress follow.
                        dbHelper.deletePayment(paymentModel.getId());
                        Log.e("tag", "p is :  " + paymentModel.getId());
                        setArrayListOfPayment();
                        dial_delete.dismiss();
                    }
                });
                dial_delete.show();
                editDelGoal.dismiss();
            }
        });
        editDelGoal.show();
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog editPayment = new Dialog(DetailGoalActivity.this);
                editPayment.setContentView(R.layout.alertdialog_new_payment);
                editPayment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                editPayment.getWindow().setLayout((int)(getResources().getDisplayMetrics().widthPixels*0.9),(int)(getResources().getDisplayMetrics().heightPixels*0.7));
                final TextView dialog_cancel = editPayment.findViewById(R.id.dialog_cancel);
                final TextView dialog_save = editPayment.findViewById(R.id.dialog_save);
                final EditText dialog_edit = editPayment.findViewById(R.id.dialog_enter_amount);
                // Prefills the current amount with the cursor at its end so it can be edited in
                // place.
                dialog_edit.setText("" + paymentModel.getSave_amount());
                dialog_edit.setSelection(dialog_edit.getText().length());
                dialog_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the add dialog, empty input here leaves the dialog open and
                        // writes nothing.
                        if (dialog_edit.getText().toString().equalsIgnoreCase("")) {
                            amount = 0;
                        } else {
                            amount = Long.parseLong(dialog_edit.getText().toString());
                            // Overwrites only the saved amount; the payment's date stays as first
                            // recorded.
                            dbHelper.updateSavedAmount(paymentModel.getId(), amount);
                            setArrayListOfPayment();
                            editPayment.dismiss();
                        }
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editPayment.dismiss();
                    }
                });
                editPayment.show();
                // The options dialog closes once the edit dialog is up and is not reopened on
                // cancel.
                editDelGoal.dismiss();
            }
        });
    }
}
