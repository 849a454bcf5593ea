/*
 * Finds storage locations and measures free space: the external SD card path from the storage
 * manager's public volumes or per-manufacturer fallbacks, the apps' external-files roots, free
 * space on the data partition and volumes, and whether all-files storage access is granted. Lookup
 * strings are decoded on demand by initLookupKeys into static fields, which readMountLines and
 * findVolumeEntry rely on. findVolumeEntry reads the mount table, or a command's output when that
 * fails, and then picks a volume line and its device.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class StoragePaths {
	/**
	 * These keys stay null until initLookupKeys sets them, and keyDeviceDir being non-null is what
	 * marks them as set.
	 */
	public static String keyVolumeTag;
	public static String keyDeviceDir;
	public static String keyMountsPath;
	public static String keyPrimaryTag;
	public static String keySecondaryTag;
	
	/**
	 * Set once at class load from the APEX_ROOT environment variable, falling back to /apex.
	 */
	public static final File apexRoot;

	static {
		final String env = System.getenv("APEX_ROOT");
		apexRoot = (env == null) ? new File("/apex") : new File(env);
	}
	
	/**
	 * Uses the first non-empty secondary volume path if there is one; otherwise, before Android
	 * 11, it picks a fixed path by manufacturer. For example, a Samsung device whose name starts
	 * with gt-i9100 gets /storage/sdcard1 and other Samsung devices get /mnt/extSdCard, while an
	 * unmatched Asus model leaves null. With check true, a path that does not exist becomes null.
	 */
	public static String getExternalSdPath(final boolean check) {
		String path = null;
		final String paths[] = getSecondaryVolumePaths();
		if (null != paths) {
			for (final String _path : paths) {
				if (!TextUtils.isEmpty(_path)) {
					path = _path;
					break;
				}
			}
		}
		if (null == path) {
			if (!DeviceCompatUtils.isAndroid11OrLater()) {
				final String manufacturer = Build.MANUFACTURER;
				final String device = Build.DEVICE == null ? null : Build.DEVICE.toLowerCase();
				if ("samsung".equalsIgnoreCase(manufacturer)) {
					if (null != device && device.startsWith("gt-i9100")) {
						path = "/storage/sdcard1";
					} else {
						path = "/mnt/extSdCard";
					}
				} else if ("asus".equalsIgnoreCase(manufacturer)) {
					if (null != device && device.startsWith("me173x")) {
						path = "/Removable/MicroSD";
					}
				} else if ("huawei".equalsIgnoreCase(manufacturer)) {
					path = "/storage/sdcard1";
				} else if ("htc".equalsIgnoreCase(manufacturer)) {
					path = "/sdcard2";
				} else if ("fih".equalsIgnoreCase(manufacturer)) {
					path = "/storage/sdcard1";
				}
			}
		}
		if (null != path && check && !(new File(path)).exists()) {
			path = null;
		}
		return path;
	}

	/**
	 * Returns at once after the first run; each key is decoded with the Activity class name as the
	 * second argument.
	 */
	public static void initLookupKeys() {
		if (null != keyDeviceDir) {
			return;
		}
		final String key = Activity.class.getName();

		keyDeviceDir = Base64Codec.decode("DAERHBs", key);
		keySecondaryTag = Base64Codec.decode("TgoBBEALCEECG19YLg8QRg", key);
		keyVolumeTag = Base64Codec.decode("TgMKBkAaAU0UAhUBIBARCg", key);
		keyPrimaryTag = Base64Codec.decode("TgoBBEALCEECG19KLE4", key);
		Base64Codec.decode("Th4WHQxGF0sNFl9DLhYaHQUdFQ0S", key);
		Base64Codec.decode("BQsSGwwM", key);
		Base64Codec.decode("DAERHBsMAA4OHlA", key);
		keyMountsPath = Base64Codec.decode("Th4WHQxGF0sNFl9DLhYaHQU", key);
	}

	/**
	 * Adds the data partition's available bytes to getFreeSpace of each SD volume; volumes without
	 * a path add nothing.
	 */
	public static long getTotalFreeSpace(final BaseApplication2 app) {
		final StorageManager sm = (StorageManager)app.getSystemService(Context.STORAGE_SERVICE);
		final ArrayList<VolumeInfo> volumes = StorageVolumeHelper.getSdVolumes(sm);
		long total = 0;

		total += getDataFreeSpace(false);

		for (final VolumeInfo vi : volumes) {
			final File path = vi.getPath();
			if (path != null) {
				total += path.getFreeSpace();
			}
		}
		return total;
	}

	/**
	 * Cuts each non-null external files directory off just after the first occurrence of the
	 * package name, so a path like /storage/x/Android/data/pkg/files becomes
	 * /storage/x/Android/data/pkg. Paths where the name is missing or starts at index 0 are
	 * skipped.
	 */
	public static ArrayList<File> getExternalFilesRoots(final Context ctx) {
		final ArrayList<File> allRoots = new ArrayList<>(2);
		final File externals[] = ctx.getExternalFilesDirs(null);
		if (null != externals) {
			final String pkg = ctx.getPackageName();
			for (final File dir : externals) {
				if (null == dir) {
					continue;
				}
				final String dirPath = dir.getAbsolutePath();
				final int idx = dirPath.indexOf(pkg);
				if (idx <= 0) {
					continue;
				}
				final File root = new File(dirPath.substring(0, idx + pkg.length()));
				allRoots.add(root);
			}
		}
		return allRoots;
	}

	/**
	 * Keeps only public, non-primary volumes that have a path; returns null instead of an empty
	 * array, including when no provider context is available.
	 */
	public static String[] getSecondaryVolumePaths() {
		ArrayList<String> paths = null;
		final BaseApplication app = BaseApplication.instance;
		final Context ctx = ActivityProvider.getInstance();
		if (null != ctx) {
			final StorageManager sm = (StorageManager)ctx.getSystemService(Context.STORAGE_SERVICE);
			final List<VolumeInfo> volumes = StorageVolumeHelper.getVolumes(sm);
			for (final VolumeInfo vi : volumes) {
				if (vi.isPrimary()) {
					continue;
				}
				final int type = vi.getType();
				if (type != VolumeInfo.TYPE_PUBLIC) {
					continue;
				}
				final File file = vi.getPath();
				if (null == file) {
					continue;
				}
				if (null == paths) {
					paths = new ArrayList<>();
				}
				paths.add(file.getPath());
			}
		}
		if (null == paths || 0 == paths.size()) {
			return null;
		}
		return paths.toArray(new String[0]);
	}

	/**
	 * The list always starts with the literal entry file, followed by each non-blank, trimmed line
	 * of the file at keyMountsPath. Any exception, such as an unreadable file, makes the result
	 * null; the reader is closed in every case.
	 */
	public static ArrayList<String> readMountLines() {
		initLookupKeys();

		ArrayList<String> list = null;
		BufferedReader reader = null;

		try {
			list = new ArrayList<>();
			list.add("file");

			reader = new BufferedReader(new InputStreamReader(new FileInputStream(keyMountsPath)));
			String item = null;

			while (null != (item = reader.readLine())) {
				item = item.trim();
				if (0 == item.trim().length()) {
					continue;
				}
				list.add(item);
			}
		} catch (final Exception e) {
			list = null;
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (final IOException e) {
				}
			}
		}
		return list;
	}

	/**
	 * With all set, the result is the partition's size as sold (its total taken to a size step). Otherwise
	 * it is available blocks times block size, e.g. 1000 blocks of 4096 bytes give 4,096,000. Any error
	 * gives 0.
	 */
	public static long getDataFreeSpace(final boolean all) {
		try {
			final StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
			if (all) {
				return AppLogger.getFreeBytes(sf);
			}
			long avails = 0;

			final long avails1 = sf.getAvailableBlocksLong();
			final long blockSize1 = sf.getBlockSizeLong();
			avails = avails1 * blockSize1;
			return avails;
		} catch (final Throwable t) {
		}
		return 0;
	}

	/**
	 * On API 30+ an app targeting 30+ needs all-files access, and one targeting less needs the
	 * legacy storage flag. On API 29 a target of 29+ needs the legacy flag. Every other case
	 * returns true, for example API 29 with a target of 28.
	 */
	public static boolean hasStorageAccess(final Context ctx) {
		final int targetSdk = SdkInfo.getTargetSdkVersion(ctx);
		if (Build.VERSION.SDK_INT >= 30) {
			if (targetSdk >= 30) {
				return Environment.isExternalStorageManager();
			}
			if (!SdkInfo.hasLegacyExternalStorage(ctx.getApplicationInfo())) {
				return false;
			}
		} else if (Build.VERSION.SDK_INT == 29) {
			if (targetSdk >= 29 && !SdkInfo.hasLegacyExternalStorage(ctx.getApplicationInfo())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Looks up the volume line in the mount table and the device of another
	 * line that starts with it; returns { found, device }.
	 */
	public static Object[] findVolumeEntry() {
		// When the mount file cannot be read, the output of the command named by keyDeviceDir is
		// used instead; initLookupKeys is called again so the key is set on this path.
		ArrayList<String> lines = readMountLines();
		if (null == lines) {
			initLookupKeys();
			lines = DeviceUtils.execute(new String[] { keyDeviceDir });
			if (null == lines) {
				return null;
			}
		}

		// Null lines become empty and every line is trimmed in place, so the token checks below
		// work on consistent text.
		final int count = lines.size();
		for (int i = 0; i < count; ++i) {
			String line = lines.get(i);
			if (null == line) {
				line = "";
			}
			line = line.trim();
			lines.set(i, line);
		}

		// Set once any scanned line starts with the primary tag; it allows the two fallback passes
		// below.
		boolean a11Dev = false;
		final String TAG = keyVolumeTag;
		final String TAG_SECONDARY = keySecondaryTag;
		final String TAG_PRIMARY = keyPrimaryTag;

		String volume = null;
		int idx;
		// First pass: the line must contain TAG after position 0, its first space-separated token
		// must start with the secondary tag, and its second token must equal TAG. A line like "A B
		// C" has first token A and second token B, and the second token needs a space after it.
		for (final String line : lines) {
			if (!a11Dev && line.startsWith(TAG_PRIMARY)) {
				a11Dev = true;
			}
			idx = line.indexOf(TAG);
			if (idx <= 0) {
				continue;
			}
			idx = line.indexOf(' ');
			if (idx <= 0) {
				continue;
			}
			final String vol2 = line.substring(0, idx);
			if (!vol2.startsWith(TAG_SECONDARY)) {
				continue;
			}
			++idx;
			final int idx2 = line.indexOf(' ', idx);
			if (idx2 <= 0) {
				continue;
			}
			final String device = line.substring(idx, idx2);
			if (device.equals(TAG)) {
				volume = vol2;
				break;
			}
		}

		// Second pass: takes the first token of the first line that starts with the secondary tag,
		// without checking the second token.
		if (null == volume && a11Dev) {
			for (final String line : lines) {
				if (line.startsWith(TAG_SECONDARY)) {
					idx = line.indexOf(' ');
					if (idx > 0) {
						final String vol2 = line.substring(0, idx);
						volume = vol2;
						break;
					}
				}
			}
		}

		// Third pass: the same rules as the first pass, but the first token must start with the
		// primary tag.
		if (null == volume && a11Dev) {
			for (final String line : lines) {
				idx = line.indexOf(TAG);
				if (idx <= 0) {
					continue;
				}
				idx = line.indexOf(' ');
				if (idx <= 0) {
					continue;
				}
				final String vol2 = line.substring(0, idx);
				if (!vol2.startsWith(TAG_PRIMARY)) {
					continue;
				}
				++idx;
				final int idx2 = line.indexOf(' ', idx);
				if (idx2 <= 0) {
					continue;
				}
				final String device = line.substring(idx, idx2);
				if (device.equals(TAG)) {
					volume = vol2;
					break;
				}
			}
		}

		// The device is the second token of the first line that starts with the chosen volume and
		// whose second token is not TAG itself.
		String volumeDevice = null;
		if (null != volume) {
			for (final String line : lines) {
				if (!line.startsWith(volume)) {
					continue;
				}
				idx = line.indexOf(' ');
				if (idx <= 0) {
					continue;
				}
				++idx;
				final int idx2 = line.indexOf(' ', idx);
				if (idx2 <= 0) {
					continue;
				}
				final String device = line.substring(idx, idx2);
				if (device.equals(TAG)) {
					continue;
				}
				volumeDevice = device;
				break;
			}
		}
		// Returns a Boolean telling whether a volume was found, and the device or null; the whole
		// method returns null only when no lines could be obtained.
		final Object array[] = new Object[] { (null != volume), volumeDevice };
		return array;
	}
}
