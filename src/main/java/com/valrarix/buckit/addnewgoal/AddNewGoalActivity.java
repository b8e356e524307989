/*
 * Creates or edits a savings goal. onCreate reads the "screenstatus" and "gson" extras and turns
 * the JSON into a GoalModel. It binds the views, fills them when editing, then attaches the
 * listeners. Save reads the title, description and amount. When the status is 0 it needs a title
 * and an amount and inserts a new row; otherwise it needs only a title and updates the loaded
 * goal's row by its id. Either way it then finishes. The favourite toggle keeps its state in
 * isStart and isFavourite, which isFavBtn flips together.
 */
package com.valrarix.buckit.addnewgoal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrarix.buckit.R;
import com.valrarix.buckit.database.dbhelper.DBHelper;
import com.valrarix.buckit.database.model.GoalModel;

public class AddNewGoalActivity extends AppCompatActivity {
    /**
     * True means the next isFavBtn call marks the goal as a favourite, so on a new goal the first
     * tap sets it.
     */
    private boolean isStart = true;
    EditText edit_title, edit_description, edit_total_amount;
    String title, description;
    Button save_btn;
    ImageView back_btn;
    private ImageView btn_fav;

    private GoalModel goalModel;
    long total;
    TextView heading, update_heading;
    private int screenstatus;
    DBHelper dbHelper;

    /**
     * Saved with the goal as 0 or 1; it stays 0 unless the toggle or setdata changes it.
     */
    private int isFavourite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_goal);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        dbHelper = new DBHelper(this);
        // Is -1 when the extra is absent; setdata fills the form only for 1, and save inserts only
        // for 0.
        screenstatus = getIntent().getIntExtra("screenstatus", -1);
        String gson = getIntent().getStringExtra("gson");
        Gson mgson = new Gson();
        // Only read when editing, by setdata and by the update branch's getGoalId.
        goalModel = mgson.fromJson(gson, GoalModel.class);
        // init must run first because setdata writes into the views it looks up.
        init();
        setdata();
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (screenstatus == 0) {
                    update_heading.setVisibility(View.GONE);
                    heading.setVisibility(View.VISIBLE);

                    title = edit_title.getText().toString();
                    description = edit_description.getText().toString();
                    // A blank amount counts as 0. Long.parseLong throws NumberFormatException for
                    // anything but a whole number. The field takes at most 18 digits, so the value
                    // stays within long range.
                    if (edit_total_amount.getText().toString().equalsIgnoreCase(""))
                        total = 0;
                    else
                        total = Long.parseLong(edit_total_amount.getText().toString());


                    // Checks the raw text, not total, because a blank amount has already been
                    // turned into 0 above and must still be rejected for a new goal.
                    if (TextUtils.isEmpty(edit_title.getText().toString()) || TextUtils.isEmpty(edit_total_amount.getText().toString())) {
                        if (TextUtils.isEmpty(edit_title.getText().toString())) {
                            edit_title.setError("Title is required");
                            edit_title.startAnimation(shakeError());
                        }
                        if (TextUtils.isEmpty(edit_total_amount.getText().toString())) {
                            edit_total_amount.setError("Amount is required");
                            edit_total_amount.startAnimation(shakeError());
                        }
                        // Both empty fields are flagged and shaken at once before returning, and
                        // nothing is written.
                        return;
                    }

                    dbHelper.insertIntoTableAddNewGoal(new GoalModel(title, description, total, isFavourite));
                    finish();
                } else {

                    title = edit_title.getText().toString();
                    description = edit_description.getText().toString();
                    if (edit_total_amount.getText().toString().equalsIgnoreCase(""))
                        total = 0;
                    else
                        total = Long.parseLong(edit_total_amount.getText().toString());

                    // Editing needs only a title, so clearing the amount saves the goal with a
                    // total of 0.
                    if (TextUtils.isEmpty(edit_title.getText().toString())) {
                        edit_title.setError("Title is required");
                        edit_title.startAnimation(shakeError());
                        return;
                    }

                    // The row is found by the loaded goal's id; the new values come from the
                    // fields.
                    dbHelper.updateNewGoal(goalModel.getGoalId(), title, description, total, isFavourite);
                    finish();
                }
            }

        });
        btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFavBtn();
            }
        });

    }

    /**
     * Sets the icon and isFavourite from isStart, then inverts isStart. Example: isStart true
     * gives icon favourite and isFavourite 1, and isStart becomes false, so the next tap gives
     * unfavourite and 0.
     */
    private void isFavBtn() {
        if (isStart) {
            btn_fav.setImageResource(R.drawable.favourite_icon);
            isFavourite = 1;
        } else {
            btn_fav.setImageResource(R.drawable.unfavourite_icon);
            isFavourite = 0;
        }
        isStart = !isStart;
    }

    private void setdata() {
        if (screenstatus == 1) {
            update_heading.setVisibility(View.VISIBLE);
            heading.setVisibility(View.GONE);
            edit_title.setText(goalModel.getTitle());
            edit_description.setText(goalModel.getDescription());
            // Concatenating with "" turns the long total into text for the field.
            edit_total_amount.setText("" + goalModel.getTotal_amount());
            // isStart follows the loaded goal, so the call below shows its own favourite state
            // and keeps its isFavourite. The next tap flips it.
            isStart = goalModel.getIsFavourite() != 0;
            isFavBtn();
        }

    }

    /**
     * Moves the view between 0 and 10 pixels along x. CycleInterpolator(7) repeats that motion
     * seven times within the 500 ms, which makes the field shake.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    private void init() {
        back_btn = findViewById(R.id.back_btn);
        save_btn = findViewById(R.id.save_goal);
        edit_title = findViewById(R.id.edit_title);
        edit_description = findViewById(R.id.edit_description);
        edit_total_amount = findViewById(R.id.edit_total_amount);
        heading = findViewById(R.id.txt_heading);
        update_heading = findViewById(R.id.update_txt_heading);
        btn_fav = findViewById(R.id.btn_favourite);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
