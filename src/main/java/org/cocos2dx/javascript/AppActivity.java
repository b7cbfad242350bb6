/*
 * Game screen: a JavaScript-enabled WebView loads the bundled index.html, with an SdkHelper
 * exposed to the page as SdkHelper and then initialised with this activity, an AdManager and empty
 * ad parameters.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.solsalia.clearstar.vivo.AdManager;
import com.zalsarel.ads.BaseAdParams;

/**
 * 游戏界面：在WebView中显示H5游戏
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        SdkHelper sdkHelper = new SdkHelper(webView);
        // Registered before loadUrl so the object already exists when the page's first scripts
        // run.
        webView.addJavascriptInterface(sdkHelper, "SdkHelper");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");
        sdkHelper.init(this, new AdManager(), new BaseAdParams());
    }
}
