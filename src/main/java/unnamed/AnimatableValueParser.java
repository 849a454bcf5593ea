/*
 * Reads the animated properties of a layer transform from a streaming JSON reader into
 * keyframe-backed values. parsePosition walks an object, hands its "k" value to parseAnchor and
 * its x and y values to parseFloat, and ignores any other key. parseFloat and parseInteger go
 * through KeyframeListParser.parseKeyframes with one of the ShapeParser constants, which reads
 * each raw value and multiplies it by the given scale. Lengths are scaled from dp to pixels using
 * dpScale().
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;

/**
 * Reads the animatable values of a layer transform: paths of points (anchor, position), numbers
 * and whole numbers. Token codes of JsonReader2.peek: 1 begin array, 3 begin object, 4 end object,
 * 6 string (an expression).
 */
public final class AnimatableValueParser {
    /**
     * The order sets the indices the switch in parsePosition expects: 0 for k, 1 for x and 2 for
     * y.
     */
    public static final BillingHelper SPLIT_NAMES = BillingHelper.ofStrings("k", "x", "y");
    public static final ShapeParser POINT = (reader, scale) -> JsonValueParser.readPoint(reader, scale);
    /**
     * With a density of 2.0, a stored 10 becomes 20.0 pixels.
     */
    public static final ShapeParser FLOAT = (reader, scale) -> JsonValueParser.readFloat(reader) * scale;
    /**
     * Rounds after scaling, so 49.5 becomes 50.
     */
    public static final ShapeParser INTEGER = (reader, scale) -> Math.round(JsonValueParser.readFloat(reader) * scale);

    private AnimatableValueParser() {
    }

    /** Pixels per density-independent unit of the device. */
    public static float dpScale() {
        // Uses the system display metrics, not a context's configuration.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** A point that moves along curves: a list of keyframes, or one fixed point. */
    public static HeadersBuilder parseAnchor(JsonReader2 reader, AnimationComposition composition) {
        ArrayList keyframes = new ArrayList();
        if (reader.peek() == 1) {
            reader.beginArray();
            while (reader.hasNext()) {
                // An element that opens an object is read as an animated keyframe, and any other
                // element as a static value.
                boolean animated = reader.peek() == 3;
                Keyframe keyframe = InterpolatorCache.parseKeyframe(reader, composition, dpScale(), POINT, animated, false);
                keyframes.add(new PathKeyframe(composition, keyframe));
            }
            reader.endArray();
            // Runs once on the complete list, after every keyframe has been read.
            KeyframeListParser.setEndFrames(keyframes);
        } else {
            // Not an array: one fixed point, read at dp scale, with no animation.
            keyframes.add(new Keyframe(JsonValueParser.readPoint(reader, dpScale())));
        }
        return new HeadersBuilder(keyframes);
    }

    /** A position: a path under "k", or separate x and y numbers. */
    public static PrefHost parsePosition(JsonReader2 reader, AnimationComposition composition) {
        HeadersBuilder path = null;
        ListBackedValue x = null;
        ListBackedValue y = null;
        boolean expression = false;
        reader.beginObject();
        while (reader.peek() != 4) {
            switch (reader.selectName(SPLIT_NAMES)) {
                case 0:
                    path = parseAnchor(reader, composition);
                    break;
                case 1:
                    // An expression string is skipped and only flagged, so x stays null.
                    if (reader.peek() == 6) {
                        expression = true;
                        reader.skipValue();
                    } else {
                        x = parseFloat(reader, composition, true);
                    }
                    break;
                case 2:
                    if (reader.peek() == 6) {
                        expression = true;
                        reader.skipValue();
                    } else {
                        y = parseFloat(reader, composition, true);
                    }
                    break;
                // An unknown key has its name and value both skipped, so that the reader stays on
                // the next key.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Adds one warning, even when both x and y were expressions.
        if (expression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // A "k" path takes precedence; otherwise x or y may be null when missing or skipped.
        return path != null ? path : new AnimatableSplitDimensionPathValue(x, y);
    }

    public static ListBackedValue parseFloat(JsonReader2 reader, AnimationComposition composition, boolean isDp) {
        // isDp picks the density or 1.0 as the scale for every keyframe.
        return new ListBackedValue(1, KeyframeListParser.parseKeyframes(reader, composition, isDp ? dpScale() : 1.0f, FLOAT, false));
    }

    public static AdapterFactory2 parseInteger(JsonReader2 reader, AnimationComposition composition) {
        // Whole numbers are never scaled.
        return new AdapterFactory2(2, KeyframeListParser.parseKeyframes(reader, composition, 1.0f, INTEGER, false));
    }
}
