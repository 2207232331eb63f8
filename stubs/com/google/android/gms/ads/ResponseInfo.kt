// Stand-in for Google Mobile Ads' response details (see AdView.kt).
package com.google.android.gms.ads

class ResponseInfo(val mediationAdapterClassName: String?)
