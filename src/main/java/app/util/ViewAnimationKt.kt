/*
 * Fades a view out or in with a caller-supplied Animation. Each call replaces that animation's
 * listener and cancels any animation already running on the view. Fade-out sets GONE when the
 * animation ends. Fade-in sets VISIBLE as soon as it starts, so the view shows for the whole
 * animation.
 */
package app.util

import android.view.View
import android.view.animation.Animation

fun View.fadeOut(animation: Animation) {
    // A GONE or INVISIBLE view is left alone, so a repeated call does not restart the fade.
    if (visibility != View.VISIBLE) return
    // Clearing cancels a fade-in that is still running before the fade-out begins.
    clearAnimation()
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(anim: Animation) = Unit
        override fun onAnimationStart(anim: Animation) = Unit
        override fun onAnimationEnd(anim: Animation) {
            visibility = View.GONE
        }
    })
    startAnimation(animation)
}

fun View.fadeIn(animation: Animation) {
    // A running fade-out leaves the view VISIBLE until it ends, so it does not count as shown.
    if (visibility == View.VISIBLE && (this.animation == null || this.animation === animation)) return
    clearAnimation()
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(anim: Animation) = Unit
        override fun onAnimationEnd(anim: Animation) = Unit
        override fun onAnimationStart(anim: Animation) {
            visibility = View.VISIBLE
        }
    })
    startAnimation(animation)
}
