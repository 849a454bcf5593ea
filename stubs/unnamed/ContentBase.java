/*
 * Stand-in for the Ads SDK's mediation native ad mapper (a third-party network's native ad as the
 * SDK reads it), which is not served: only the getters that MiscHelpers.buildNativeAd reads. A
 * mapper holds what its network set; this one holds nothing until a subclass sets it.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public abstract class ContentBase {
    public String headline;
    public String body;
    public String advertiser;
    public String callToAction;
    public String store;
    public String price;
    public Object icon;
    public List<?> mediaContent;
    public Object images;
    public Object mediaAspect;
    public Object adChoicesContent;
    public boolean hasVideoContent;
    public final Bundle extras = new Bundle();

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getStore() {
        return store;
    }

    public String getPrice() {
        return price;
    }

    public Object getIcon() {
        return icon;
    }

    public boolean getHasVideoContent() {
        return hasVideoContent;
    }

    public Bundle getExtras() {
        return extras;
    }

    public List<?> f() {
        return mediaContent;
    }

    public Object a() {
        return images;
    }

    public Object e() {
        return mediaAspect;
    }

    public Object c() {
        return adChoicesContent;
    }
}
