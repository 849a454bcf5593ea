package unnamed

import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.res.ResourcesCompat

import kotlinx.coroutines.withContext

internal class ToggleViewUpdater @JvmOverloads constructor(
	private val activity: BaseMainActivity,
	private val value: Int = 0
) {
	suspend fun update() {
		val toggleView = activity.toggleBtnLazy
		val toggleLayout = activity.toggleLayoutLazy
		// Values 0 and 1 hide the content. Any other value shows it, with 2 drawn as off and the
		// rest as on.
		when (value) {
			0,
			1 -> {
				activity.contentLayout.visibility = View.GONE
			}

			else -> {
				activity.contentLayout.visibility = View.VISIBLE
				activity.contentLayout.isEnabled = true
				val appInstalled =
					if (value != 2) {
						true
					} else {
						false
					}
				toggleLayout.value.isEnabled = true
				toggleLayout.value.isChecked = appInstalled
				toggleView.value.setImageResource(
					if (appInstalled) {
						R.drawable.toolbar_icon_on
					} else {
						R.drawable.toolbar_icon_off
					}
				)
				// The tint depends on both the on/off state and isNotFloating, so it is one of
				// four colours.
				toggleView.value.setColorFilter(
					ResourcesCompat.getColor(
						activity.resources,
						if (!appInstalled) {
							if (ThemeState.instance.isNotFloating(activity)) {
								R.color.fabIconColor
							} else {
								R.color.fabIconColor2
							}
						} else {
							if (ThemeState.instance.isNotFloating(activity)) {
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
		// The status is read on the default dispatcher, and views are only changed on the main
		// dispatcher.
		val installStatus = withContext(AppDispatchers.defaultContext) {
			RootUtils.lockPool.getInstallStatus(activity)
		}

		withContext(AppDispatchers.mainImmediateContext) {
			// A new updater carries the fetched status, and this instance's value stays as it was.
			ToggleViewUpdater(activity, installStatus).update()
		}
	}
}
