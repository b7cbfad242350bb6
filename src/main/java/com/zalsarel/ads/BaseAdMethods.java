/*
 * Ad contract: one show call per ad kind; the banner takes a visibility flag, video a callback and
 * its parameters.
 */
package com.zalsarel.ads;

/**
 * 广告方法
 */
public interface BaseAdMethods {

    void showBoxAd();

    void showInsertAd();

    void showFullScreenAd();

    void showSplashAd();

    void showBannerAd(boolean visible);

    void showVideoAd(String callbackFunc, String params);
}
