/*
 * Runs the home screen. It lists goals from DBHelper in the reverse of the order the database
 * returns them, or shows an empty-state image and text when there are none. onCreate wires the
 * views and the add and settings buttons once, and every onResume rebuilds the adapter and reloads
 * the list, so changes made on other screens appear on return. As the GoalDetail host, it receives
 * the more-button position, looks the goal up in the list it shares with the adapter, and offers
 * edit, delete with a confirmation step, or cancel.
 */
package com.valrarix.buckit.mainactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrarix.buckit.R;
import com.valrarix.buckit.addnewgoal.AddNewGoalActivity;
import com.valrarix.buckit.database.dbhelper.DBHelper;
import com.valrarix.buckit.database.model.GoalModel;
import com.valrarix.buckit.settingactivity.SettingActivity;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends AppCompatActivity implements GoalDetail {
    TextView addGoal;
    RecyclerView recyclerView;
    ImageView main_image;
    private AddGoal_ListAdapter adapter;
    DBHelper dbHelper;
    TextView main_txt;
    private ArrayList<GoalModel> arrayList = new ArrayList<>();
    ImageView setting;

    private GoalModel goalModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dbHelper = new DBHelper(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        init();

        addGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, AddNewGoalActivity.class);
                // The add button sends screenstatus 0; the edit path in g_detail sends 1 together
                // with the goal as JSON.
                i.putExtra("screenstatus", 0);
                startActivity(i);
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter on each resume starts empty until setArrayListOfGoal fills it below.
        adapter = new AddGoal_ListAdapter(MainActivity.this);
        recyclerView.setHasFixedSize(true);
        // onResume runs on every return to this screen; add the divider only once
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(MainActivity.this, LinearLayoutManager.VERTICAL));
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setArrayListOfGoal();
    }

    private void setArrayListOfGoal() {
        // The adapter receives this very list object, so the positions it reports to g_detail
        // index straight into arrayList.
        arrayList = dbHelper.getAllGoals();
        if (arrayList != null) {
            // Reversing happens in place before the list reaches the adapter, so row 1 on screen
            // is the last goal in the database's order. When getAllGoals returns null, neither the
            // adapter nor the empty-state views are updated.
            Collections.reverse(arrayList);
            adapter.addall(arrayList);
            setViewVisibility();
        }
    }


    private void setViewVisibility() {

        // Exactly one of the two is visible, the list or the empty-state image and text. This is
        // rechecked after each reload, including the one that follows a delete.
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

    private void init() {


        setting = findViewById(R.id.setting);
        main_image = findViewById(R.id.main_page_image);
        main_txt = findViewById(R.id.main_page_txt);
        addGoal = findViewById(R.id.main_btn_add_new_goal);
        recyclerView = findViewById(R.id.recyclerview_goal);
    }

    @Override
    public void g_detail(int position) {

        // Kept in a field so the edit and delete listeners below act on the goal whose button
        // opened this dialog.
        goalModel = arrayList.get(position);
        Log.e("panionsa", "g_detail: " + goalModel.getGoalId());

        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.alertdialog_edit_delete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog takes 90% of the screen in each direction, e.g. 972 by 1728 pixels on a 1080
        // by 1920 screen.
        double width = getResources().getDisplayMetrics().widthPixels * 0.90;
        double height = getResources().getDisplayMetrics().heightPixels * 0.90;
        dialog.getWindow().setLayout((int) width, (int) height);
        final LinearLayout edit_del_layout = dialog.findViewById(R.id.edit_del);
        final TextView edit = dialog.findViewById(R.id.edit);
        final TextView delete = dialog.findViewById(R.id.delete);
        final TextView cancel = dialog.findViewById(R.id.cancel);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete swaps to a second, shorter confirmation dialog (90% wide, 70% high) and
                // closes the first, so a goal is removed only after a second tap.
                edit_del_layout.setVisibility(View.GONE);
                final Dialog dialog2 = new Dialog(MainActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog2.setContentView(R.layout.alertdialog_delete_goal);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                double width = getResources().getDisplayMetrics().widthPixels * 0.90;
                double height = getResources().getDisplayMetrics().heightPixels * 0.70;
                dialog2.getWindow().setLayout((int) width, (int) height);

                final TextView delete = dialog2.findViewById(R.id.dial_delete);
                final TextView cancel = dialog2.findViewById(R.id.dial_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the goal is deleted by id, the list is reloaded from the database,
                        // which also switches to the empty state when the last goal is removed.
                        dbHelper.deleteGoal(goalModel.getGoalId());
                        setArrayListOfGoal();
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                dialog.dismiss();

            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(MainActivity.this, AddNewGoalActivity.class);
                // The whole goal travels as a Gson JSON string, and screenstatus 1 marks this as
                // an edit. The list reloads when this screen resumes afterwards.
                i.putExtra("gson", new Gson().toJson(goalModel));
                i.putExtra("screenstatus", 1);
                startActivity(i);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
