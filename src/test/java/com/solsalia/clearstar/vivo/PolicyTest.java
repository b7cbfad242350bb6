/*
 * Covers the consent dialog on first launch: its link, agreeing and refusing. Agreement is stored
 * under the policy key with SPUtil and must carry over to later starts, while refusal must end the
 * process and store nothing.
 */
package com.solsalia.clearstar.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zalsarel.activity.LauncherMain;
import com.zalsarel.utils.SPUtil;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

public class PolicyTest extends AppTest {

    @Test
    public void linkOpensThePolicyPageAndOnlyTheButtonsCloseTheDialog() throws Exception {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The message keeps the ClickableSpans PrivacyUtil put over the links; calling onClick on
        // the first one simulates a tap.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://cdn.policy-site.example/private-policy/%E6%AC%A2%E4%B9%90%E7%A0%B8%E5%86%B0%E5%9D%97.html", intent.getDataString());
        // The click starts a view intent for the policy page while the dialog stays open and not
        // cancelable.
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void agreeSavesAndOpensTheGameAlsoOnLaterStarts() throws Exception {
        Activity policy = launch().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Agreement is saved as a Boolean true, which SPUtil keeps typed.
        assertEquals(true, SPUtil.get(app, "policy", false));
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());

        // Clearing the target and rerunning the application's onCreate imitates a later process
        // start; the launch still reaches the game without a prompt.
        LauncherMain.mMainActivityClass = null;
        app.onCreate();
        assertTrue(launch().get() instanceof AppActivity);
    }

    @Test
    public void refuseEndsTheProcessWithoutSaving() throws Exception {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A security manager that refuses exitVM turns System.exit into a SecurityException, so
        // the test sees the exit status instead of the JVM stopping.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException(permission.getName());
                }
            }
        });
        String exit = null;
        try {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally so the check affects only this click.
            System.setSecurityManager(null);
        }
        // exitVM.0 means System.exit(0) was called.
        assertEquals("exitVM.0", exit);
        // A null default proves no policy value was written.
        assertNull(SPUtil.get(app, "policy", null));
    }
}
