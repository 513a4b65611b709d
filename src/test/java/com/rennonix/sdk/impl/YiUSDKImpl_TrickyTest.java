/*
 * Robolectric tests of YiUSDKImpl_Tricky: before each test a fresh activity is built, and a new
 * SDK is inited with the test as its callback. Reward and pay callbacks are recorded as strings in
 * calls. Ads are counted as touchable views under the decor view, and started intents are read
 * back from the activity's shadow. One test swaps Umeng's MobclickAgent for a recorder to check
 * the analytics events of each ad step.
 */
package com.rennonix.sdk.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rennonix.sdk.base.YiUSDKCallback;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YiUSDKImpl_TrickyTest implements YiUSDKCallback
{
    /**
     * Filled by the callbacks in call order, for example "video 1" or "pay 1 gem_100".
     */
    private final List<String> calls = new ArrayList<String>();
    private Activity activity;
    private YiUSDKImpl_Tricky sdk;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new YiUSDKImpl_Tricky();
        sdk.init(activity, this);
    }

    @Override
    public void onViewVideoResult(int result) {
        calls.add("video " + result);
    }

    @Override
    public void onPayResult(int result, String itemid) {
        calls.add("pay " + result + " " + itemid);
    }

    @Test
    public void bannerShowsAtTheBottomAndGoesOnItsTap() {
        sdk.doShowBanner(true);
        shadowOf(Looper.getMainLooper()).idle();
        View banner = ads().get(0);
        // The gravity is checked on the banner's parent, which holds the banner, not on the banner
        // view itself.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams()).gravity);

        banner.performClick();
        // Tapping closes the banner, so afterwards no touchable view is left.
        assertTrue(ads().isEmpty());
    }

    @Test
    public void videoRewardsOnceWhenItsAdShows() {
        // chaId is static and is set before each step. Two ads end up on screen, yet only two
        // video calls are expected, result 0 then 1, so neither quest adds a reward.
        YiUSDKImpl_Tricky.chaId = "";
        sdk.doShowVideo();
        YiUSDKImpl_Tricky.chaId = "ad";
        sdk.OnEnterQuest(5);
        sdk.doShowVideo();
        assertEquals(2, ads().size());
        sdk.OnEnterQuest(5);
        assertEquals(asList("video 0", "video 1"), calls);
    }

    @Test
    public void questInterstitialAtTheFirstAndEveryFifthQuestWithoutReward() {
        List<Integer> shownAt = new ArrayList<Integer>();
        for (int count = 0; count <= 10; count++) {
            sdk.OnEnterQuest(count);
            // Earlier ads stay on screen, so a quest shows an ad exactly when the touchable count
            // grows; counts 0, 5 and 10 are expected.
            if (ads().size() > shownAt.size()) shownAt.add(count);
        }
        assertEquals(asList(0, 5, 10), shownAt);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void payCallsBackSuccessWithTheItem() {
        sdk.doPay("gem_100");
        assertEquals(asList("pay 1 gem_100"), calls);
    }

    @Test
    public void rateOpensTheStoreOrTheGivenLinkOnlyAfterTheStart() {
        // An instance without init has no activity, and the test expects it to start nothing
        // rather than throw.
        new YiUSDKImpl_Tricky().doIapComment("");
        assertNull(shadowOf(activity).getNextStartedActivity());

        sdk.doIapComment("");
        assertEquals("market://details?id=com.lc.jiongone.mi", started());
        sdk.doIapComment("https://example.com/rate");
        assertEquals("https://example.com/rate", started());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAMarketApp() {
        String page = "https://play.google.com/store/apps/details?id=com.lc.jiongone.mi";
        // Only the web page resolves. With checkActivities on, Robolectric throws for an intent
        // that matches no activity, so the market intent fails and the page is expected instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);

        sdk.doIapComment("");
        assertEquals(page, started());
    }

    @Test
    @Config(shadows = UmengRecorder.class, instrumentedPackages = "com.umeng.analytics")
    public void eachAdStepReachesUmeng() {
        sdk.doShowBanner(true);
        shadowOf(Looper.getMainLooper()).idle();
        ads().get(0).performClick();
        sdk.doShowVideo();
        assertEquals(asList("showAD bannerAdShow 1", "showAD bannerAdPop 1", "showAD bannerAdClick 1",
                "showAD bannerAdClose 1", "showAD insertAdShow 1", "showAD insertAdPop 1"), UmengRecorder.events);
        assertSame(activity, UmengRecorder.context);
    }

    @Implements(MobclickAgent.class)
    public static class UmengRecorder
    {
        /**
         * Static, so it holds every onEvent call made through the shadow. Each entry joins the
         * event id with the map's type and quantity, for example "showAD bannerAdShow 1".
         */
        static final List<String> events = new ArrayList<String>();
        static Context context;

        @Implementation
        public static void onEvent(Context context, String eventId, Map<String, String> map) {
            UmengRecorder.context = context;
            events.add(eventId + " " + map.get("type") + " " + map.get("quantity"));
        }
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private List<View> ads() {
        // Views with a click listener, such as the ad placeholders, are clickable and so count as
        // touchable.
        return activity.getWindow().getDecorView().getTouchables();
    }
}
