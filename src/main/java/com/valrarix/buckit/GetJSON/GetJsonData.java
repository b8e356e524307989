/*
 * Opens the named asset through GlobalContext's application context, so that Application's
 * onCreate must already have run, then copies every byte into memory and parses the result as one
 * JSON array.
 */
package com.valrarix.buckit.GetJSON;

import com.valrarix.buckit.appglobalcontext.GlobalContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads a JSON array from an asset file of the app. A file that can't be read or parsed gives an
 * empty array.
 */
public class GetJsonData {

    public JSONArray getJsonArray(String name) {
        try (InputStream inputStream = GlobalContext.getAppContext().getAssets().open(name)) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                content.write(buffer, 0, read);
            }
            // Decoding only after the loop keeps a multi-byte UTF-8 character whole even when two
            // 4096-byte reads split it.
            return new JSONArray(content.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }
}
