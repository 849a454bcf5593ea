/*
 * Reads the keyframes of one animated property from JSON into a list, then links each keyframe to
 * the next.
 */
package unnamed;

import java.util.ArrayList;

public abstract class KeyframeListParser {

    public static final BillingHelper KEY_NAMES = BillingHelper.of("k");

    public static ArrayList parseKeyframes(JsonReader2 reader, AnimationComposition composition, float scale, ShapeParser animatable, boolean hasValues) {
        ArrayList keyframes = new ArrayList();
        // A token of kind 6 records the expressions warning on the composition and returns an
        // empty list.
        if (reader.peek() == 6) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // Only the "k" name is read; every other member of the object is skipped.
            if (reader.selectName(KEY_NAMES) != 0) {
                reader.skipValue();
            } else if (reader.peek() == 1) {
                reader.beginArray();
                // If the first element of the array has kind 7, the whole array is parsed as one
                // keyframe with the flag off. Otherwise each element becomes its own keyframe with
                // the flag on.
                if (reader.peek() == 7) {
                    keyframes.add(InterpolatorCache.parseKeyframe(reader, composition, scale, animatable, false, hasValues));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(InterpolatorCache.parseKeyframe(reader, composition, scale, animatable, true, hasValues));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(InterpolatorCache.parseKeyframe(reader, composition, scale, animatable, false, hasValues));
            }
        }
        reader.endObject();
        ArrayList list = keyframes;
        setEndFrames(list);
        return list;
    }

    public static void setEndFrames(ArrayList arrayList) {
        int size = arrayList.size();
        int i = 0;
        // Each keyframe ends where the next begins and takes the next start value when it has no
        // end value. For example, starts 0, 10 and 25 give end frames 10 and 25 to the first two.
        while (i < size - 1) {
            Keyframe keyframe = (Keyframe) arrayList.get(i);
            Keyframe keyframe2 = (Keyframe) arrayList.get(i + 1);
            keyframe.endFrame = keyframe2.startFrame;
            if (keyframe.endValue == null && keyframe2.startValue != null) {
                keyframe.endValue = keyframe2.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
            i++;
        }
        // Expects at least one keyframe, because get(size - 1) fails on an empty list. A last
        // keyframe missing a start or end value is dropped unless it is the only one.
        Keyframe keyframe3 = (Keyframe) arrayList.get(size - 1);
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && arrayList.size() > 1) {
            arrayList.remove(keyframe3);
        }
    }

}
