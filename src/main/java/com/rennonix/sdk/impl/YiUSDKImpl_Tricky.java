/*
 * Connects the game's base SDK hooks to a MiMo ad worker for banner and interstitial ads, and
 * reports ad events to Umeng analytics. onInit stores the activity and context in static fields
 * that every static ad method reads, so it must run before any banner, interstitial or event call.
 * A rewarded-video request sets isCha and then shows an interstitial; that ad's present or failure
 * callback becomes the video result 1 or 0 passed to m_callback. Purchases report success at once,
 * and the rating method opens a store page or a given link.
 */
package com.rennonix.sdk.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.common.pojo.AdType;
import com.rennonix.sdk.base.YiUSDKBase;

import java.util.HashMap;
import java.util.Map;

public class YiUSDKImpl_Tricky extends YiUSDKBase
{

    /**
     * Interstitial worker, replaced by a new one on every setChaAd call.
     */
    protected static IAdWorker mAdWorker;
    /**
     * Banner worker, replaced on every getbannerAd call and recycled by destroyBanner or after a
     * click.
     */
    protected static IAdWorker BannerAd;
    static final int RC_REQUEST = 10001;
    protected static Activity mActivity;
    protected static Context mContext;

    /**
     * Cleared by the present or failure callback, so a later plain interstitial reports no video
     * result.
     */
    protected static boolean isCha = false; //是否由激励视频触发插屏广告，默认为false
    protected static String chaId = "YOUR_INTERSTITIAL_AD_ID";//插屏广告位Id，和激励广告是一个Id
    protected static String bannerId = "YOUR_BANNER_AD_ID";//横幅广告位Id

    private boolean m_bInitOk = false;           //是否初始化的标识

    private boolean m_bIsFetchingVideo = false;  //是否在请求广告的标识
    private boolean m_bIsFetchingInterstitialAd = false;

    private boolean m_bBanerLoadedOk = false;
    private boolean m_bDebugClearAllItems = false;  //调试开关，是否清空所有道具

    private long mInitSDKTime = 0; //SDK初始化时间
    private boolean mBannerLoaded = false;

    @Override
    public void onInit(Activity act, Context context) {

        // Stored in static fields because the static ad methods and anonymous listeners read them
        // instead of the base class fields.
        mActivity = act;
        mContext = context;

        //--自动轮播图初始化
        initBanner();

        //--开始请求视频广告
        doFetchVideoAd();

        //--开始请求插屏广告
        doFetchInterstitialAd();
    }


    /**
     * Each call adds another full-width container at the bottom of the content view and builds a
     * banner worker into it without loading; doShowBanner loads it afterwards.
     */
    public static void getbannerAd() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.BOTTOM;
        mActivity.addContentView(frameLayout, layoutParams);
        try {
            // If the factory throws, the exception is only printed and BannerAd keeps its previous
            // value, which may be null.
            BannerAd = AdWorkerFactory.getAdWorker(mContext, frameLayout, new MimoAdListener() {
                @Override
                public void onAdLoaded(int i) {
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdFailed(String failedMsg) {
                }


                @Override
                public void onAdPresent() {
                    UmengEvent("bannerAdPop","1");
                }

                @Override
                public void onAdClick() {
                    UmengEvent("bannerAdClick","1");
                    try {

                        // The banner is recycled as soon as it is clicked, so it stays gone until
                        // doShowBanner(true) builds a new one.
                        BannerAd.recycle();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdDismissed() {
                    UmengEvent("bannerAdClose","1");
                }
            }, AdType.AD_BANNER);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void setChaAd() {
        try {
            UmengEvent("insertAdShow","1");
            // Attaching to the decor view lets the interstitial cover the whole window.
            mAdWorker = AdWorkerFactory.getAdWorker(mContext, (ViewGroup) mActivity.getWindow().getDecorView(), new MimoAdListener() {
                @Override
                public void onAdLoaded(int i) {
                    Log.i("jill", "ad chaloaded");
                    try {
                        // Showing only when ready avoids calling show on a worker whose ad is not
                        // yet usable.
                        if (mAdWorker.isReady()) {
                            mAdWorker.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdFailed(String s) {
                    Log.i("jill", "onchaAdFailed");
                    // Failure reports 0 only when the request came from doShowVideo; plain
                    // interstitials report nothing.
                    if (isCha && m_callback != null) m_callback.onViewVideoResult(0);
                    isCha = false;
                }

                @Override
                public void onAdPresent() {
                    Log.i("jill", "onchaAdPresent");
                    if (isCha) {
                        if (m_callback != null) {
                            m_callback.onViewVideoResult(1);
                        }
                        isCha = false;
                    }
                    UmengEvent("insertAdPop","1");

                }

                @Override
                public void onAdClick() {
                    Log.i("jill", "onchaAdClick");
                    UmengEvent("insertAdClick","1");

                }

                @Override
                public void onAdDismissed() {
                    Log.i("jill", "onchaAdDismissed");
                    UmengEvent("insertAdClose","1");

                }
            }, AdType.AD_INTERSTITIAL);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The load runs later on the UI thread; if worker creation failed, mAdWorker may be null
        // or an older worker, and the catch absorbs the resulting error.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdWorker.load(chaId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All ad events are logged under one "showAD" event, with the "type" and "quantity" attributes
     * telling them apart; mActivity must already be set.
     */
    public static void UmengEvent(String type,String quantity) {
        Map<String,String> map = new HashMap<String, String>();//定义map
        map.put("type", type);//将第一个参数按键,第二个参数为相应的内容
        map.put("quantity", quantity);                                          //每次加入一种参数
        MobclickAgent.onEvent(mActivity,"showAD",map);
    }

    @Override
    public void OnEnterQuest(int count) {
        // Shows an interstitial for counts 0, 5, 10 and so on; a count of 3 or 7 shows nothing.
        if (count == 0) {
            setChaAd();
        } else if (count % 5 == 0) {
            setChaAd();
        }
    }

    @Override
    public void onDoInitQuery() {

    }

    private void initBanner() {

    }

    private void loadBanner() {

    }


    /**
     * The null check covers a banner that was never created.
     */
    private void destroyBanner() {
        if (BannerAd != null) BannerAd.recycle();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        destroyBanner();
    }

    @Override
    public void onRestart() {
    }

    @Override
    public boolean canShowExit() {
        return false;
    }

    @Override
    public void onShowExit() {
    }

    @Override
    public void doPay(String itemid) {
        // Reports success code 1 with the item id straight away, with no payment flow.
        if (m_callback != null) m_callback.onPayResult(1, itemid); //直接回调购买成功
    }

    @Override
    public void doIapComment(String appDes) {
        if (m_Context == null) {
            return;
        }

        // An empty argument opens the store page for this app's own package; if no activity
        // handles the market scheme, the web page is opened instead.
        if (appDes.equals("")) {
            final String appPackageName = m_Context.getPackageName();
            try {
                m_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                m_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else {
            m_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appDes)));
        }
    }

    public void doFetchVideoAd() {

    }

    public void doFetchInterstitialAd() {

    }


    @Override
    public void doShowVideo() {
        // The flag is set before setChaAd so the callbacks of the new worker can see it.
        isCha = true;
        setChaAd();
    }

    @Override
    public void doShowInterstitialAd() {

    }

    @Override
    public void doShowBanner(boolean bShow) {
        // Passing false only recycles the current banner; its container stays in the content view.
        if (!bShow) {
            destroyBanner();
            return;
        }
        getbannerAd();
        // new Handler() binds to the calling thread's looper, so the load runs after getbannerAd
        // has added the container and created the worker.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                 try {
                     UmengEvent("bannerAdShow","1");
                     BannerAd.loadAndShow(bannerId);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    @Override
    public void doShareGameLink(String gameLink) {

    }
}
