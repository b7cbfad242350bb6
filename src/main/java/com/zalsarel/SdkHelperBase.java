/*
 * Bridges a JavaScript game page to native Android features: script calls the @JavascriptInterface
 * methods, and results go back as script through evalJS, which each subclass implements. init must
 * run first, because it stores the Activity and ad manager that nearly every other method
 * dereferences, and it hands this helper to the manager, which later calls doCallbackJs when an ad
 * finishes. Ad requests go to the manager unchanged. Device info, vibration, opening a browser or
 * another app, and the clipboard are handled here against the stored Activity.
 */
package com.zalsarel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.zalsarel.ads.BaseAdManager;
import com.zalsarel.ads.BaseAdParams;
import com.zalsarel.base.R;
import com.zalsarel.utils.DeviceUtil;

/**
 * sdk相关辅助方法
 */
public abstract class SdkHelperBase {

    /**
     * init 时设置
     */
    protected Activity context = null;
    /**
     * Receives the requests forwarded by the show* methods; null until init.
     */
    protected BaseAdManager manager = null;

    /**
     * 初始化
     *
     * @param context
     */
    public <T extends BaseAdManager> void init(Activity context, T manager, BaseAdParams params) {
        this.context = context;
        this.manager = manager;
        // Both fields are set before manager.init, so any call the manager makes back into this
        // helper during its setup finds them filled.
        manager.init(context, this, params);
    }

    /**
     * 初始化完成
     *
     */
    @JavascriptInterface
    public void inited() {


        // Builds a script that assigns an object literal to window.systemInfo, e.g. device id abc,
        // model X1 and brand Y give window.systemInfo =
        // {deviceId:'abc',phoneModel:'X1',phoneBrand:'Y'}.
        StringBuilder builder = new StringBuilder();
        builder.append("window.systemInfo = ").append(
                String.format("{deviceId:'%s',phoneModel:'%s',phoneBrand:'%s'}",
                        DeviceUtil.getDeviceId(context), DeviceUtil.getPhoneModel(), DeviceUtil.getPhoneBrand()));
        evalJS(builder.toString());
    }

    /**
     * 震动
     *
     * @param shortType 震动类型（未使用）
     * @param time      震动时长
     */
    @JavascriptInterface
    public void doVibrate(int shortType, int time) {
        // time is the vibration length in milliseconds; shortType is not read.
        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    @JavascriptInterface
    public abstract void reportEvent(String eventId, String param);

    @JavascriptInterface
    public void doShare() {

    }

    @JavascriptInterface
    public void doReview() {

    }

    /**
     * 打开浏览器并跳转到指定url
     *
     * @param url
     */
    @JavascriptInterface
    public void openURL(final String url) {
        // WebView calls JavascriptInterface methods on a background thread, so the intent launch
        // is posted to the UI thread.
        this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    context.startActivity(intent);
                } catch (Exception e) {
                    // 找不到系统浏览器时改用选择器打开网址
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(
                            Intent.createChooser(intent, context.getString(R.string.tips_choose_browser))
                    );
                }

            }
        });


    }

    /**
     * 打开业指定定包名的app
     *
     * @param packageName
     */
    @JavascriptInterface
    public void openApp(String packageName) {


        PackageManager packageManager = context.getPackageManager();
        // Launches only when the package is installed and has a launch intent; an installed
        // package with no launcher entry does nothing.
        if (checkPackageInfo(packageName)) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            // 找不到应用
            Log.w("SdkHelper", "openApp: 没有安装目标应用 -> " + packageName);
            // A package that is not installed falls back to opening a fixed web page through
            // openURL.
            openURL("https://www.baidu.com");
        }
    }


    // 通过包名判断是否有对应的app
    private boolean checkPackageInfo(String packageName) {
        // getPackageInfo throws NameNotFoundException for an unknown package, which leaves this
        // null and makes the method return false.
        PackageInfo packageInfo = null;
        try {
            // 第二个参数表示获取包名程序清单类型
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 复制文案到剪切板
     *
     * @param content 文案
     */
    @JavascriptInterface
    public void copyToClipboard(String content) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData clipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(clipData);
    }

    /**
     * 显示miniGameBox广告
     */
    @JavascriptInterface
    public void showBoxAd() {
        manager.showBoxAd();
    }

    /**
     * 显示插屏广告
     */
    @JavascriptInterface
    public void showInsertAd() {
        manager.showInsertAd();
    }

    /**
     * 显示全屏视频
     */
    @JavascriptInterface
    public void showFullScreenAd() {
        manager.showFullScreenAd();
    }

    /**
     * 显示闪屏广告
     */
    @JavascriptInterface
    public void showSplashAd() {
        manager.showSplashAd();
    }

    /**
     * 显示/隐藏banner
     *
     * @param visible
     */
    @JavascriptInterface
    public void showBannerAd(boolean visible) {
        manager.showBannerAd(visible);
    }

    @JavascriptInterface
    public void showVideoAd(String callbackFunc, String params) {
        manager.showVideoAd(callbackFunc, params);
    }

    /**
     * 在游戏界面调用回调函数
     *
     * @param callbackId  js中的callbackId
     * @param errCode     非0表示错误(出错/广告未完成)
     * @param hashMapData hashmap数据
     */
    public void doCallbackJs(String callbackId, int errCode, Object hashMapData) {
        // A null payload becomes an empty object; otherwise Gson turns the map into JSON.
        String stringData = hashMapData == null ? "{}" : new Gson().toJson(hashMapData);
        // callbackId goes in without quotes, so it must already be a valid script expression; e.g.
        // id 7, errCode 0 and null data give
        // setTimeout(()=>{App.doCallbackFunc(7,{errCode:0,data:{}})},250); which runs the callback
        // after 250 ms.
        String script = String.format("setTimeout(()=>{App.doCallbackFunc(%s,{errCode:%d,data:%s})},250);",
                callbackId, errCode, stringData);
        evalJS(script);
    }

    /**
     * Subclasses decide how a script reaches the game page; inited and doCallbackJs both depend on
     * it.
     */
    public abstract void evalJS(final String script);
}
