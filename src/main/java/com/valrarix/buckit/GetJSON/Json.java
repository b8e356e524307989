/*
 * Declares two steps: fetch a JSONArray for a given string, then split it into a list of
 * JSONObjects.
 */
package com.valrarix.buckit.GetJSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public interface Json {
    JSONArray getJSonData(String str);
    ArrayList<JSONObject> getArrayListFromJSONArray(JSONArray jsonArray);
}
