/*
 * Captures the application context once, in onCreate, into a static field that outlives any
 * activity.
 */
package com.valrarix.buckit.appglobalcontext;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application, named in the manifest. Adapters that get no Context of their own reach
 * the application context through getAppContext().
 */
public class GlobalContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        // Returns null if called before onCreate has run.
        return context;
    }
}
