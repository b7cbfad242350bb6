/*
 * Holds the state shared by each concrete ad implementation: the host Activity, the ad parameters
 * and the SdkHelperBase that carries results back to the game script. init stores these three and
 * then calls initSdk, initAds and checkSplashAd in that order, so both subclass hooks can rely on
 * the fields being set. Subclasses also get toasts posted to the UI thread, a full-window
 * container for native ad views that is made on first use, and setCallback for reporting ad
 * results to script.
 */
package com.zalsarel.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalsarel.SdkHelperBase;
import com.zalsarel.utils.SPUtil;

import java.util.HashMap;

/**
 * 广告管理者
 */
public abstract class BaseAdManager implements BaseAdMethods {

    protected Activity activity = null;
    protected BaseAdParams params = null;
    protected SdkHelperBase sdkHelper = null;

    /**
     * Banner等不在H5页面显示的组件的放置容器，首次获取时自动生成
     */
    protected ViewGroup rootView;

    public void init(Activity activity, SdkHelperBase sdkHelperBase, BaseAdParams params) {
        this.activity = activity;
        this.sdkHelper = sdkHelperBase;
        this.params = params;
        initSdk();
        initAds();
        checkSplashAd();
    }

    /**
     * 检查闪屏广告，非首次启动时显示
     */
    protected void checkSplashAd() {
        // "new" defaults to true and is set to false just after, so the splash ad is skipped on
        // the first launch and shown on every later one.
        boolean isNewUser = (boolean) SPUtil.get(this.activity, "new", true);
        if (!isNewUser) {
            showSplashAd();
        }
        SPUtil.put(this.activity, "new", false);
    }

    protected abstract void initSdk();
    protected abstract void initAds();

    public Context getContext() {
        return this.activity;
    }


    public ViewGroup getRootView() {
        if (this.rootView == null) {
            // Made once as a full-size RelativeLayout added over the window's decor view; as with
            // any view change, this must run on the UI thread.
            this.rootView = new RelativeLayout(activity);
            ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            vg.addView(rootView, layoutParams);
        }
        return this.rootView;
    }

    public void makeToast(final int duration, final String text) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), text, duration).show();
            }
        });
    }

    public void evalJS(String script) {
        this.sdkHelper.evalJS(script);
    }

    /**
     * 播放完整广告后设置广告播放完毕回调返回
     *
     * @param errCode
     * @param data
     */
    public void setCallback(int errCode, HashMap data) {
        // data must hold a "callbackId" entry; the whole map, id included, is also sent as the
        // callback's data.
        sdkHelper.doCallbackJs((String) data.get("callbackId"), errCode, data);
    }
}
