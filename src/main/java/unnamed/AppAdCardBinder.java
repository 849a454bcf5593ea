/*
 * Binds a promoted app's icon and title into a card view. Once an ad is bound, a click on the card
 * opens that app's page, tagged with the slot and screen names given at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

public final class AppAdCardBinder implements View.OnClickListener {
    public final String adSlot;
    public PromoAd currentAd;
    public final ImageView iconView;
    public final String screenName;
    public final View rootView;

    public final TextView headlineView;

    /**
     * Does nothing until bindAd has stored an ad. After that, each click opens the bound ad's
     * package, passing "cta" along with the slot and screen names.
     */
    @Override
    public final void onClick(View view) {
        PromoAd ad = this.currentAd;
        if (ad != null) {
            PromoAppHelper.openAppPage(view.getContext(), this.adSlot, this.screenName, "cta", ad.info.packageName);
        }
    }

    public final void bindAd(PromoAd ad, PromoAppHelper helper) {
        Bitmap bitmapCopy;
        PromoAppInfo data = ad.info;
        this.currentAd = ad;
        Context ctx = helper.context;
        Drawable icon = null;
        ctx.getResources().getColor(2131100143);
        // An Error thrown while loading the icon is swallowed and leaves icon null, so the palette
        // step below is skipped.
        try {
             icon = AppCompatResources.getDrawable(ctx, data.iconResId);
        } catch (Error error) {
        }
        if (icon instanceof BitmapDrawable) {
            try {
                bitmapCopy = ((BitmapDrawable)icon).getBitmap();
                new Palette.Builder(bitmapCopy).generate().getSwatchForTarget(Target.VIBRANT);
            } catch (Throwable paletteErr) {
            }
        }
        ctx.getResources().getColor(2131100148);
        Context ctx2 = this.iconView.getContext();
        Drawable iconDrawable = null;
        try {
            // If loading throws an Error, iconDrawable stays null, so setImageDrawable clears
            // whatever icon the view showed before.
            iconDrawable = AppCompatResources.getDrawable(ctx2, data.iconResId);
        } catch (Error iconErr) {
        }
        this.iconView.setImageDrawable(iconDrawable);
        String headline = data.title;
        this.headlineView.setText(headline);
        // The click listener is attached only here, so a card that was never bound ignores clicks.
        // Binding again just replaces currentAd.
        this.rootView.setOnClickListener(this);
    }

    public AppAdCardBinder(View view, String slot, String screen) {
        super();
        this.adSlot = slot;
        this.screenName = screen;
        this.rootView = view;
        // These casts throw if the ids resolve to views of other types.
        this.iconView = (ImageView) ViewUtils.findView(rootView, R.id.ad_app_icon);
        this.headlineView = (TextView) ViewUtils.findView(rootView, R.id.ad_headline);
        ViewUtils.findView(rootView, 2131297625);
        this.currentAd = null;
    }
}
