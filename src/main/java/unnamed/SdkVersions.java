package unnamed;

import android.os.Build;

public abstract class SdkVersions {

	/**
	 * Before BAKLAVA the full version is SDK_INT * 100000 with minor 0, so 34 becomes 3400000.
	 */
	public static int getFullSdkVersion() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.BAKLAVA) {
			return Build.VERSION.SDK_INT * 100_000;
		} else {
			 return Build.VERSION.SDK_INT_FULL;
		}
	}

	public static int getMinorVersion(final int fullSdkInt) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.BAKLAVA) {
			return 0;
		} else {
			return Build.getMinorSdkVersion(fullSdkInt);
		}
	}

	public static int getMajorVersion(final int fullSdkInt) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.BAKLAVA) {
			return fullSdkInt / 100_000;
		} else {
			return Build.getMajorSdkVersion(fullSdkInt);
		}
	}
}
