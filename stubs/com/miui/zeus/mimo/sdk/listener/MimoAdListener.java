// Stand-in for Xiaomi's MiMo ad SDK (not served).
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener
{
    void onAdLoaded(int size);

    void onStimulateSuccess();

    void onAdFailed(String failedMsg);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();
}
