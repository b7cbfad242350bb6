/*
 * Picks LauncherMain's target once per process from the stored "policy" flag: AppActivity when the
 * user has already agreed, PolicyActivity otherwise.
 */
package com.zalsarel.app;

import com.solsalia.clearstar.vivo.PolicyActivity;
import com.zalsarel.activity.LauncherMain;
import com.zalsarel.application.BaseApplication;
import com.zalsarel.utils.SPUtil;

import org.cocos2dx.javascript.AppActivity;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initConf();
    }


    private void initConf() {
        // A missing flag counts as not agreed.
        boolean isAgree = (boolean) SPUtil.get(getApplicationContext(), "policy", false);
        if (isAgree){
            LauncherMain.mMainActivityClass = AppActivity.class;
        }else {
            LauncherMain.mMainActivityClass = PolicyActivity.class;
        }
    }
    private void initSdks(){
        initUmengSdk();
    }

    private void initUmengSdk() {
    }

}
