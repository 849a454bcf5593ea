/*
 * Parses keyframe objects from a JsonReader2 into Keyframe instances and builds their easing
 * curves. The public parseKeyframe uses its two flags to pick one of three paths: a static value,
 * a keyframe with one tangent pair, or a keyframe whose tangents may give separate x and y curves.
 * Every tangent pair goes through createInterpolator. That method clamps the pair, derives an int
 * key, and reuses a PathInterpolator weakly held in a shared SparseArrayCompat while it is still
 * alive.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.collection.SparseArrayCompat;

import java.lang.ref.WeakReference;

public abstract class InterpolatorCache {
  /**
   * Created lazily under the class lock. Its values are WeakReferences, so a cached interpolator
   * can be collected and then rebuilt on a later call.
   */
  public static SparseArrayCompat CACHE;
  public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
  /**
   * Name order fixes the selectName indices used by both parsers: 0 t start frame, 1 s start
   * value, 2 e end value, 3 o out tangent, 4 i in tangent, 5 h hold, 6 to and 7 ti cached points.
   */
  public static final BillingHelper JSON_KEYS = BillingHelper.of("t", "s", "e", "o", "i", "h", "to", "ti");
  public static final BillingHelper VALUE_KEYS = BillingHelper.of("x", "y");

  /**
   * The clamps mutate both arguments in place, so callers see the clamped values afterwards. The
   * four values become the PathInterpolator's two control points in argument order.
   */
  public static Interpolator createInterpolator(PointF inTangent, PointF outTangent) {
    // Each x is kept within -1 to 1 and each y within -100 to 100; for example, the point (1.5,
    // 150) becomes (1.0, 100.0).
    inTangent.x = MathUtils.clamp(inTangent.x, -1.0f, 1.0f);
    inTangent.y = MathUtils.clamp(inTangent.y, -100.0f, 100.0f);
    outTangent.x = MathUtils.clamp(outTangent.x, -1.0f, 1.0f);
    outTangent.y = MathUtils.clamp(outTangent.y, -100.0f, 100.0f);

    // Cache key built from the four clamped control values
    int hash;
    // A zero component leaves the key unchanged. Example: in (0.5, 1) and out (0.5, 1) give 263,
    // then 8153, then 126371, then 3917501. At each step the int product with 31 is formed before
    // the float factor, and the result is truncated.
    if (inTangent.x != 0.0F) {
      hash = (int) (527.0F * inTangent.x);
    } else {
      hash = 17;
    }
    if (inTangent.y != 0.0F) {
      hash = (int) (hash * 31 * inTangent.y);
    }
    if (outTangent.x != 0.0F) {
      hash = (int) (hash * 31 * outTangent.x);
    }
    if (outTangent.y != 0.0F) {
      hash = (int) (hash * 31 * outTangent.y);
    }

    WeakReference weakRef;
    // Only the lookup and the insert hold the lock, and building happens outside it. Concurrent
    // callers with the same key may therefore each build an interpolator, and the later put
    // replaces the earlier one.
    synchronized (InterpolatorCache.class) {
      if (CACHE == null) {
        CACHE = new SparseArrayCompat();
      }
      weakRef = (WeakReference) CACHE.get(hash);
    }

    Interpolator interpolator = null;
    if (weakRef != null) {
      interpolator = (Interpolator) weakRef.get();
    }

    // Rebuilds when the key is absent or when its referent has been collected.
    if (weakRef == null || interpolator == null) {
      try {
        interpolator = new PathInterpolator(inTangent.x, inTangent.y, outTangent.x, outTangent.y);
      } catch (IllegalArgumentException e) {
        // Only this exact message triggers a retry, with the first x capped at 1 and the second x
        // raised to at least 0. Any other rejection gives a fresh LinearInterpolator.
        if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
          interpolator = new PathInterpolator(Math.min(inTangent.x, 1.0f), inTangent.y, Math.max(outTangent.x, 0.0f), outTangent.y);
        } else {
          interpolator = new LinearInterpolator();
        }
      }

      // An ArrayIndexOutOfBoundsException from the put is swallowed, which leaves the key uncached
      // while the new interpolator is still returned.
      try {
        WeakReference newRef = new WeakReference((Interpolator) interpolator);
        synchronized (InterpolatorCache.class) {
          CACHE.put(hash, newRef);
        }
      } catch (ArrayIndexOutOfBoundsException e) {
      }
    }

    return interpolator;
  }

  /**
   * With both flags set, the split-tangent parser runs. With only isAnimatedProp, the single-pair
   * parser runs. Otherwise the current value is parsed with scale and wrapped in a Keyframe
   * directly.
   */
  public static Keyframe parseKeyframe(JsonReader2 reader, AnimationComposition composition, float scale, ShapeParser parser, boolean isAnimatedProp, boolean hasNextKeyframe) {
    if (isAnimatedProp && hasNextKeyframe) {
      return parseColorKeyframe(reader, composition, scale, parser);
    } else if (isAnimatedProp) {
      return parseKeyframe(reader, composition, scale, parser);
    } else {
      return new Keyframe(parser.parse(reader, scale));
    }
  }

  /**
   * Reads one keyframe object. Tangents are read unscaled, while cached points use scale; any
   * missing key leaves its value null and startFrame at 0.
   */
  private static Keyframe parseKeyframe(JsonReader2 reader, AnimationComposition composition, float scale, ShapeParser parser) {
    reader.beginObject();
    Object startValue = null;
    Object endValue = null;
    PointF outTangent = null;
    PointF inTangent = null;

    PointF startCachedPoint = null;
    PointF endCachedPoint = null;

    float startFrame = 0.0F;

    boolean hold = false;

    Interpolator interpolator;

    while (reader.hasNext()) {
      switch (reader.selectName(JSON_KEYS)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = parser.parse(reader, scale);
          break;
        case 2:
          endValue = parser.parse(reader, scale);
          break;
        case 3:
          outTangent = JsonValueParser.readPoint(reader, 1.0F);
          break;
        case 4:
          inTangent = JsonValueParser.readPoint(reader, 1.0F);
          break;
        case 5:
          // Any hold value other than 1 clears the flag, and a repeated key overwrites the earlier
          // one.
          if (reader.nextInt() == 1) {
            hold = true;
          } else {
            hold = false;
          }
          break;
        case 6:
          startCachedPoint = JsonValueParser.readPoint(reader, scale);
          break;
        case 7:
          endCachedPoint = JsonValueParser.readPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }

    reader.endObject();
    // Hold makes the end value equal to the start and uses linear easing. A curve needs both
    // tangents, and the out tangent is passed as the first control point.
    if (hold) {
      endValue = startValue;
      interpolator = LINEAR_INTERPOLATOR;
    } else if (outTangent != null && inTangent != null) {
      interpolator = createInterpolator(outTangent, inTangent);
    } else {
      interpolator = LINEAR_INTERPOLATOR;
    }

    Keyframe keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
    keyframe.startCachedPoint = startCachedPoint;
    keyframe.endCachedPoint = endCachedPoint;
    return keyframe;
  }

  /**
   * Takes the same keys as the single-pair parser, but o and i may also be objects with separate x
   * and y values, which produce one curve per axis. Plain tangents here are read with scale.
   */
  private static Keyframe parseColorKeyframe(JsonReader2 reader, AnimationComposition composition, float scale, ShapeParser parser) {
    reader.beginObject();
    Object startValue = null;
    Object endValue = null;

    PointF startCachedPoint = null;
    PointF endCachedPoint = null;
    PointF outTangent = null;
    PointF inTangent = null;
    PointF xOutTangent = null;
    PointF yOutTangent = null;
    PointF xInTangent = null;
    PointF yInTangent = null;
    float startFrame = 0.0F;

    boolean hold = false;

    while (reader.hasNext()) {
      switch (reader.selectName(JSON_KEYS)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = parser.parse(reader, scale);
          break;
        case 2:
          endValue = parser.parse(reader, scale);
          break;
        case 3:
          // When peek reports 3, the tangent is read as an object keyed by VALUE_KEYS; otherwise
          // it is read as a single point.
          if (reader.peek() == 3) {
            reader.beginObject();
            float xForX = 0.0F;
            float yForX = 0.0F;
            float xForY = 0.0F;
            float yForY = 0.0F;

            while (reader.hasNext()) {
              switch (reader.selectName(VALUE_KEYS)) {
                case 0:
                  // A lone number fills both curves. An array fills the x curve with its first
                  // number and the y curve with its second, or repeats the first if no second
                  // follows. Example: x [0.2, 0.4] with y 0.7 gives xOutTangent (0.2, 0.7) and
                  // yOutTangent (0.4, 0.7).
                  if (reader.peek() == 7) {
                    xForY = (float) reader.nextDouble();
                    xForX = xForY;
                  } else {
                    reader.beginArray();
                    xForX = (float) reader.nextDouble();
                    if (reader.peek() == 7) {
                      xForY = (float) reader.nextDouble();
                    } else {
                      xForY = xForX;
                    }

                    reader.endArray();
                  }
                  break;
                case 1:
                  if (reader.peek() == 7) {
                    yForY = (float) reader.nextDouble();
                    yForX = yForY;
                  } else {
                    reader.beginArray();
                    yForX = (float) reader.nextDouble();
                    if (reader.peek() == 7) {
                      yForY = (float) reader.nextDouble();
                    } else {
                      yForY = yForX;
                    }

                    reader.endArray();
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }

            // Components absent from the object stay at 0.
            xOutTangent = new PointF(xForX, yForX);
            yOutTangent = new PointF(xForY, yForY);
            reader.endObject();
          } else {
            outTangent = JsonValueParser.readPoint(reader, scale);
          }
          break;
        case 4:
          if (reader.peek() == 3) {
            reader.beginObject();
            float xForX = 0.0F;
            float yForX = 0.0F;
            float xForY = 0.0F;
            float yForY = 0.0F;

            while (reader.hasNext()) {
              switch (reader.selectName(VALUE_KEYS)) {
                case 0:
                  if (reader.peek() == 7) {
                    xForY = (float) reader.nextDouble();
                    xForX = xForY;
                  } else {
                    reader.beginArray();
                    xForX = (float) reader.nextDouble();
                    if (reader.peek() == 7) {
                      xForY = (float) reader.nextDouble();
                    } else {
                      xForY = xForX;
                    }

                    reader.endArray();
                  }
                  break;
                case 1:
                  if (reader.peek() == 7) {
                    yForY = (float) reader.nextDouble();
                    yForX = yForY;
                  } else {
                    reader.beginArray();
                    yForX = (float) reader.nextDouble();
                    if (reader.peek() == 7) {
                      yForY = (float) reader.nextDouble();
                    } else {
                      yForY = yForX;
                    }

                    reader.endArray();
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }

            xInTangent = new PointF(xForX, yForX);
            yInTangent = new PointF(xForY, yForY);
            reader.endObject();
          } else {
            inTangent = JsonValueParser.readPoint(reader, scale);
          }
          break;
        case 5:
          if (reader.nextInt() == 1) {
            hold = true;
          } else {
            hold = false;
          }
          break;
        case 6:
          startCachedPoint = JsonValueParser.readPoint(reader, scale);
          break;
        case 7:
          endCachedPoint = JsonValueParser.readPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }

    // Starts as linear so that the hold branch and the final fallback keep a usable interpolator.
    Interpolator interpolator = LINEAR_INTERPOLATOR;
    reader.endObject();
    Interpolator xInterpolator;
    Interpolator yInterpolator;
    if (hold) {
      endValue = startValue;
      xInterpolator = null;
      yInterpolator = null;
    } else if (outTangent != null && inTangent != null) {
      interpolator = createInterpolator(outTangent, inTangent);
      xInterpolator = null;
      yInterpolator = null;
    } else if (xOutTangent != null && yOutTangent != null && xInTangent != null && yInTangent != null) {
      xInterpolator = createInterpolator(xOutTangent, xInTangent);
      yInterpolator = createInterpolator(yOutTangent, yInTangent);
      interpolator = null;
    } else {
      xInterpolator = null;
      yInterpolator = null;
    }

    Keyframe keyframe;
    // When both axis interpolators are set, the per-axis constructor is used; every other case
    // uses the single interpolator.
    if (xInterpolator != null && yInterpolator != null) {
      keyframe = new Keyframe(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame);
    } else {
      keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null);
    }

    keyframe.startCachedPoint = startCachedPoint;
    keyframe.endCachedPoint = endCachedPoint;
    return keyframe;
  }
}
