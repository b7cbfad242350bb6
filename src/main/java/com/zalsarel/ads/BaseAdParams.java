package com.zalsarel.ads;

/**
 * 广告初始化参数，由各渠道扩展
 */
public class BaseAdParams {
}
