/*
 * Takes results back into the game: a reward result per video, and a pay result per item.
 */
package com.rennonix.sdk.base;

public interface YiUSDKCallback
{
    void onViewVideoResult(int result);

    void onPayResult(int result, String itemid);
}
