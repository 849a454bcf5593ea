package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * The two theme resolvers of the application. Kind 0 gives the light or dark app theme that the
 * "app_theme2" setting asks for; kind 1 the Material You (system colours) overlay of the same light or
 * dark, while the "sys_colors" setting is on, on Android 12 and later. The flag is true only when
 * the application follows a day/night change; it decides neither.
 */
public final class LifecycleAction implements ThemeResolver {
    public final int kind;

    public LifecycleAction(BaseApplication2 app, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object context, Object uiModeChange) {
        Context ctx = (Context) context;
        switch (kind) {
            case 0: {
                int style = ctx instanceof Activity ? ThemeResolver.styleOf((Activity) ctx) : 0;
                if (style < 0) {
                    return 0;
                }
                return ThemeResolver.resolve(ctx, style, NetworkUtils.isDarkMode(ctx) ? 1 : 0);
            }
            default:
                if (PrefWnd.useSystemColors(ctx) && Build.VERSION.SDK_INT >= 31) {
                    return NetworkUtils.isDarkMode(ctx) ? com.google.android.material.R.style.ThemeOverlay_Material3_DynamicColors_Dark
                            : com.google.android.material.R.style.ThemeOverlay_Material3_DynamicColors_Light;
                }
                return 0;
        }
    }
}
