/*
 * A fragment that shows a large image with a title and two promotional app cards; a click on the
 * image opens an app page. onCreate reads the src and app arguments and creates the PromoAppHelper
 * that onCreateView later uses to pick the app for each card. onCreateView inflates one of two
 * layouts based on a theme boolean and applies an image resource or background colour from the
 * arguments. It then binds both cards, hiding the second when no app different from the first is
 * drawn.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


public class SourceInfoFragment extends ActivityResultFragment implements View.OnClickListener {
    public String appName;
    public ImageView imageView;
    public PromoAppHelper loader;
    public String source;
    public TextView titleView;
    public View rootView;

    @Override
    public final void onClick(View view) {
        // Only the image view is registered with this listener, and the id check ignores any other
        // view.
        if (view.getId() == 2131296428) {
            PromoAppHelper.openAppPage(this.getActivity(), this.source, this.appName, "big_image", null);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.source = "unknown_source";
        this.appName = "unknown_app";
        BaseBundle bundle2 = this.getArguments();
        if (bundle2 != null) {
            // If arguments exist but a key is missing, getString returns null and replaces the
            // default. For example, with no "src" key, source becomes null.
            this.source = bundle2.getString("src");
            this.appName = this.getArguments().getString("app");
        }
        // The helper is created here because onCreateView, which runs after onCreate, calls
        // getPromoApp on it.
        this.loader = new PromoAppHelper(this.getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Context context = this.requireContext();
        Resources.Theme theme = context.getTheme();
        int tries = 0;
        // The theme attribute defaults to false when absent, which selects the second layout id.
        this.rootView = layoutInflater.inflate(ThemeAttributes.getBoolean(2130969380, context, false) ? 2131493643 : 2131493642, viewGroup, false);
        this.titleView = (TextView) ViewUtils.requireViewById(this.rootView, 2131297626);
        this.imageView = (ImageView) ViewUtils.requireViewById(this.rootView, 2131296428);
        this.titleView.setText(2131886295);
        BaseBundle args = this.getArguments();
        int imageRes;
        int bgColor;
        if (args != null) {
            imageRes = args.getInt("bgi");
            bgColor = this.getArguments().getInt("bgc");
        } else {
            bgColor = 0;
            imageRes = 0;
        }

        // An image resource takes priority over the background colour. When both are 0, including
        // when there are no arguments, the image view is left as inflated.
        if (imageRes != 0) {
            this.imageView.setImageResource(imageRes);
        } else if (bgColor != 0) {
            this.imageView.setBackgroundColor(bgColor);
        }

        this.imageView.setOnClickListener(this);
        View cardContainer = ViewUtils.requireViewById(this.rootView, 2131296336);
        PromoAd firstApp = this.loader.getPromoApp();
        new AppAdCardBinder(cardContainer, this.source, this.appName).bindAd(firstApp, this.loader);
        View cardContainer2 = ViewUtils.requireViewById(this.rootView, 2131296337);

        // Try a few times to pick a promo app that differs from the first card's.
        PromoAd secondApp;
        // At most 5 redraws follow the first draw. If every draw equals firstApp, the second card
        // makes six getPromoApp calls and is then hidden.
        for (secondApp = this.loader.getPromoApp(); secondApp.equals(firstApp) && tries < 5; ++tries) {
            secondApp = this.loader.getPromoApp();
        }

        if (secondApp.equals(firstApp)) {
            // 8 is View.GONE, so the hidden card takes no layout space.
            cardContainer2.setVisibility(8);
        } else {
            new AppAdCardBinder(cardContainer2, this.source, this.appName).bindAd(secondApp, this.loader);
        }

        return this.rootView;
    }
}
