/*
 * Maps a restriction status integer onto the main activity's toggle UI. refresh fetches the status
 * on the default dispatcher, then runs update on the main immediate dispatcher with a new updater,
 * so view changes happen on the main thread. Values 0 and 1 hide the content layout. Any other
 * value shows and enables it, checks the toggle unless the value is 2, and picks the matching icon
 * and tint.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import kotlinx.coroutines.withContext

internal class ToggleViewUpdater @JvmOverloads constructor(
	private val activity: BaseMainActivity,
	private val value: Int = 0
) {
	suspend fun update() {
		val toggleView = activity.fabLazy.value as ImageView
		val toggleLayout = activity.navLayoutLazy.value as CompoundButton
		when (value) {
			// Status 0 or 1 only hides the layout, so the toggle and icon keep whatever state they
			// had before.
			0,
			1 -> {
				activity.getContentLayout().visibility = View.GONE
			}

			else -> {
				activity.getContentLayout().visibility = View.VISIBLE
				activity.getContentLayout().isEnabled = true
				val appInstalled =
					if (value != 2) {
						true
					} else {
						false
					}
				toggleLayout.isEnabled = true
				toggleLayout.isChecked = appInstalled
				toggleView.setImageResource(
					if (appInstalled) {
						R.drawable.toolbar_icon_on
					} else {
						R.drawable.toolbar_icon_off
					}
				)
				toggleView.setColorFilter(
					ResourcesCompat.getColor(
						activity.resources,
						if (!appInstalled) {
							// The tint depends on both the toggle state and whether the theme is
							// floating, which gives four possible colors.
							if (ThemeAttributes.isNotFloating(activity)) {
								R.color.fabIconColor
							} else {
								R.color.fabIconColor2
							}
						} else {
							if (ThemeAttributes.isNotFloating(activity)) {
								R.color.fabBackgroundColor
							} else {
								R.color.fabBackgroundColor2
							}
						},
						null
					),
					PorterDuff.Mode.SRC_IN
				)
			}
		}
	}

	suspend fun refresh() {
		val installStatus = withContext(AppDispatchers.defaultContext) {
			RootUtils.lockPool.fetchUnusedAppRestrictionsStatus(activity)
		}

		withContext(AppDispatchers.mainImmediateContext) {
			ToggleViewUpdater(activity, installStatus).update()
		}
	}
}
