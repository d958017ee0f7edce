// Stand-in for Google Mobile Ads' load error: the stand-in's loads never fail.
package com.google.android.gms.ads;

/**
 * Empty here, while the real class carries an error code and message.
 */
public class LoadAdError {
}
