package com.rennonix.sdk.base;

/**
 * What the SDK layer reports back to the game; the game implements it.
 */
public interface YiUSDKCallback
{
    void onViewVideoResult(int result);

    void onPayResult(int result, String itemid);
}
