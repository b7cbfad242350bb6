package com.solsalia.clearstar.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalsarel.SdkHelperBase;
import com.zalsarel.activity.LauncherMain;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<? extends Activity> game;
    protected SdkHelperBase sdkHelper;

    /** The test JVM is one process for all tests: a new start has no game screen yet. */
    @Before
    public void newProcess() {
        LauncherMain.mAppActivity = null;
    }

    /** Starts the manifest's launcher activity as Android does and follows each activity started; returns the last. */
    protected ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
            intent = shadowOf(app).getNextStartedActivity();
        }
        idle();
        return controller;
    }

    /** Opens the game screen from the launcher, as once the user agreed, and takes the helper bound to its page. */
    protected void openGame() throws Exception {
        LauncherMain.mMainActivityClass = AppActivity.class;
        game = launch();
        sdkHelper = (SdkHelperBase) shadowOf(page(game.get())).getJavascriptInterface("SdkHelper");
    }

    /** The game screen's WebView. */
    protected WebView page(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
