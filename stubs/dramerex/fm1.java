/*
 * Stand-in for dramerex.fm1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: the
 * native ad that a mediation mapper fills (format, assets by name, extras, AdChoices placement).
 * Only the fields that the app's files set; no ad is ever loaded or shown.
 */
package dramerex;

import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;

import java.util.HashMap;
import java.util.Map;

public class fm1 {
    public int a;
    public dm1 b;
    public final Map<String, String> d = new HashMap<>();
    public Object f;
    public Object g;
    public Object k;
    public v23 m;
    public Bundle r;
    public Object s;
    public Object t;
    public AdChoicesPlacement u;
}
