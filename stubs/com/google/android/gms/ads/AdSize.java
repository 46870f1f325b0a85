// Plain stand-in for the ad SDK's AdSize, which is not rebuilt here: only the banner size the
// activities ask for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
