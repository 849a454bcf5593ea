package unnamed;

import android.os.Build;

public abstract class SdkVersions {
	// Android 16: the platform this builds against (API 35) has neither BAKLAVA nor SDK_INT_FULL
	// and its major/minor split (full = major * 100000 + minor).
	private static final int BAKLAVA = 36;

	private static int sdkIntFull() {
		try {
			return Build.VERSION.class.getField("SDK_INT_FULL").getInt(null);
		} catch (ReflectiveOperationException e) {
			return Build.VERSION.SDK_INT * 100_000;
		}
	}

	/**
	 * Before BAKLAVA the full version is SDK_INT * 100000 with minor 0, so 34 becomes 3400000.
	 */
	public static int getFullSdkVersion() {
		if (Build.VERSION.SDK_INT < BAKLAVA) {
			return Build.VERSION.SDK_INT * 100_000;
		} else {
			 return sdkIntFull();
		}
	}

	public static int getMinorVersion(final int fullSdkInt) {
		if (Build.VERSION.SDK_INT < BAKLAVA) {
			return 0;
		} else {
			return fullSdkInt % 100_000;
		}
	}

	public static int getMajorVersion(final int fullSdkInt) {
		if (Build.VERSION.SDK_INT < BAKLAVA) {
			return fullSdkInt / 100_000;
		} else {
			return fullSdkInt / 100_000;
		}
	}
}
