package app.compat

import nb.a_2

open class ThrowableCompat : a_2() {

    // Build.VERSION.SDK_INT read reflectively; null when it is missing or not positive.
    private object SdkInfo {
        val sdkInt: Int? = try {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
        } catch (exception: Throwable) {
            null
        }
    }

    /**
     * An unknown SDK counts as new enough, so the native path runs.
     */
    private fun isSdkAtLeast(version: Int): Boolean =
        SdkInfo.sdkInt?.let { it >= version } != false

    override fun a(cause: Throwable, exception: Throwable) {
        // addSuppressed needs API 19; older devices use the superclass path.
        if (isSdkAtLeast(19)) cause.addSuppressed(exception) else super.a(cause, exception)
    }
}
