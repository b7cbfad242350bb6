/*
 * JavaScript bridge for this build: it extends the shared helper base, runs script in the game
 * WebView, logs analytics events instead of sending them, and starts share and store-review
 * intents through the context the base holds.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.solsalia.clearstar.vivo.R;
import com.zalsarel.SdkHelperBase;

/**
 * 游戏页面的JS接口
 */
public class SdkHelper extends SdkHelperBase {

    private final WebView webView;

    public SdkHelper(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void evalJS(final String script) {
        // JavaScript interface calls arrive on a background thread, while evaluateJavascript must
        // run on the UI thread, so the call is posted there.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * 本渠道没有统计SDK，只打印日志
     */
    @JavascriptInterface
    @Override
    public void reportEvent(String eventId, String param) {
        Log.i("SdkHelper", "reportEvent: " + eventId + " " + param);
    }

    @JavascriptInterface
    @Override
    public void doShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Only the app name is shared, as plain text; createChooser with a null title always shows
        // the system picker.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 打开应用商店的本应用页面
     */
    @JavascriptInterface
    @Override
    public void doReview() {
        // A market: URI needs an installed app that handles it; with none, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
