/*
 * Checks what the launcher does on start: a fresh install ends on the policy screen with its
 * consent dialog, a live game screen makes the launcher finish at once, and a missing target class
 * leaves the launcher open with a toast.
 */
package com.solsalia.clearstar.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.zalsarel.activity.LauncherMain;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTest {

    /** The README's start command: launches the app and prints what the screen shows. */
    @Test
    public void start() throws Exception {
        // launch follows each started activity, so this is the last screen reached.
        Activity screen = launch().get();
        System.out.println("Screen: " + screen.getClass().getName());
        if (screen instanceof AppActivity) {
            System.out.println("Page: " + shadowOf(page(screen)).getLastLoadedUrl());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
            System.out.println("Buttons: [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                    + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        // With no saved consent the chain stops at PolicyActivity with its dialog still open.
        assertTrue(screen instanceof PolicyActivity);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void launcherOnlyClosesWhileTheGameScreenLives() {
        // Any non-null activity counts as a living game screen here.
        LauncherMain.mAppActivity = new Activity();
        Activity launcher = Robolectric.buildActivity(LauncherMain.class).setup().get();
        assertTrue(launcher.isFinishing());
        // Nothing is started: the launcher just finishes.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void launcherWithoutTargetShowsItsMessageAndStays() {
        LauncherMain.mMainActivityClass = null;
        Activity launcher = Robolectric.buildActivity(LauncherMain.class).setup().get();
        // Without a target class the launcher neither finishes nor starts anything, and the toast
        // names the field to set.
        assertFalse(launcher.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请在LauncherMain启动前设置：LauncherMain.mMainActivityClass = AppActivity.class;", ShadowToast.getTextOfLatestToast());
    }
}
