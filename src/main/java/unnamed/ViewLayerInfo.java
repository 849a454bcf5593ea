/*
 * Describes one layer with mostly final fields and produces a text dump of it. The describe method
 * walks the parent chain through its AnimationComposition's layer map, then lists the mask count,
 * background and shapes, each line led by the caller's prefix. The toString method calls describe
 * with an empty prefix.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

public final class ViewLayerInfo {
    public final int bgColor;
    public final int bgHeight;
    public final int bgWidth;
    public final List children;
    public final ComponentBundle fill;
    public final AnimationResources frameTable;
    /** The blur effect; null when the layer has none. */
    public LayerEffect effect;
    public final long id;
    public final int layerFlags;
    public final int layerIndex;
    public final int layerType;
    public final List masks;
    public final AdapterFactory2 matte;
    public final String name;
    public final long parentId;
    public final AnimationComposition resources;
    public final List shapes;
    public final ListBackedValue source;
    public final float scaleX;
    public final float scaleY;
    public final String tag;
    public final TaggedHandler timeRemap;
    public final AdBannerController transform;
    public final boolean visible;
    public final int zOrder;

    /**
     * Each argument is stored as given, so the lists are kept by reference and later changes to
     * them show through.
     */
    public ViewLayerInfo(List list, AnimationComposition lottieDrawable, String str, long j, int i, long j2, String str2, List list2, ComponentBundle animatableTransform, int i2, int i3, int i4, float f, float f2, int i5, int i6, AdapterFactory2 adapterFactory2, AdBannerController animatableTextFrame, List list3, int i7, ListBackedValue animatableTextProperties, boolean z, TaggedHandler animatableValue, AnimationResources lBlendMode) {
        this.shapes = list;
        this.resources = lottieDrawable;
        this.name = str;
        this.id = j;
        this.zOrder = i;
        this.parentId = j2;
        this.tag = str2;
        this.masks = list2;
        this.fill = animatableTransform;
        this.bgWidth = i2;
        this.bgHeight = i3;
        this.bgColor = i4;
        this.scaleX = f;
        this.scaleY = f2;
        this.layerType = i5;
        this.layerFlags = i6;
        this.matte = adapterFactory2;
        this.transform = animatableTextFrame;
        this.children = list3;
        this.layerIndex = i7;
        this.source = animatableTextProperties;
        this.visible = z;
        this.timeRemap = animatableValue;
        this.frameTable = lBlendMode;
    }

    @Override
    public final String toString() {
        return describe("");
    }

    public final String describe(String str) {
        Locale locale;
        StringBuilder sb = PathBuilder.newBuilder(str);
        sb.append(this.name);
        sb.append("\n");
        long parentId = this.parentId;
        // Looks up the parent by id in the layer map. When no entry matches, the layer prints no
        // Parents line.
        ViewLayerInfo findById = (ViewLayerInfo) resources.layerMapById.get(parentId);
        if (findById != null) {
            sb.append("\t\tParents: ");
            sb.append(findById.name);
            // Each step looks up the current parent's parentId. For example, parents 2 and then 5,
            // named B and C, print Parents: B->C, and the walk stops at the first id missing from
            // the map.
            for (long j = findById.parentId; (findById = (ViewLayerInfo) this.resources.layerMapById.get(j)) != null; j = findById.parentId) {
                sb.append("->");
                sb.append(findById.name);
            }
            sb.append(str);
            sb.append("\n");
        }
        if (!this.masks.isEmpty()) {
            sb.append(str);
            sb.append("\tMasks: ");
            sb.append(this.masks.size());
            sb.append("\n");
        }
        // The background is printed only when both width and height are non-zero; a zero in either
        // hides it even if a color is set.
        if (this.bgWidth != 0 && this.bgHeight != 0) {
            sb.append(str);
            sb.append("\tBackground: ");
            locale = Locale.US;
            // Locale.US keeps the digits in ASCII on every device, so width 100, height 50 and
            // color 0xFF00FF00 print as 100x50 FF00FF00.
            sb.append(String.format(locale, "%dx%d %X\n", Integer.valueOf(this.bgWidth), Integer.valueOf(this.bgHeight), Integer.valueOf(this.bgColor)));
        }
        if (!this.shapes.isEmpty()) {
            sb.append(str);
            sb.append("\tShapes:\n");
            // Each shape is printed through its own toString on its own indented line.
            for (Object shape : this.shapes) {
                sb.append(str);
                sb.append("\t\t");
                sb.append(shape);
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}
