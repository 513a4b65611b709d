/*
 * Base for an SDK bridge that the game drives: init stores the activity and the callback, then
 * hands off to onInit. After that the game calls the abstract hooks for lifecycle, ads, pay,
 * rating and sharing, and results come back through the shared callback.
 */
package com.rennonix.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class YiUSDKBase
{
    /**
     * Static, so one init replaces the callback seen by every instance of every subclass.
     */
    protected static YiUSDKCallback m_callback;
    protected Activity m_Activity;
    protected Context m_Context;

    //--游戏启动时调用：交出Activity和回调
    public void init(Activity act, YiUSDKCallback callback) {
        m_Activity = act;
        m_Context = act;
        m_callback = callback;
        // Runs after the fields are set, so onInit may already use them; the activity is passed as
        // both arguments.
        onInit(act, act);
    }

    public abstract void onInit(Activity act, Context context);
    public abstract void OnEnterQuest(int count);
    public abstract void onDoInitQuery();
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract boolean onBackPressed();
    public abstract void onPause();
    public abstract void onResume();
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void onRestart();
    public abstract boolean canShowExit();
    public abstract void onShowExit();
    public abstract void doPay(String itemid);
    public abstract void doIapComment(String appDes);
    public abstract void doShowVideo();
    public abstract void doShowInterstitialAd();
    public abstract void doShowBanner(boolean bShow);
    public abstract void doShareGameLink(String gameLink);
}
