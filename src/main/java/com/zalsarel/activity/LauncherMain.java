/*
 * Acts as a relay entry activity: it closes at once if the game activity already exists, and
 * otherwise starts whatever class mMainActivityClass holds, then finishes. That class must be set
 * before this runs; if it is null, an error is logged and shown as a toast, and this activity
 * stays open.
 */
package com.zalsarel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class LauncherMain extends Activity {

    public static Activity mAppActivity = null; //只保留启动游戏本身的首页
    public static Class<? extends Activity> mMainActivityClass = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAppActivity != null){
            finish();
        }else {
            if (mMainActivityClass == null){
                System.err.println("请在LauncherMain启动前设置：LauncherMain.mMainActivityClass = AppActivity.class;");
                Toast.makeText(getApplicationContext(), "请在LauncherMain启动前设置：LauncherMain.mMainActivityClass = AppActivity.class;", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(LauncherMain.this, mMainActivityClass);
            startActivity(intent);
            finish();
        }
    }
}
