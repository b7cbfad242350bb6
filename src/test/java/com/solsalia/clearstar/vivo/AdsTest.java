/*
 * Drives each ad call through the helper bound to the game page, after the launcher has opened the
 * game. Placeholder ads appear as alert dialogs, so a check first idles the main looper to run any
 * posted UI work, then reads the newest dialog or view.
 */
package com.solsalia.clearstar.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class AdsTest extends AppTest {

    @Before
    public void openTheGame() throws Exception {
        openGame();
    }

    private AlertDialog shownAd() {
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bannerShowsOverTheGameAndHides() {
        // Tests run on the main thread, so runOnUiThread runs at once and no idle is needed before
        // searching.
        sdkHelper.showBannerAd(true);
        ArrayList<View> found = new ArrayList<>();
        // The banner has no id, so it is found by its text anywhere in the window.
        game.get().getWindow().getDecorView().findViewsWithText(found, "AD", View.FIND_VIEWS_WITH_TEXT);
        View banner = found.get(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The second call reuses the same banner view, so the reference found above still shows
        // the change.
        sdkHelper.showBannerAd(false);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void videoAnswersTheCallbackWatchedOrClosedEarly() {
        sdkHelper.showVideoAd("7", "{}");
        shownAd().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The callback id 7 comes back with errCode 0 for Watched, echoed as callbackId in data,
        // inside a 250 ms setTimeout.
        assertEquals("setTimeout(()=>{App.doCallbackFunc(7,{errCode:0,data:{\"callbackId\":\"7\"}})},250);",
                shadowOf(page(game.get())).getLastEvaluatedJavascript());

        sdkHelper.showVideoAd("7", "{}");
        shownAd().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Close instead gives errCode 1 and a toast saying no reward.
        assertEquals("setTimeout(()=>{App.doCallbackFunc(7,{errCode:1,data:{\"callbackId\":\"7\"}})},250);",
                shadowOf(page(game.get())).getLastEvaluatedJavascript());
        assertEquals("Closed early: no reward", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAdsShowTheirPlaceholderUntilClosed() {
        sdkHelper.showInsertAd();
        assertEquals("Insert AD", shadowOf(shownAd()).getTitle());
        sdkHelper.showFullScreenAd();
        assertEquals("Full screen AD", shadowOf(shownAd()).getTitle());
        sdkHelper.showSplashAd();
        assertEquals("Splash AD", shadowOf(shownAd()).getTitle());
        sdkHelper.showBoxAd();
        AlertDialog box = shownAd();
        assertEquals("Box AD", shadowOf(box).getTitle());
        box.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(box.isShowing());
    }

    @Test
    public void splashShowsOnEveryLaunchButTheFirst() {
        // The game opened in @Before was a first launch and showed no splash; building AppActivity
        // again is a later launch and shows one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("Splash AD", shadowOf(shownAd()).getTitle());
    }
}
