/*
 * Ad loader set up with one fixed ad unit name. Both constructors pass the context and the
 * fragment or container to BaseAdLoader, store the name, and only then call start with the given
 * list, so the name is in place before start runs.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class NamedConfig extends BaseAdLoader {

    public final int variant;

    public final String name;

    public NamedConfig(Context context, String str, ArrayList arrayList, BaseNativeAdFragment nativeAdLoader) {
        super(context, false, 0, nativeAdLoader);
        this.variant = 1;
        this.name = str;
        start(arrayList);
    }

    @Override
    public final String getAdUnitId(Context context, Class cls, int i) {
        // Both variants return the same name; the context, class and index arguments are not used.
        switch (this.variant) {
            case 0:
                return this.name;
            default:
                return this.name;
        }
    }

    public NamedConfig(Context context, String str, ArrayList arrayList, NativeAdContainer nativeAdContainer) {
        super(context, false, 0, nativeAdContainer);
        this.variant = 0;
        this.name = str;
        start(arrayList);
    }
}
