/*
 * Parses a layer transform JSON object into a ComponentBundle. Each field name is matched against
 * keys by index and sent to a value parser; unknown names are skipped. Afterwards, static values
 * equal to their defaults are set to null: anchor or position at (0,0), rotation, skew or skew
 * angle of 0, and a scale of exactly 1 by 1. The reader may be at the object's start or already
 * inside it.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class LayerParser {

    /**
     * The position in this list is the case number in parse, so reordering entries changes
     * dispatch.
     */
    public static final BillingHelper keys  = BillingHelper.ofStrings(
            "a",  // anchorPoint
            "p",  // position
            "s",  // scale
            "rz", // rotation
            "r",  // rotation
            "o",  // opacity
            "so", // startOpacity
            "eo", // endOpacity
            "sk", // skew
            "sa"  // skewAngle
    );

    /**
     * Only the "k" entry inside the anchor object is read.
     */
    public static final BillingHelper indexKey = BillingHelper.ofStrings("k");

    public static ComponentBundle parse(JsonReader2 reader, AnimationComposition composition) {
        // token 3 opens an object
        boolean isObject = reader.peek() == 3;
        // When not at an object, fields of an already open object are read and that object is left
        // open for the caller.
        if (isObject) {
            reader.beginObject();
        }
        
        HeadersBuilder anchor = null;
        PrefHost position = null;
        AdapterFactory2 scale = null;
        ListBackedValue rotation = null;
        AdapterFactory2 opacity = null;
        ListBackedValue startOpacity = null;
        ListBackedValue endOpacity = null;
        ListBackedValue skew = null;
        ListBackedValue skewAngle = null;

        while (reader.hasNext()) {
            switch (reader.selectName(keys)) {
                case 0:
                    // The anchor value sits in a nested object under "k"; other names there are
                    // skipped.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(indexKey)) {
                            case 0:
                                anchor = AnimatableValueParser.parseAnchor(reader, composition);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;

                case 1:
                    position = AnimatableValueParser.parsePosition(reader, composition);
                    break;

                case 2:
                    // Scale keyframes are parsed with a multiplier of 1f by ScaleParser.
                    scale = new AdapterFactory2(4, KeyframeListParser.parseKeyframes(reader,
                            composition,
                            1f,
                            ScaleParser.INSTANCE,
                            false));
                    break;

                case 3:
                    // With no break, "rz" adds this warning and then falls into the rotation case,
                    // so it is parsed as a 2D rotation.
                    composition.addWarning("Lottie doesn't support 3D layers.");

                case 4:
                    rotation = AppLogger.parseAnimatable(reader, composition, false);
                    //noinspection unchecked
                    List<Keyframe> keyframes = (List<Keyframe>) rotation.getItems();
                    // The first keyframe must exist and carry a start value.
                    if (keyframes.isEmpty()) {
                        // An empty list gets a zero-valued keyframe ending at
                        // composition.endFrame, so the default check below can read item 0.
                        keyframes.add(new Keyframe(composition,
                                0f,
                                0f,
                                null,
                                0f,
                                composition.endFrame));
                    } else if (keyframes.get(0).startValue == null) {
                        keyframes.set(0, new Keyframe(composition,
                                0f,
                                0f,
                                null,
                                0f,
                                composition.endFrame));
                    }
                    break;

                case 5:
                    opacity = AppLogger.parseAnimatableAdapter(reader, composition);
                    break;

                case 6:
                    startOpacity = AppLogger.parseAnimatable(reader, composition, false);
                    break;

                case 7:
                    endOpacity = AppLogger.parseAnimatable(reader, composition, false);
                    break;

                case 8:
                    skew = AppLogger.parseAnimatable(reader, composition, false);
                    break;

                case 9:
                    skewAngle = AppLogger.parseAnimatable(reader, composition, false);
                    break;

                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // Only an object this method opened is closed here.
        if (isObject) {
            reader.endObject();
        }

        // Static values that equal their defaults are dropped.

        if (anchor != null && anchor.isEnabled() && (
                (PointF) ((Keyframe) anchor.getItems().get(0)).startValue).equals(0f, 0f)) {
            anchor = null;
        }

        // Split-dimension positions are never dropped, even at (0,0).
        if (position != null
                && !(position instanceof AnimatableSplitDimensionPathValue)
                && position.isEnabled() &&
                ((PointF) ((Keyframe) position.getItems().get(0)).startValue).equals(0f, 0f)) {
            position = null;
        }

        if (rotation != null && rotation.isEnabled() &&
                ((Float) ((Keyframe) rotation.getItems().get(0)).startValue)
                        .floatValue() == 0f) {
            rotation = null;
        }

        // Only an exact 1 by 1 is dropped: (1,1) becomes null while (1,0.5) is kept.
        if (scale != null) {
            if (scale.isEnabled()) {
                Dimensions v = (Dimensions) ((Keyframe) scale.getItems().get(0)).startValue;
                if (v.width == 1f && v.height == 1f) {
                    scale = null;
                }
            }
        } else {
            scale = null;
        }

        if (skew != null && skew.isEnabled() &&
                ((Float) ((Keyframe) skew.getItems().get(0)).startValue)
                        .floatValue() == 0f) {
            skew = null;
        }

        if (skewAngle != null && skewAngle.isEnabled() &&
                ((Float) ((Keyframe) skewAngle.getItems().get(0)).startValue)
                        .floatValue() == 0f) {
            skewAngle = null;
        }

        // Opacity, start opacity and end opacity are passed on as parsed, never dropped.
        return new ComponentBundle(anchor,
                position,
                scale,
                rotation,
                opacity,
                startOpacity,
                endOpacity,
                skew,
                skewAngle);
    }
}
