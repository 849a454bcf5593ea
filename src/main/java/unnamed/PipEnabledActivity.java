/*
 * Base activity that has no ad controller and enters picture-in-picture once, on the first
 * fragment resume, at a 130:100 aspect ratio, which is 1.3 wide per unit of height.
 */
package unnamed;

import android.app.PictureInPictureParams;
import android.util.Rational;

public abstract class PipEnabledActivity extends BaseWindowActivity {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final AdController CreateAdManager() {
        return null;
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Only the resume whose count equals 1 continues, so later resumes never request
        // picture-in-picture again.
        if (GetResumeCalledCount() != 1) {
            return;
        }
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder()
                .setAspectRatio(new Rational(130, 100));
        // Seamless resizing is turned off only on Android 12 or later.
        if (DeviceCompatUtils.isAndroid12OrLater()) {
            builder.setSeamlessResizeEnabled(false);
        }
        PictureInPictureParams build = builder.build();
        // A failure to enter picture-in-picture is swallowed, leaving the activity in its normal
        // window.
        try {
            enterPictureInPictureMode(build);
        } catch (Throwable th) {
        }
    }
}
