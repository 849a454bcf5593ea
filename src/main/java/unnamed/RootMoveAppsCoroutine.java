/*
 * Runs one slice of a batch app move as a coroutine body. It reads package names, display paths
 * and flags from a JSON input, moves each package to SD or internal storage with su commands, and
 * reports progress and results. create makes a copy that holds the JSON in json, and invoke then
 * runs invokeSuspend on that copy once. For each package it posts an AppInfoItem before and after
 * the attempt and gathers any failure text, then logs a summary and posts a notification. Missing
 * package or path arrays end the work with a failure result; otherwise the result is success.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;

import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.Continuation;
import org.json.JSONObject;

public final class RootMoveAppsCoroutine extends AbstractLambda implements SuspendInvoker {
	/**
	 * Holds the JSONObject input; it is set only through create and cast back in invokeSuspend.
	 */
	public Object json;
	public final RootBatchHandleAppsWorker worker;
	public final Context context;
	public final int workerId;

	public RootMoveAppsCoroutine(int i, Continuation continuation2, Context context, RootBatchHandleAppsWorker worker) {
		super(2, continuation2);
		this.worker = worker;
		this.context = context;
		this.workerId = i;
	}

	@Override
	public final Continuation create(Object input, Continuation completion) {
		Context obf = context;
		RootMoveAppsCoroutine inst = 
			new RootMoveAppsCoroutine(workerId, completion, obf, worker);
		inst.json = input;
		return inst;
	}

	/**
	 * Expects the JSON input first and the completion continuation second, and runs the new
	 * instance at once.
	 */
	@Override
	public final Object invoke(Object obj1, Object obj2) {
		return ((RootMoveAppsCoroutine) create((JSONObject) obj1, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		JSONObject json1 = (JSONObject) json;
		ResultUtils.unwrapFailure(obj);
		RootBatchHandleAppsWorker workerParameters = worker;
		// The slice index comes from the worker input key "ws" and is -1 when absent; it is only
		// used in log text.
		int i = workerParameters.getInputData().getInt("ws", -1);
		int i2 = workerId;
		StringBuilder sb2 = new StringBuilder();
		sb2.append("RootBatchHandleAppsWorker(");
		sb2.append(i2);
		sb2.append(") run, #");
		sb2.append(workerParameters.getId());
		sb2.append(", work slice #");
		sb2.append(i);
		String sb = sb2.toString();
		long optLong = json1.optLong("_t", 0L);
		Context context1 = context;
		AppCrashHandler.logDuration(context1, sb, optLong);
		String[] strArr = AppUtils2.optStringArray(json1, "pkgs");
		String[] strArr2 = AppUtils2.optStringArray(json1, "ans");
		// A null or empty package array or path array fails the whole slice. Before returning
		// Failure it still replaces the sticky finished event and reports zero moved apps.
		if (strArr == null || strArr.length == 0 || strArr2 == null || strArr2.length == 0) {
			StringBuilder sb3 = new StringBuilder();
			sb3.append("RootBatchHandleAppsWorker(");
			sb3.append(i2);
			sb3.append(") failed to run, #");
			sb3.append(workerParameters.getId());
			sb3.append(", work slice #");
			sb3.append(i);
			String sb4 = sb3.toString();
			AppCrashHandler.isFeatureEnabled(context1, sb4);
			// The old sticky BatchFinishedEvent is removed first and the cached subscriber event
			// is created once, so subscribers only see a fresh sticky event.
			SafeEventBus.instance.removeStickyEvent(BatchFinishedEvent.class);
			if (Base64Codec.subscriber == null) {
				Base64Codec.subscriber = new EventType();
			}
			SafeEventBus.instance.postSticky(Base64Codec.subscriber);
			Base64Codec.reportResult(0, null);
			return new ListenableWorker.Result.Failure();
		}
		// mvsd picks SD as the move target (false means internal), and slt skips
		// applyNotificationSettings on the final notification.
		boolean optBoolean = json1.optBoolean("mvsd", false);
		boolean optBoolean2 = json1.optBoolean("slt", false);
		AtomicInteger atomicInteger = RootBatchHandleAppsWorker.runningCount;
		StringBuilder sb12 = new StringBuilder();
		sb12.append("root move ");
		sb12.append(strArr.length);
		sb12.append(" apps to ");
		sb12.append(optBoolean ? "sd" : "internal");
		String sb13 = sb12.toString();
		AppCrashHandler.isFeatureEnabled(context1, sb13);
		String sdCardUuid;
		if (DeviceCompatUtils.isSamsung()) {
			sdCardUuid = AppStorageUtils.getSdCardUuid();
		} else {
			sdCardUuid = AppStorageUtils.getSdCardUuid();
		}
		// The target volume is the SD uuid when moving to SD and "private_internal" otherwise; the
		// command later renames "private_internal" to "internal".
		String str = optBoolean ? sdCardUuid : "private_internal";
		SafeEventBus.instance.removeStickyEvent(BatchFinishedEvent.class);
		if (Base64Codec.subscriber == null) {
			Base64Codec.subscriber = new EventType();
		}
		SafeEventBus.instance.postSticky(Base64Codec.subscriber);
		StringBuilder sb14 = new StringBuilder();
		int length = strArr.length;
		int i3 = 0;
		int i4 = 0;
		// The path array is read with the same index as the package array, so it must have at
		// least as many entries. Empty package names are skipped but still count in length for the
		// totals.
		for (int i5 = 0; i5 < length; i5 = i5 + 1) {
			String str2 = strArr[i5];
			if (!TextUtils.isEmpty(str2)) {
				String str3 = strArr2[i5];
				// Updates the progress notification with the current index and the total count
				// before each move.
				RootBatchHandleAppsWorker.showNotification(context1, 1, str3, i5, length);
				// An item posted with selected true and no label marks the package as in progress.
				AppInfoItem appInfoItem = new AppInfoItem();
				appInfoItem.packageName = str2;
				appInfoItem.path = str3;
				appInfoItem.selected = true;
				appInfoItem.appLabel = null;
				SafeEventBus.instance.post(appInfoItem);
				// With a known SD uuid the secondaryKeyName command is used with package and volume.
				// Otherwise the extraKeyName command is used with the app's source dir.
				if (sdCardUuid != null) {
					RootBatchHandleAppsWorker.initKeys();
					Locale locale3 = Locale.US;
					String str4 = RootBatchHandleAppsWorker.secondaryKeyName;
					String volume = str;
					if (ObjectUtils.isEqual(volume, "private_internal")) {
						volume = "internal";
					}
					String format = String.format(locale3, str4, Arrays.copyOf(new Object[] { str2, volume }, 2));
					StringBuilder sb15 = new StringBuilder();
					// A move succeeds only if the su command exits with 0 and its output contains
					// "Success"; otherwise the output is parsed into an error.
					sb = RootUtils.runSuWithContext(format, sb15) == 0 && sb15.indexOf("Success") >= 0
						? null
						: RootBatchHandleAppsWorker.parseError(sb15);
				} else {
					RootBatchHandleAppsWorker.initKeys();
					ApplicationInfo appInfoOrNullSafe = PackageUtils.getApplicationInfoSafe(
						context1.getApplicationContext().getPackageManager(),
						str2,
						0L);
					// A package the package manager cannot find fails with "does not exist." and
					// no command is run.
					if (appInfoOrNullSafe == null) {
						sb = "does not exist.";
					} else {
						boolean isForwardLockedApp = AppEntry.isForwardLockedApp(appInfoOrNullSafe);
						String[] strArr3 = appInfoOrNullSafe.splitSourceDirs;
						// Apps with split APKs are refused on this path and get an instruction
						// message instead.
						if (strArr3 != null && strArr3.length != 0) {
							sb = "ERROR: please convert AppMgr to a system app for moving this app.";
						} else {
							// The format arguments are the optional " -l" for forward-locked apps,
							// 's' for SD or 'f' for internal, and the source directory.
							String format2 = String.format(
								Locale.US,
								RootBatchHandleAppsWorker.extraKeyName,
								Arrays.copyOf(new Object[] { isForwardLockedApp ? " -l" : "", Character.valueOf(optBoolean ? 's' : 'f'), appInfoOrNullSafe.sourceDir }, 3));
							StringBuilder sb152 = new StringBuilder();
							sb = RootUtils.runSuWithContext(format2, sb152) == 0 && sb152.indexOf("Success") >= 0
								? null
								: RootBatchHandleAppsWorker.parseError(sb152);
						}
					}
				}
				// Successes are counted in i4 and failures in i3, and the per-app notification is
				// cleared only on successful moves to SD.
				if (sb == null) {
					i4++;
					StringBuilder sb142 = new StringBuilder();
					sb142.append("root move ");
					sb142.append(str2);
					sb142.append(" app okay");
					String sb143 = sb142.toString();
					AppCrashHandler.isFeatureEnabled(context1, sb143);
					if (optBoolean) {
						MoveNotifier.clearNotification(context1, str2);
					}
				} else {
					i3++;
					StringBuilder sb16 = new StringBuilder();
					sb16.append("failed to move ");
					sb16.append(str2);
					sb16.append(", ");
					sb16.append(sb);
					String sb17 = sb16.toString();
					AppCrashHandler.isFeatureEnabled(context1, sb17);
					// Failure lines are joined with newlines, so the collected text has no leading
					// or trailing break.
					if (sb14.length() > 0) {
						sb14.append('\n');
					}
					sb14.append(context1.getString(R.string.move_user_app_fail, str3));
					sb14.append(' ');
					sb14.append(sb);
				}
				// The summary notification is cancelled only while no failure has happened so far
				// in this slice.
				if (optBoolean && i3 == 0) {
					MoveNotifier.cancelSummaryNotification(context1);
				}
				// A second item with selected false and the error, or null, as its label tells
				// listeners the attempt for this package has finished.
				AppInfoItem appInfoItem2 = new AppInfoItem();
				appInfoItem2.packageName = str2;
				appInfoItem2.path = str3;
				appInfoItem2.selected = false;
				appInfoItem2.appLabel = sb;
				SafeEventBus.instance.post(appInfoItem2);
			}
		}
		StringBuilder sb18 = new StringBuilder();
		sb18.append("root move ");
		sb18.append(i4);
		sb18.append("/");
		sb18.append(length);
		sb18.append(" apps");
		String sb19 = sb18.toString();
		AppCrashHandler.isFeatureEnabled(context1, sb19);
		// Reports the success count and the joined failure text, which is empty when every move
		// succeeded.
		Base64Codec.reportResult(i4, sb14.toString());
		// The result notification is built only when notifications are enabled, and it opens the
		// main activity when tapped.
		if (NotificationChannels.notificationsEnabled(context1)) {
			Random random = BaseApplication2.random;
			BaseApplication2 baseApplication2 = NetworkUtils.getInstance();
			Class<?> cls = baseApplication2.mainActivity;
			Intent intent = new Intent(context1, cls == null ? null : cls);
			intent.setData(Uri.parse(intent.toUri(1)));
			PendingIntent createActivityPendingIntent = NetworkUtils.createActivityPendingIntent(
				context1,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
			String ensureChannelFor = NotificationChannels.ensureChannelFor(context1, "root_app_mover");
			NotificationCompat.Builder notificationCompat$Builder =
				new NotificationCompat.Builder(context1, ensureChannelFor);
			// Reads a theme color attribute and falls back to a fixed default when it is missing.
			int defaultColor = ThemeAttributes.getColor(context1, 2130968923, -8355712);
			notificationCompat$Builder.setColor(defaultColor);
			notificationCompat$Builder.setSmallIcon(R.drawable.ic_notify);
			notificationCompat$Builder.setSubText(baseApplication2.getDisplayName());
			notificationCompat$Builder.setAutoCancel(true);
			notificationCompat$Builder.setOnlyAlertOnce(true);
			notificationCompat$Builder.setContentTitle(context1.getString(R.string.title_hide_after_backup));
			// Shows just the count when all apps moved, such as "5", and otherwise shows moved out
			// of total, such as "3/5".
			notificationCompat$Builder.setContentText(
					context1.getString(
						R.string.move_result_notify,
						i4 == length
							? String.valueOf(i4)
							: String.format(Locale.US, "%d/%d", Arrays.copyOf(new Object[] { Integer.valueOf(i4), Integer.valueOf(length) }, 2))));
			notificationCompat$Builder.setContentIntent(createActivityPendingIntent);
			notificationCompat$Builder.setWhen(System.currentTimeMillis());
			// Any exception while building or posting the notification is swallowed, so the worker
			// still finishes and returns success.
			try {
				Notification build = notificationCompat$Builder.build();
				if (!optBoolean2) {
					MoveNotifier.applyNotificationSettings(context1, build);
				}
				Object systemService = context1.getSystemService(NotificationManager.class);
				((NotificationManager) systemService).notify(102, build);
			} catch (Exception unused) {
			}
		}
		StringBuilder sb20 = new StringBuilder();
		sb20.append("RootBatchHandleAppsWorker(");
		sb20.append(i2);
		sb20.append(") finished, #");
		sb20.append(workerParameters.getId());
		sb20.append(", work slice #");
		sb20.append(i);
		String sb21 = sb20.toString();
		AppCrashHandler.isFeatureEnabled(context1, sb21);
		// The slice returns success even when some individual moves failed; those failures show up
		// only in the reported text and events.
		return ListenableWorker.Result.success();
	}
}
