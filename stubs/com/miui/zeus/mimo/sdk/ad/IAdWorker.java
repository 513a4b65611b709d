// Stand-in for Xiaomi's MiMo ad SDK (not served).
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker
{
    void load(String adId);

    boolean isReady();

    void show();

    void loadAndShow(String adId);

    void recycle();
}
