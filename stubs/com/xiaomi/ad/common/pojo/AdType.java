// Stand-in for Xiaomi's MiMo ad SDK (not served).
package com.xiaomi.ad.common.pojo;

public enum AdType
{
    AD_BANNER,
    AD_INTERSTITIAL
}
