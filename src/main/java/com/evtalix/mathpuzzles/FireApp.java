/*
 * Application subclass whose onCreate only runs the framework default.
 */
package com.evtalix.mathpuzzles;

import android.app.Application;

public class FireApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
