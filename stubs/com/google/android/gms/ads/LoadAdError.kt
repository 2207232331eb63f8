// Stand-in for Google Mobile Ads' load error (see AdView.kt).
package com.google.android.gms.ads

/**
 * Carries no code, message or domain, unlike the library's LoadAdError.
 */
class LoadAdError
