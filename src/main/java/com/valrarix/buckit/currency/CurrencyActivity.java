/*
 * Shows the currencies read from "curency.json" and saves the one the user picks. onCreate fetches
 * the array through the two Json methods, which pass the work to GetJsonData and
 * GetJsonObjectArray. It builds a CurrencyModel from each object's "name", "cc" and "symbol"
 * values and gives the list to CurrencyAdapter together with the saved country name. The adapter
 * reports a tapped row through currency_tick, which indexes the same list and stores that
 * currency's symbol and name in PrefUtils.
 */
package com.valrarix.buckit.currency;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valrarix.buckit.GetJSON.GetJsonData;
import com.valrarix.buckit.GetJSON.GetJsonObjectArray;
import com.valrarix.buckit.GetJSON.Json;
import com.valrarix.buckit.R;
import com.valrarix.buckit.sharedpreferences.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyActivity extends AppCompatActivity implements Json, CurrencyInterface {
    private CurrencyAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<CurrencyModel> currencyModelArrayList;
    PrefUtils prefUtils;
    ImageView back_btn;
    private CurrencyModel currencyModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency);
        init();
        // Must be set before the adapter is built, since the saved country name is read from it
        // there and currency_tick writes through it.
        prefUtils = PrefUtils.getInstance(this);

        JSONArray jSonData = getJSonData("curency.json");
        ArrayList<JSONObject> objectArrayList = getArrayListFromJSONArray(jSonData);
        Log.e("tagg", "onCreate: " + objectArrayList);
        currencyModelArrayList = new ArrayList<CurrencyModel>();
        for (int i = 0; i < objectArrayList.size(); i++) {
            JSONObject object = objectArrayList.get(i);
            try {
                // An object that lacks any of the three keys throws JSONException and is skipped,
                // so list positions count only the entries that parsed.
                currencyModelArrayList.add(new CurrencyModel(object.getString("name"), object.getString("cc"), object.getString("symbol")));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new LinearLayoutManager is vertical, so the divider it is built from draws lines
        // between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);

        // this is passed twice: once as the Context and once as the CurrencyInterface that
        // receives taps.
        CurrencyAdapter adapter = new CurrencyAdapter(this, currencyModelArrayList, this, prefUtils.getCountryName());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void init() {
        back_btn = findViewById(R.id.back_btn);
        recyclerView = findViewById(R.id.recyclerview_currency);
    }

    @Override
    public JSONArray getJSonData(String str) {
        return new GetJsonData().getJsonArray(str);
    }

    @Override
    public ArrayList<JSONObject> getArrayListFromJSONArray(JSONArray jsonArray) {
        return new GetJsonObjectArray().getJsonObjects(jsonArray);
    }

    @Override
    public void currency_tick(int position) {
        // The position comes from the adapter, which holds this same list, so the index matches
        // the tapped row.
        currencyModel = currencyModelArrayList.get(position);
        Log.d("tick", "currency_tick: " + currencyModel.getCountrySymbol());
        prefUtils.setSymbol(currencyModel.getCountrySymbol());
        // The name is saved so that next time the adapter can tick the matching row.
        prefUtils.setCountryName(currencyModel.getCountryName());
    }
}
