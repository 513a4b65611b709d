/*
 * Plays YiUSDKImpl_Tricky in a Robolectric activity and prints what is on screen after each step:
 * the banner and its tap, the rewarded video, quests 0 to 10, two purchases and two rating
 * requests. The class is its own callback, so reward and pay results print in line with the steps.
 */
package com.rennonix.sdk.impl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.sdk.base.YiUSDKCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The game, under Robolectric: plays each job and prints what comes of it. */
@RunWith(RobolectricTestRunner.class)
public class GameExample implements YiUSDKCallback
{
    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YiUSDKImpl_Tricky sdk = new YiUSDKImpl_Tricky();
        sdk.init(activity, this);
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();

        sdk.doShowBanner(true);
        // Runs the work queued on the main looper before the banner is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        printAd("banner", window).performClick();
        printAd("after the tap on it", window);

        sdk.doShowVideo();
        // Removed before the next step because printAd reports only the first touchable view it
        // finds.
        window.removeView(printAd("rewarded video", window));
        for (int count = 0; count <= 10; count++) {
            sdk.OnEnterQuest(count);
            window.removeView(printAd("quest " + count, window));
        }

        sdk.doPay("gold_100");
        sdk.doPay("no_ads");
        sdk.doIapComment("");
        // getNextStartedActivity takes the intent off the shadow's list, so the next print sees
        // only the second rating request.
        System.out.println("rate: started " + shadowOf(activity).getNextStartedActivity().getDataString());
        sdk.doIapComment("https://example.com/jiongone");
        System.out.println("rate with a link: started " + shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Override
    public void onViewVideoResult(int result) {
        System.out.println("reward result " + result);
    }

    @Override
    public void onPayResult(int result, String itemid) {
        System.out.println("pay result " + result + " for " + itemid);
    }

    private static View printAd(String step, ViewGroup window) {
        List<View> ads = window.getTouchables();
        if (ads.isEmpty()) {
            System.out.println(step + ": no ad");
            return null;
        }
        // The ads are TextViews, so the cast gives their text; a parent other than the decor view
        // is a holder, placed by its top and bottom against the window height.
        View ad = ads.get(0), holder = (View) ad.getParent();
        System.out.println(step + ": ad \"" + ((TextView) ad).getText() + "\" " + (holder == window ? "over the activity"
                : "at y " + holder.getTop() + " to " + holder.getBottom() + " of " + window.getHeight()));
        return ad;
    }
}
