package app.compat.billing

import app.compat.ThrowableCompat
import app.random.c_2
import app.bellelio.a_2

open class BillingThrowableCompat : ThrowableCompat() {
    /**
     * Same rule as the parent's private helper: an unknown SDK counts as at least the version
     * asked for.
     */
    private fun isSdkAtLeast(version: Int): Boolean =
        SdkInfo.sdkInt?.let { it >= version } != false

    /**
     * API 24 and up get a_2; older devices keep the parent's result.
     */
    override fun b(): c_2 =
        if (isSdkAtLeast(24)) a_2() else super.b()

    // Build.VERSION.SDK_INT read reflectively; null when it is missing or not positive.
    private object SdkInfo {
        val sdkInt: Int? = try {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
        } catch (exception: Throwable) {
            null
        }
    }
}
