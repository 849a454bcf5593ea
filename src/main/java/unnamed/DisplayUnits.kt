package unnamed

import android.content.res.Resources

/** The display's font scale: pixels per sp. */
val scaledDensity: Float
    get() = Resources.getSystem().displayMetrics.scaledDensity

/** A size in pixels as an amount of dp (pixels divided by the display density), for Glance sizes. */
fun Float.dp2Px(): Float = this / Resources.getSystem().displayMetrics.density
