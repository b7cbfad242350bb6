/*
 * Tracks every activity through lifecycle callbacks registered in onCreate and keeps two pieces of
 * process state. LauncherMain.mAppActivity points at the game's main activity while it exists, and
 * a count of started activities shows when the app has gone fully into the background. The main
 * activity is recognised by comparing getLocalClassName with MAIN_ACTIVITY_NAME.
 */
package com.zalsarel.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.zalsarel.activity.LauncherMain;

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    protected static String MAIN_ACTIVITY_NAME = "org.cocos2dx.javascript.AppActivity";
    protected int mActivityCount = 0;
    protected boolean enteredBackground = false; // 已进入后台


    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getLocalClassName().equals(MAIN_ACTIVITY_NAME)) {
            LauncherMain.mAppActivity = activity;
        }


    }

    @Override
    public void onActivityStarted(Activity activity) {

        // Paired with the decrement in onActivityStopped, so the count is the number of activities
        // currently started.
        mActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        mActivityCount--;

        Log.d("TAG", "onActivityStopped: " + activity.getLocalClassName());

        if (activity.getLocalClassName().equals(MAIN_ACTIVITY_NAME)) {
            // This is cleared when finishing or destroyed, so a main activity that is stopped but
            // kept still stops LauncherMain from starting a second one.
            if (activity.isFinishing()) {
                LauncherMain.mAppActivity = null;
            }
            // The background flag is set only when the last activity to stop is the main one, and
            // nothing here sets it back to false.
            if (mActivityCount == 0) {
                enteredBackground = true;
                Log.e("Application", "onActivityStopped: 真退到后台！！！！");
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Also clears the reference when the main activity is destroyed without having been
        // finishing when it stopped.
        if (LauncherMain.mAppActivity == activity) {
            LauncherMain.mAppActivity = null;
        }

    }
}
