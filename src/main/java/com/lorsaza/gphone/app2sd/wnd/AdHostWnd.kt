/*
 * Shows one app's storage sizes, dates, installer and action buttons in a vertical stack of
 * sections that onCreateView inflates. Each section is filled by bindAppInfo from the AppEntry
 * held in the activity-scoped view model. bindAppInfo runs when the observed result changes, when
 * refresh is called, and in onResume when either of two cached preferences has changed. Text,
 * visibility and click listeners are set on the main thread right away. Footer file sizes and
 * usage times are computed in coroutines that switch to background dispatchers and then write back
 * into views kept in fields, so bindAppInfo must run only after onCreateView.
 */
package com.lorsaza.gphone.app2sd.wnd

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.os.Bundle
import android.os.Environment
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lorsaza.gphone.app2sd.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AboutItemClickListener
import unnamed.ActionClickListener
import unnamed.ActionClickListener2
import unnamed.AdBannerHelper
import unnamed.AndroidUtils
import unnamed.AppDispatchers
import unnamed.AppEntry
import unnamed.AppSizeTask
import unnamed.AppStorageUtils
import unnamed.BaseFragment
import unnamed.ButtonClickListener
import unnamed.ClickListener
import unnamed.LifecycleObserverImpl
import unnamed.WindowResultCallback
import unnamed.ResumableJob
import unnamed.DeviceCompatUtils
import unnamed.InstallerNames
import unnamed.LocaleManager2
import unnamed.LongHolder
import unnamed.MiscAppUtils
import unnamed.PermissionUtils
import unnamed.SettingsFragment
import unnamed.StorageUtils

/** Fragment that shows detailed info about an app. */
class AdHostWnd : BaseFragment() {
	/**
	 * Scoped to the activity, so every fragment of the same activity sees one result; its value is
	 * untyped and is cast to AppEntry wherever it is read.
	 */
	val viewModel by activityViewModels<AppOptsWnd.PkgArgsViewModel>()

	/**
	 * Copies of two preferences taken in onCreate; onResume compares fresh reads against them to
	 * decide whether to rebind.
	 */
	private var externalStorage = false
	private var ignoreTinyCache = false
	@JvmField
	var extraSectionView: View? = null
	/**
	 * These section views are assigned in onCreateView; reading one earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var cacheCard: View
	private lateinit var sizesView: View
	/**
	 * Stays null unless the usage section was inflated, and updateTimeLabels returns early in that
	 * case.
	 */
	private var optionalView: View? = null
	private lateinit var detailsView: View
	private lateinit var actionsView: View
	private lateinit var footerView: View

	/** Update content */
	fun refresh() {
		// Reads the current value instead of waiting for the observer; a null or unset result
		// leaves the views untouched.
		lifecycleScope.launch(AppDispatchers.mainImmediateContext) {
			val app = viewModel.result.value as AppEntry?
			if (app != null) {
				bindAppInfo(app)
			}
		}
	}

	/** Closes the window that shows these details. */
	fun close() {
		// Does nothing when the fragment is not attached, because activity is then null.
		activity?.finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val activity = requireContext()
		externalStorage = PrefWnd.isExternalCacheAvailable(activity)
		ignoreTinyCache = SettingsFragment.getAppPreferences(activity).getBoolean("ignore_tiny_cache2", true)
	}

	override fun onResume() {
		super.onResume()

		// Check changes in shared preferences
		val app = viewModel.result.value as AppEntry?
		if (app != null) {
			val activity = requireContext()
			val externalStorage = PrefWnd.isExternalCacheAvailable(activity)
			val ignoreTinyCache =
				SettingsFragment.getAppPreferences(activity).getBoolean("ignore_tiny_cache2", true)
			// Rebinds only when a preference really changed, so a plain resume does not redo the
			// whole bind and relaunch its background jobs.
			if (externalStorage != this.externalStorage || ignoreTinyCache != this.ignoreTinyCache) {
				this.externalStorage = externalStorage
				this.ignoreTinyCache = ignoreTinyCache
				bindAppInfo(app)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Tied to viewLifecycleOwner, so the callback stops when the view is destroyed and never
		// writes into views that are gone; values that are not AppEntry are ignored.
		viewModel.result.observe(
			viewLifecycleOwner,
			Observer<Any?> { any ->
				val app = any as? AppEntry ?: return@Observer
				bindAppInfo(app)
			},
		)

		// onCreateView has already run at this point, so this field already reflects whether the
		// placeholder section exists.
		if (extraSectionView != null) {
			// The !! throws if the hosting activity's layout has no view with this id.
			val root = requireActivity().findViewById<View>(R.id.scroll_view)!!
			LifecycleObserverImpl(this, root, WindowResultCallback(4, this))
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val activity = requireContext()
		val con = LinearLayout(activity)
		con.orientation = LinearLayout.VERTICAL
		con.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

		// Each section is inflated with attachToRoot false and then added by hand, so it keeps its
		// own layout params; the order of addView calls here is the top-to-bottom order on screen.
		inflater.inflate(R.layout.section_app_grocery, con, false).let {
			con.addView(it)
			cacheCard = it
		}

		inflater.inflate(R.layout.section_app_sizes, con, false).let {
			con.addView(it)
			sizesView = it
		}

		inflater.inflate(R.layout.section_app_details, con, false).let {
			con.addView(it)
			detailsView = it
		}

		if (AdBannerHelper.canShowAds(activity)) {
			inflater.inflate(R.layout.vw_mmi_wcwc_placeholder, con, false).also { view ->
				(view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
					// The placeholder gets a 16 dp bottom margin, applied only if its layout
					// params support margins.
					val pad = PermissionUtils.dpToPxRounded(16)
					it.bottomMargin = pad
				}
			}.let {
				con.addView(it)
				extraSectionView = it
			}
		}

		// The usage section exists only on Oreo or later with usage stats permission; the same
		// Oreo check in bindAppInfo guards updateTimeLabels.
		if (StorageUtils.isOreoOrLater()) {
			if (AndroidUtils.hasUsageStatsPermission(activity)) {
				inflater.inflate(R.layout.section_app_usage, con, false).let {
					con.addView(it)
					optionalView = it
				}
			}
		}

		inflater.inflate(R.layout.section_app_actions, con, false).let {
			con.addView(it)
			actionsView = it
		}

		inflater.inflate(R.layout.section_app_footer, con, false).let {
			con.addView(it)
			footerView = it
		}

		return con
	}

	/** Fills all sections with the data of [app]. */
	fun bindAppInfo(app: AppEntry) {
		val activity = requireContext()

		sizesView.let { tmp ->
			val isMovable = app.movable
			// The true/false argument switches between the total and the internal-only figure, and
			// the external part is the difference, e.g. a total of 50 MB with 30 MB internal gives
			// 20 MB external; cache and data below use the same scheme.
			val internalApp = app.getAdjustedSize(false, ignoreTinyCache)
			val totalApp = app.getAdjustedSize(true, ignoreTinyCache)
			val externalApp = totalApp - internalApp

			val internalCache = app.getCacheSize(false)
			val totalCache = app.getCacheSize(true)
			val externalCache = totalCache - internalCache

			val internalData = app.getDataSize(false)
			val totalData = app.getDataSize(true)
			val externalData = totalData - internalData

			// Internal storage
			tmp.findViewById<TextView>(R.id.path_internal_cache)!!.let { tv ->
				var path = activity.filesDir
				// Shows the directory two levels above filesDir, or one level up if there is no
				// grandparent, e.g. a filesDir of /a/b/files is shown as /a.
				path.parentFile?.let { parent ->
					path = parent.parentFile ?: parent
				}
				tv.text = path.absolutePath
			}
			tmp.findViewById<TextView>(R.id.internal_app_size)!!.text = MiscAppUtils.formatFileSize(internalApp, 2, false)
			tmp.findViewById<TextView>(R.id.internal_cache_size)!!.text = MiscAppUtils.formatFileSize(internalCache, 2, false)
			tmp.findViewById<TextView>(R.id.internal_data_size)!!.text = MiscAppUtils.formatFileSize(internalData, 2, false)
			tmp.findViewById<TextView>(R.id.internal_total_size)!!.text = MiscAppUtils.formatFileSize(internalCache + internalApp + internalData, 2, false)

			// SD card
			if (externalStorage) {
				tmp.findViewById<View>(R.id.external_row)!!.visibility = View.VISIBLE
				tmp.findViewById<View>(R.id.total_row)!!.visibility = View.VISIBLE
				var externalStorageDir: File? = null
				// A Throwable from the platform call is swallowed so that the fallback SD card
				// path below is used.
				try {
					externalStorageDir = Environment.getExternalStorageDirectory()
				} catch (ignored: Throwable) {
				}
				// Fallback
				tmp.findViewById<TextView>(R.id.path_external)!!.text =
					externalStorageDir?.absolutePath ?: AppStorageUtils.getSdCardPath(activity, false)
				tmp.findViewById<TextView>(R.id.external_app_size)!!.text = MiscAppUtils.formatFileSize(externalApp, 2, false)
				tmp.findViewById<TextView>(R.id.external_cache_size)!!.text = MiscAppUtils.formatFileSize(externalCache, 2, false)
				tmp.findViewById<TextView>(R.id.external_data_size)!!.text = MiscAppUtils.formatFileSize(externalData, 2, false)
				tmp.findViewById<TextView>(R.id.external_total_size)!!.text = MiscAppUtils.formatFileSize(externalApp + externalCache + externalData, 2, false)
				tmp.findViewById<TextView>(R.id.total_app_size)!!.text = MiscAppUtils.formatFileSize(totalApp, 2, false)
				tmp.findViewById<TextView>(R.id.total_cache_size)!!.text = MiscAppUtils.formatFileSize(totalCache, 2, false)
				tmp.findViewById<TextView>(R.id.total_data_size)!!.text = MiscAppUtils.formatFileSize(totalData, 2, false)
				tmp.findViewById<TextView>(R.id.total_all_size)!!.text = MiscAppUtils.formatFileSize(totalCache + totalApp + totalData, 2, false)
			} else {
				tmp.findViewById<View>(R.id.external_row)!!.visibility = View.GONE
				tmp.findViewById<View>(R.id.total_row)!!.visibility = View.GONE
			}

			tmp.findViewById<Button>(R.id.clear_cache_btn)!!.let {
				// Shown only for non-movable entries that have a positive adjusted total size; the
				// integer passed to ActionClickListener picks which action it performs.
				if (!isMovable && totalApp > 0) {
					it.visibility = View.VISIBLE
					it.setOnClickListener(ActionClickListener(this, app, 6))
				} else {
					it.visibility = View.GONE
				}
			}
		}

		val pm = activity.packageManager

		detailsView.let { tmp ->
			val isMovable = app.movable
			val movableTime = app.versionCode // AppEntry.versionCode holds the archive time (PackageInfoUtils.getArchiveTime)
			// A movable entry with a zero time also hides this row, just like a non-movable one.
			if (isMovable && movableTime != 0L) {
				tmp.findViewById<TextView>(R.id.movable_time_txt)!!.text = DateUtils.formatDateTime(activity, movableTime, DATE_TIME_FLAGS)
			} else {
				tmp.findViewById<View>(R.id.movable_time_row)!!.visibility = View.GONE
			}
			val lastUpdate = app.lastUpdateTime
			// Movable entries hide the update row, so the version name is set only for non-movable
			// ones, with diskUsage shown in parentheses after it.
			if (isMovable) {
				tmp.findViewById<View>(R.id.update_row)!!.visibility = View.GONE
			} else {
				tmp.findViewById<TextView>(R.id.update_txt)!!.text = DateUtils.formatDateTime(activity, lastUpdate, DATE_TIME_FLAGS)
				tmp.findViewById<TextView>(R.id.version_name_txt)!!.text = "${app.versionName} (${app.diskUsage})"
			}
			app.firstInstallTime.let {
				// Hide it if never installed before
				if (it == 0L || it == lastUpdate) {
					tmp.findViewById<View>(R.id.installed_row)!!.visibility = View.GONE
				} else {
					tmp.findViewById<TextView>(R.id.installed_txt)!!.text = DateUtils.formatDateTime(activity, it, DATE_TIME_FLAGS)
				}
			}
			app.installerLabel.let {
				// An empty installer label hides the whole installer group, warning text included.
				if (it.isEmpty()) {
					tmp.findViewById<View>(R.id.installer_grp)!!.visibility = View.GONE
				} else {
					tmp.findViewById<TextView>(R.id.installer_txt)!!.text = it
					tmp.findViewById<TextView>(R.id.installer_warning_txt)!!.text = activity.resources.getStringArray(R.array.dlg_apk_verification)[7]
				}
			}

			tmp.findViewById<Button>(R.id.open_btn)!!.let {
				if (isMovable) {
					it.visibility = View.VISIBLE
					it.setOnClickListener(ActionClickListener(this, app, 0))
				} else {
					it.visibility = View.GONE
				}
			}
			tmp.findViewById<Button>(R.id.apk_transfer_btn)!!.let {
				// Requires a non-movable entry that is removable and has extraFlag false.
				if (!isMovable && app.isRemovable() && !app.extraFlag) {
					it.visibility = View.VISIBLE
					it.setOnClickListener(ActionClickListener(this, app, 3))
				} else {
					it.visibility = View.GONE
				}
			}
			tmp.findViewById<Button>(R.id.finder_btn)!!.let {
				// Finder and reanimate both need a launch intent, but the enabled flag splits
				// them, so at most one of the two is visible.
				if (!isMovable && app.hasLaunchIntent(pm) && app.enabled) {
					it.visibility = View.VISIBLE
					it.setOnClickListener(ActionClickListener(this, app, 4))
				} else {
					it.visibility = View.GONE
				}
			}
			tmp.findViewById<Button>(R.id.reanimate_btn)!!.let {
				if (!isMovable && app.hasLaunchIntent(pm) && !app.enabled) {
					// Only for disabled apps
					it.visibility = View.VISIBLE
					it.setOnClickListener(ActionClickListener(this, app, 5))
				} else {
					it.visibility = View.GONE
				}
			}
			// This button's visibility is never changed here; only its listener is replaced on
			// every bind.
			tmp.findViewById<Button>(R.id.offload_btn)!!.setOnClickListener(
				ButtonClickListener(
					this,
					app,
					tmp,
				),
			)
			tmp.findViewById<Button>(R.id.settings_btn)!!.let {
				if (!isMovable && app.isAccessibilityEnabled(pm)) {
					it.visibility = View.VISIBLE
					it.text = activity.resources.getStringArray(R.array.dlg_app_options)[2]
					// Uses the second listener type with code 1, and the button label comes from
					// index 2 of the options array.
					it.setOnClickListener(ActionClickListener2(activity, app, 1))
				} else {
					it.visibility = View.GONE
				}
			}
			tmp.findViewById<Button>(R.id.uninstall_btn)!!.let {
				if (!isMovable && app.isRemovable()) {
					it.visibility = View.VISIBLE
					// ButtonClickListener is built three ways in this method, and the order of the
					// arguments picks the constructor, so swapping them changes which action runs.
					it.setOnClickListener(ButtonClickListener(activity, app, this))
				} else {
					it.visibility = View.GONE
				}
			}
			tmp.findViewById<Button>(R.id.disable_btn)!!.let {
				if (app.notSystem) {
					it.visibility = View.VISIBLE
					it.setOnClickListener(ButtonClickListener(activity, this, app))
				} else {
					it.visibility = View.GONE
				}
			}
		}

		actionsView.let { tmp ->
			tmp.findViewById<Button>(R.id.pkg_settings_btn)!!.let {
				// Package settings are offered only for non-movable entries on Android 10 or
				// later.
				if (!app.movable && DeviceCompatUtils.isAndroid10OrLater()) {
					it.visibility = View.VISIBLE
					it.setOnClickListener(ActionClickListener(this, app, 1))
				} else {
					it.visibility = View.GONE
				}
			}
			// The Play Store and share buttons get listeners on every bind with no visibility
			// check.
			tmp.findViewById<Button>(R.id.play_store_btn)!!.setOnClickListener(ActionClickListener2(activity, app, 0))
			tmp.findViewById<Button>(R.id.share_btn)!!.setOnClickListener(ActionClickListener(this, app, 2))
		}

		updateCacheCard(activity, app)

		// Stats are computed only for non-movable entries; movable ones hide the footer instead.
		if (!app.movable) {
			// Starts on the immediate main dispatcher, so the footer views are written on the main
			// thread after updateAppStats returns from its IO switch.
			lifecycleScope.launch(AppDispatchers.mainImmediateContext) {
				updateAppStats(this@AdHostWnd, activity, app)
			}
		} else {
			footerView.visibility = View.GONE
		}

		if (StorageUtils.isOreoOrLater()) {
			// launchWhenResumed holds the work until the fragment is resumed.
			lifecycleScope.launchWhenResumed {
				updateTimeLabels(this@AdHostWnd, activity, app)
			}
		}
	}

	private fun updateCacheCard(context: Context, app: AppEntry) {
		val cacheCard = cacheCard
		// The card is shown only when removable storage exists, the app can be moved to SD and the
		// entry is not movable.
		if (!PrefWnd.hasRemovableStorage() || !app.canMoveToSd() || app.movable) {
			cacheCard.visibility = View.GONE
			return
		}
		cacheCard.visibility = View.VISIBLE
		val ad = app.packageName
		cacheCard.findViewById<TextView>(R.id.apk_cache_hdr_txt)!!.text =
			MiscAppUtils.capitalizeLowerCase(context.getString(R.string.apk_cache))
		cacheCard.findViewById<TextView>(R.id.disclaimer_txt)!!.text =
			context.getString(R.string.cache_move_disclaimer,
				(if (app.onExternalStorage) AppStorageUtils.getSdCardPath(
					context,
					false
				) else context.getString(R.string.internal_move_cache)).uppercase(LocaleManager2.getAppLocale())
			)
		cacheCard.findViewById<Button>(R.id.cache_settings_btn)!!.setOnClickListener(ClickListener(0, this, ad))
		// Exactly one of pin and unpin is visible, and the last PinClickListener argument, 0 or 1,
		// selects which of the two actions it runs.
		val pinned = PrefWnd.isPinned(context, ad)
		cacheCard.findViewById<Button>(R.id.pin_btn)!!.let {
			if (!pinned) {
				it.visibility = View.VISIBLE
				it.setOnClickListener(PinClickListener(context, ad, this, app, 0))
			} else {
				it.visibility = View.GONE
			}
		}
		cacheCard.findViewById<Button>(R.id.unpin_btn)!!.let {
			if (pinned) {
				it.visibility = View.VISIBLE
				it.setOnClickListener(PinClickListener(context, ad, this, app, 1))
			} else {
				it.visibility = View.GONE
			}
		}

		val componentFlags = app.componentFlags
		cacheCard.findViewById<Group>(R.id.about_grp)!!.let {
			// Any non-zero flag value shows the about group; the about button gets its listener
			// either way.
			it.visibility = when (componentFlags) {
				0 -> View.GONE
				else -> View.VISIBLE
			}
		}
		cacheCard.findViewById<Button>(R.id.about_btn)!!.setOnClickListener(AboutItemClickListener(this, componentFlags, app, ad))
	}

	companion object {
		/**
		 * Flags are OR-ed together into one bit mask, so each call to formatDateTime shows date,
		 * weekday, year and time in abbreviated form.
		 */
		private const val DATE_TIME_FLAGS = DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or
			DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL

		/** Shows the usage time and the time from [InstallerNames.getLastUsedTime]. */
		@JvmStatic
		suspend fun updateTimeLabels(host: AdHostWnd, context: Context, app: AppEntry) {
			// Returns before doing any work when the usage section was not inflated.
			val tmp = host.optionalView ?: return

			// Runs the ResumableJob, cast to a suspend block, on the default dispatcher; its Long
			// result is the total usage in milliseconds.
			val totalUsageTime = withContext(AppDispatchers.defaultContext, ResumableJob(context, app, null, 2) as suspend CoroutineScope.() -> Long)

			tmp.findViewById<TextView>(R.id.usage_txt)!!.let {
				fun duration(totalTimeInUsageMs: Long): CharSequence {
					// Adding 500 ms rounds to the nearest second, e.g. 3,725,400 ms becomes 3725
					// s, which splits into 1 hour, 2 minutes and 5 seconds.
					val tmp = totalTimeInUsageMs + 500
					val seconds = tmp / 1000

					val days = (seconds / (60 * 60 * 24)).toInt()
					var remSeconds = seconds - (60 * 60 * 24) * days

					val hours = (remSeconds / (60 * 60)).toInt()
					remSeconds -= hours * (60 * 60)

					val minutes = (remSeconds / 60).toInt()
					remSeconds -= minutes * 60

					val measures = ArrayList<Measure>()
					var count = 0

					// Zero units are skipped, e.g. 90,000 s gives "1 day, 1 hour" with no minutes
					// or seconds.
					if (days > 0) {
						count++
						measures += Measure(days, MeasureUnit.DAY)
					}

					if (hours > 0) {
						count++
						measures += Measure(hours, MeasureUnit.HOUR)
					}

					if (minutes > 0 && count < Int.MAX_VALUE) {
						count++
						measures += Measure(minutes, MeasureUnit.MINUTE)
					}

					// Seconds appear when non-zero or when every larger unit is zero, so a zero
					// duration still renders as 0 seconds instead of an empty list.
					if ((remSeconds.toInt() > 0) || (days == 0 && hours == 0 && minutes == 0)) {
						if (count < Int.MAX_VALUE) {
							measures += Measure(remSeconds.toInt(), MeasureUnit.SECOND)
						}
					}

					// MeasureFormat WIDE joins the units with full unit names in the app locale.
					val renderer =
						MeasureFormat.getInstance(LocaleManager2.getAppLocale(), MeasureFormat.FormatWidth.WIDE)
					return renderer.format(measures.toTypedArray())
				}

				it.text = host.getString(R.string.app_usage, duration(totalUsageTime))
			}

			tmp.findViewById<TextView>(R.id.install_txt)!!.let {
				val firstInstallTime = InstallerNames.getLastUsedTime(app.packageName)
				// Zero from getLastUsedTime is shown as the never-opened text, not as a date.
				it.text = if (firstInstallTime == 0L)
					host.getString(R.string.never_opened)
				else
					DateUtils.formatDateTime(context, firstInstallTime, DATE_TIME_FLAGS)
			}
		}

		/** Shows the APK and shared files sizes, which are computed in the background. */
		@JvmStatic
		suspend fun updateAppStats(holder: AdHostWnd, activity: Context, app: AppEntry) {
			// footerView must already be assigned; the four holders below are filled by the
			// background task and read only after it finishes.
			val tmp = holder.footerView
			val apkDirFilesSize = LongHolder()
			val apkDirLogSb = StringBuilder()
			val shDirFilesSize = LongHolder()
			val shDirLogSb = StringBuilder()

			// AppSizeTask runs on the IO dispatcher; once withContext returns, execution is back
			// on the caller's context, so the view writes below happen there.
			withContext(
				AppDispatchers.ioContext, AppSizeTask(activity, app, apkDirLogSb, apkDirFilesSize, shDirLogSb, shDirFilesSize, null) as suspend CoroutineScope.() -> Unit
			)

			tmp.findViewById<TextView>(R.id.apk_size_txt)!!.let {
				it.text = holder.getString(
					R.string.apk_size,
					MiscAppUtils.formatFileSize(apkDirFilesSize.value, 2, false)
				)
			}
			tmp.findViewById<TextView>(R.id.apk_content_txt)!!.text = apkDirLogSb
			val shFiles = tmp.findViewById<View>(R.id.shfiles_grp)!!
			// The shared files group is shown only when the task logged something about shared
			// files.
			if (shDirLogSb.isEmpty()) {
				shFiles.visibility = View.GONE
			} else {
				shFiles.visibility = View.VISIBLE
				tmp.findViewById<TextView>(R.id.shfiles_size_txt)!!.text =
					holder.getString(
						R.string.shfiles_size,
						MiscAppUtils.formatFileSize(shDirFilesSize.value, 2, false)
					)
				tmp.findViewById<TextView>(R.id.shfiles_content_txt)!!.text = shDirLogSb
			}

			val appHomeSize = app.appSize
			val cacheSize = app.externalDataSize
			// The home, cache and combined totals appear only when tiny cache is ignored and both
			// sizes are non-negative; a negative value in either hides all four views.
			if (holder.ignoreTinyCache && appHomeSize >= 0 && cacheSize >= 0) {
				tmp.findViewById<View>(R.id.total_txt)!!.visibility = View.VISIBLE
				tmp.findViewById<View>(R.id.app_home_size_txt)!!.visibility = View.VISIBLE
				tmp.findViewById<View>(R.id.cache_size_txt)!!.visibility = View.VISIBLE
				tmp.findViewById<View>(R.id.cache_grp)!!.visibility = View.VISIBLE
				tmp.findViewById<TextView>(R.id.total_txt)!!.let {
					it.text = holder.getString(
						R.string.app_and_cache_size,
						MiscAppUtils.formatFileSize(appHomeSize + cacheSize, 2, false)
					)
				}
				tmp.findViewById<TextView>(R.id.app_home_size_txt)!!.let {
					it.text = holder.getString(
						R.string.app_home_size,
						MiscAppUtils.formatFileSize(appHomeSize, 2, false)
					)
				}
				tmp.findViewById<TextView>(R.id.cache_size_txt)!!.let {
					it.text = holder.getString(
						R.string.cache_size,
						MiscAppUtils.formatFileSize(cacheSize, 2, false)
					)
				}
			} else {
				tmp.findViewById<View>(R.id.total_txt)!!.visibility = View.GONE
				tmp.findViewById<View>(R.id.app_home_size_txt)!!.visibility = View.GONE
				tmp.findViewById<View>(R.id.cache_size_txt)!!.visibility = View.GONE
				tmp.findViewById<View>(R.id.cache_grp)!!.visibility = View.GONE
			}
		}

		/**
		 * Appends [prefix] and the formatted [nByte] to [result],
		 * separated from earlier entries by a blank line.
		 */
		@JvmStatic
		fun appendSize(nByte: Long, prefix: String?, result: StringBuilder) {
			// A null or empty prefix appends nothing, not even the size; otherwise the result gets
			// "prefix (size)", with a blank line before it whenever the builder already has text.
			if (!prefix.isNullOrEmpty()) {
				if (result.isNotEmpty()) {
					result.append("\n\n")
				}
				result.append(prefix).append(" (")
					.append(MiscAppUtils.formatFileSize(nByte, 2, false))
					.append(')')
			}
		}
	}
}
