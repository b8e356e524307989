/*
 * Builds the settings screen from activity_setting and wires two clicks: the back button finishes
 * this activity, and the currency row starts CurrencyActivity on top of it.
 */
package com.valrarix.buckit.settingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valrarix.buckit.R;
import com.valrarix.buckit.currency.CurrencyActivity;

/**
 * Settings screen. Its one row opens the currency list.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to the screen that started settings, and nothing is saved
                // here.
                finish();
            }
        });
        findViewById(R.id.currency_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings is not finished here, so it stays in the back stack under the currency
                // list.
                startActivity(new Intent(SettingActivity.this, CurrencyActivity.class));
            }
        });
    }
}
