package unnamed;

import android.content.Context;
import android.content.pm.ModuleInfo;
import android.os.Build;
import android.os.Handler;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.color.DynamicColors;
import com.google.android.ump.UserMessagingPlatform;

import java.util.HashSet;
import java.util.Set;

/**
 * The initial values of the app's lazy holders; kind picks which one.
 */
public final class LazyConfigProvider implements ResultSupplier {
    public final int kind;
    public final Object owner;

    public LazyConfigProvider(int kind) {
        this(kind, null);
    }

    public LazyConfigProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The package names of the platform's installed modules.
                Set<String> names = new HashSet<>();
                if (Build.VERSION.SDK_INT >= 29) {
                    Context context = ActivityProvider.getContext();
                    for (ModuleInfo module : context.getPackageManager().getInstalledModules(0)) {
                        if (module.getPackageName() != null) {
                            names.add(module.getPackageName());
                        }
                    }
                }
                return names;
            }
            case 1:
                // The serializers of these descriptors take no type parameters.
                return CommonUtils.listToHeaders(null);
            case 3:
                // A size calculation is running (a wait on it polls until it ends).
                return AppSizeCalc.isRunning();
            case 4:
                // No size calculation is running yet (a wait on it polls until one starts).
                return !AppSizeCalc.isRunning();
            case 8:
                // The scope of app-wide work lives as long as the process.
                return ProcessLifecycleOwner.get();
            case 9:
                // The default timeout action does nothing.
                return UnitValue.INSTANCE;
            case 10:
                return BaseApplication.instance;
            case 11:
                return ActivityProvider.getContext().getResources().getStringArray(R.array.color_contrast_names);
            case 12:
                return ActivityProvider.getContext().getResources().getStringArray(R.array.color_contrast_values);
            case 13:
                return UserMessagingPlatform.getConsentInformation(ActivityProvider.getContext());
            case 14:
                // Handler.hasCallbacks is hidden before Android 10; null when it cannot be found.
                try {
                    return Handler.class.getMethod("hasCallbacks", Runnable.class);
                } catch (Throwable t) {
                    return null;
                }
            default:
                // Whether the system colours of Android 12 and later can be used.
                return DynamicColors.isDynamicColorAvailable();
        }
    }
}
