package unnamed;

import android.graphics.Rect;

import com.getkeepsafe.taptargetview.TapTarget;

/**
 * Hands the tree's tap-target settings (HeaderStyleConfig, a copy of the library's TapTarget; a
 * CenteredTooltip is a target on a view) to the served TapTargetView library as its own TapTarget.
 */
public final class TapTargets {
    private TapTargets() {
    }

    public static TapTarget toTapTarget(HeaderStyleConfig config) {
        TapTarget target;
        if (config instanceof CenteredTooltip) {
            target = TapTarget.forView(((CenteredTooltip) config).anchorView, config.title, config.subtitle);
        } else {
            Rect bounds = config.iconBounds;
            target = TapTarget.forBounds(bounds, config.title, config.subtitle);
        }
        target.titleTextSize(config.titleSizeSp)
                .descriptionTextSize(config.subtitleSizeSp)
                .descriptionTextAlpha(config.alpha)
                .outerCircleAlpha(config.scaleFactor)
                .targetRadius(config.heightDp)
                .drawShadow(config.loading)
                .cancelable(config.visible)
                .tintTarget(config.enabled)
                .transparentTarget(config.checked);
        if (config.textColor != null) {
            target.outerCircleColorInt(config.textColor);
        }
        if (config.iconColor != null) {
            target.textColorInt(config.iconColor);
        }
        if (config.icon != null) {
            target.icon(config.icon);
        }
        return target;
    }
}
