/*
 * Exercises the game screen's JavaScript-facing helper methods after the launcher has opened it,
 * checking their effects through Robolectric shadows: loaded URL, evaluated script, vibrator,
 * started intents, clipboard and log. started() pops the next intent the application recorded, so
 * each assertion consumes one start, and null means nothing was started.
 */
package com.solsalia.clearstar.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.zalsarel.activity.LauncherMain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

public class GameScreenTest extends AppTest {

    @Before
    public void openTheGame() throws Exception {
        openGame();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gameScreenLoadsThePageAndIsTrackedUntilItFinishesOrIsDestroyed() throws Exception {
        assertEquals("file:///android_asset/index.html", shadowOf(page(game.get())).getLastLoadedUrl());
        assertNotNull(sdkHelper);
        assertSame(game.get(), LauncherMain.mAppActivity);
        // With finish() called first, pausing and stopping already clears the tracked game screen.
        game.get().finish();
        game.pause().stop();
        assertNull(LauncherMain.mAppActivity);

        openGame();
        // Without finish(), a stop alone keeps the screen tracked; only destroy clears it.
        game.pause().stop();
        assertSame(game.get(), LauncherMain.mAppActivity);
        game.destroy();
        assertNull(LauncherMain.mAppActivity);
    }

    @Test
    public void initedSendsThisDevicesInfo() {
        // Fixing the Android ID makes the deviceId in the expected script known; model and brand
        // come from Build.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        sdkHelper.inited();
        // inited replies by assigning window.systemInfo in the page, so the last evaluated script
        // is the whole reply.
        assertEquals("window.systemInfo = {deviceId:'a1b2c3',phoneModel:'" + Build.MODEL + "',phoneBrand:'" + Build.BRAND + "'}",
                shadowOf(page(game.get())).getLastEvaluatedJavascript());
    }

    @Test
    public void doVibrateVibratesForTheGivenTime() {
        // Only the 200 ms duration is checked; the first argument is not.
        sdkHelper.doVibrate(0, 200);
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(200, vibrator.getMilliseconds());
    }

    @Test
    public void openUrlUsesTheSystemBrowserElseAChooser() {
        // Activity checks are off by default, so the intent naming the system browser activity is
        // recorded without being resolved.
        sdkHelper.openURL("https://example.com/");
        Intent intent = started();
        assertEquals("com.android.browser.BrowserActivity", intent.getComponent().getClassName());
        assertEquals("https://example.com/", intent.getDataString());

        // Turning checks on makes the browser component fail to resolve, since it is not installed
        // here, forcing openURL onto its fallback; the chooser is registered so that fallback can
        // start.
        shadowOf(app).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "android.Chooser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        sdkHelper.openURL("https://example.com/");
        intent = started();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The chooser wraps the original view intent as EXTRA_INTENT, which still carries the URL.
        assertEquals("https://example.com/", ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void openAppLaunchesAnInstalledAppElseAWebPage() {
        // A MAIN activity in the launcher category makes the package launchable, so openApp starts
        // exactly that component.
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
        sdkHelper.openApp("com.example.other");
        assertEquals(other, started().getComponent());

        // An unknown package falls back to a fixed web page.
        sdkHelper.openApp("com.example.absent");
        assertEquals("https://www.baidu.com", started().getDataString());

        // This package is installed but has no launcher activity, hence no launch intent, and
        // openApp then starts nothing.
        PackageInfo serviceOnly = new PackageInfo();
        serviceOnly.packageName = "com.example.service";
        shadowOf(app.getPackageManager()).installPackage(serviceOnly);
        sdkHelper.openApp("com.example.service");
        assertNull(started());
    }

    @Test
    public void copyToClipboardHoldsTheText() {
        // Non-ASCII text checks that the clip keeps the string unchanged.
        sdkHelper.copyToClipboard("邀请码 42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reportEventIsLogged() {
        sdkHelper.reportEvent("level_up", "{\"level\":3}");
        // Only the first SdkHelper log entry is checked: INFO level and both arguments in the
        // message.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("SdkHelper").get(0);
        assertEquals(Log.INFO, item.type);
        assertTrue(item.msg.contains("level_up") && item.msg.contains("{\"level\":3}"));
    }

    @Test
    public void doShareSendsTheAppNameThroughAChooser() {
        sdkHelper.doShare();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must equal the app_name string resource.
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void doReviewOpensThisAppInTheStore() {
        sdkHelper.doReview();
        // The expected id is this app's package name.
        assertEquals("market://details?id=com.solsalia.clearstar.vivo", started().getDataString());
    }
}
