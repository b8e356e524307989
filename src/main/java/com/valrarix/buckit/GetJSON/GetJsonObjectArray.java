/*
 * Walks the array by index and keeps the order of its entries; an empty array gives an empty list.
 */
package com.valrarix.buckit.GetJSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Flattens a JSONArray into the list of the objects it holds; other entries are left out.
 */
public class GetJsonObjectArray {

    public ArrayList<JSONObject> getJsonObjects(JSONArray jsonArray) {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for strings, numbers, nested arrays and JSON null, which is
            // how those entries are skipped.
            JSONObject object = jsonArray.optJSONObject(i);
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }
}
