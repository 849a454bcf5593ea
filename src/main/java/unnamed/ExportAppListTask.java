/*
 * Background task that writes installed, non-system apps to app_list.csv in a new backup folder
 * and reports the outcome. start shows a progress dialog unless the task is silent. runWith checks
 * storage permission, creates the folder, checks the package signature, and writes the CSV while
 * holding the AppUtils3 class lock. onResult dismisses the dialog and shows either the stored path
 * or the collected log. exportFile is set in runWith and read in onResult on success. latestOnly
 * selects the "latest_" folder prefix and also makes the task silent.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.appcompat.app.AppCompatDialog;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.Random;

public final class ExportAppListTask extends BindingHost {
	public final AppHolder host;
	public final boolean latestOnly;
	public final boolean silent;
	public DocumentNode exportFile;

	public ExportAppListTask(AppHolder host, boolean latestOnly) {
		super();
		this.host = host;

		// When ads are enabled and no level-1 purchase exists, purchased and adFree are cleared
		// before the task runs.
		final AdsState adsState = AdsState.INSTANCE;
		if (adsState.enabled.get() && LicWnd.getLevel1Purchase() == null) {
			adsState.purchased.set(false);
			adsState.adFree.set(false);
		}

		this.latestOnly = latestOnly;
		// silent always equals latestOnly, so a latest-only export runs without dialogs.
		silent = latestOnly;
	}

	@Override
	public final void start() {
		if (!silent) {
			final Resources resource = host.context.getResources();
			// The dialog is kept in host.adapter so that onResult can dismiss it.
			host.adapter = ProgressDialog.showWithMessage(host.context, resource.getString(R.string.export), resource.getString(R.string.pls_wait));
		}
	}

	@Override
	public final Object runWith(Object... params) {
		final Context ctx = host.context;
		// When DeviceCompatUtils.isAndroid10OrLater returns true, the permission check is skipped.
		if (DeviceCompatUtils.isAndroid10OrLater() || RuntimePermissionsWnd.areStoragePermissionsGranted(host.context)) {
			// Clearing the log here means a failure dialog later shows only this run's messages.
			AppUtils3.clearLog();
			final DocumentNode folder = AppUtils3.createBackupDir(ctx, latestOnly ? "latest_" : null, latestOnly);
			if (folder == null) {
				return false;
			}
			exportFile = folder;

			final AdsState adsState = AdsState.INSTANCE;
			// When the build tag is cached, the hash of the Base64-encoded signature must
			// equal a fixed value. Otherwise purchased and adFree are cleared, enabled is set and
			// nothing is written.
			boolean isValidBuild = !PackageUtils.isBuildTagCached();
			if (!isValidBuild) {
				final String packageSignatureMD5 = Base64Codec.encode(PackageUtils.getSignatureBytes(host.context));
				isValidBuild = packageSignatureMD5.hashCode() == 559284713;
			}
			if (!isValidBuild) {
				adsState.purchased.set(false);
				adsState.adFree.set(false);
				adsState.enabled.set(true);
				return false;
			}

			boolean ret = true;
			final DocumentNode exportDir = exportFile;
			// Holding the AppUtils3 class lock keeps the shared log and the file writing from
			// interleaving with another run of this block.
			synchronized (AppUtils3.class) {
				AppUtils3.clearLog();
				try {
					final DocumentNode csvFile = exportDir.createChild("app_list.csv");
					if (csvFile == null) {
						throw new IOException("failed to create app_list.csv under " + exportDir.getDisplayPath());
					}
					final Random random = BaseApplication2.random;
					final AppEntry[] apps = AppContext.getInstance().sizeCache.getSortedPackages(true);
					// A null list returns false, even though app_list.csv has already been
					// created.
					if (apps == null) {
						ret = false;
					} else {
						final String date = DateUtils.formatDateTime(ctx, System.currentTimeMillis(), 23);
						final OutputStream stream = csvFile.openOutputStream2(ctx);
						final CsvWriter writer = new CsvWriter(new OutputStreamWriter(stream));
						// This one-element array is reused for both lines above the header: a
						// creation note, then the format version.
						final String[] line = {"Created by " + AppContext.getInstance().getAppName() + " on " + date};
						writer.writeRecord(line);
						final Locale locale = Locale.US;
						line[0] = "version=6";
						writer.writeRecord(line);
						// row is allocated once as the column header and then overwritten for each
						// app, so each writeRecord must finish with it before the next fill.
						final String[] row = new String[]{"pkg_name", "app_name", "on_external", "ignored", "code_size",
								"app_version", "installer_pkg", "installer_name", "updated_time", "data_size",
								"archived"};
						writer.writeRecord(row);
						for (final AppEntry app : apps) {
							if (app != null) {
								final String pkgName = app.packageName;
								// Skips null entries, empty package names and entries whose
								// notSystem is false.
								if (!TextUtils.isEmpty(pkgName) && app.notSystem) {
									row[0] = pkgName;
									row[1] = app.label;
									if (row[1] == null) {
										// Falls back to a string resource when the entry has no
										// label.
										row[1] = ctx.getString(2131886318);
									}
									row[2] = app.onExternalStorage ? "Y" : "N";
									row[3] = PrefWnd.isPinned(ctx, pkgName) ? "Y" : "N";
									row[4] = Long.toString(app.getAppSize(true));
									final String versionName = app.versionName;
									row[5] = versionName != null ? versionName : "";
									final String installerPackage = app.installerPackage;
									row[6] = installerPackage != null ? installerPackage : "";
									// Unlike versionName and installerPackage, installerLabel is
									// written as is, even when it is null.
									row[7] = app.installerLabel;
									row[8] = DateUtils.formatDateTime(ctx, app.lastUpdateTime, 524309);
									row[9] = Long.toString(app.getCacheSize(true));
									row[10] = app.movable ? "Y" : "N";
									writer.writeRecord(row);
								}
							}
						}
						writer.close();
					}
				} catch (IOException e) {
					// The exception goes into the shared log that onResult shows when ret is
					// false.
					AppUtils3.logBuffer.append("Export(), exception=").append(e);
					ret = false;
				}
			}
			return ret;
		}
		AppCrashHandler.isFeatureEnabled(host.context, "storage permission is not granted, don't export");
		return false;
	}

	@Override
	public final void onResult(Object result) {
		// The result is cast to Boolean and unboxed below, so runWith must return a non-null
		// Boolean.
		final Boolean exportOk = (Boolean) result;
		final AppCompatDialog dialog = host.adapter;
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception ignored) {
			}
			host.adapter = null;
		}
		// Nothing is shown when the task is silent or when blBaseGgFrgWnd.IsWndInvalid reports the
		// context as invalid.
		if (!silent && !blBaseGgFrgWnd.IsWndInvalid(host.context)) {
			if (!exportOk) {
				DialogBuilders.createDialogBuilder(host.context).setTitle(R.string.export).setMessage(AppUtils3.getLog())
						.setPositiveButton(android.R.string.ok, null).show();
			} else {
				String msg = exportFile.getDisplayPath();
				msg = host.context.getResources().getString(R.string.export_stored, msg);
				DialogBuilders.createDialogBuilder(host.context).setTitle(R.string.export).setMessage(msg)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		}
	}
}
