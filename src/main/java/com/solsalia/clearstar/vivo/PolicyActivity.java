/*
 * Shows the privacy dialog from PrivacyUtil and turns its three buttons into actions: the link
 * button opens the policy page in a browser, agreeing stores the "policy" flag and moves on to the
 * game activity, and refusing ends the process. MyApplication reads that stored flag on the next
 * start to decide whether LauncherMain opens this screen or goes straight to AppActivity.
 */
package com.solsalia.clearstar.vivo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import com.zalsarel.activity.LauncherMain;
import com.zalsarel.utils.PrivacyUtil;
import com.zalsarel.utils.SPUtil;

import org.cocos2dx.javascript.AppActivity;

public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyUtil.createDialog(this, new PrivacyUtil.PrivacyClickListener() {
            @Override
            public void onClickLink(String url) {
                // The policy page is opened through openURL, which moves the intent launch onto
                // the UI thread itself.
                openURL("https://cdn.policy-site.example/private-policy/%E6%AC%A2%E4%B9%90%E7%A0%B8%E5%86%B0%E5%9D%97.html");
            }

            @Override
            public void onClickAgree() {
                // Stored under the same "policy" key that MyApplication.initConf reads at startup.
                SPUtil.put(PolicyActivity.this, "policy", true);
                PolicyActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // MyApplication pointed LauncherMain at PolicyActivity for this process,
                        // so without this swap a later LauncherMain start would bring this screen
                        // back.
                        LauncherMain.mMainActivityClass = AppActivity.class;
                        Intent intent = new Intent(PolicyActivity.this, AppActivity.class);
                        startActivity(intent);
                        // Finishing removes the policy screen so Back from the game does not
                        // return to it.
                        finish();
                    }
                });
            }

            @Override
            public void onClickRefuse() {
                // Refusing ends the whole process with status 0, not just this activity.
                System.exit(0);
            }
        });
    }

    @JavascriptInterface
    public void openURL(final String url) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Names the stock browser activity directly; if that component is absent,
                    // startActivity throws and the catch opens a chooser instead.
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    PolicyActivity.this.startActivity(intent);
                } catch (Exception e) {
                    // 找不到系统浏览器时改用选择器打开网址
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    PolicyActivity.this.startActivity(
                            Intent.createChooser(intent, PolicyActivity.this.getString(R.string.tips_choose_browser))
                    );
                }
            }
        });

    }
}
