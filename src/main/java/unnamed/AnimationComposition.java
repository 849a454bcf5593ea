/*
 * Holds the parsed data of a frame-based animation: bounds, frame range and rate, layers, markers,
 * and lookup tables for characters, fonts, images and precompositions, all as public fields that
 * outside code fills in. The methods that read data need those fields to be set first, so layers
 * must be set before toString and markers before getMarker.
 */
package unnamed;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class AnimationComposition {

  public final DispatchState performanceTracker = new DispatchState();
  public final HashSet<String> warnings = new HashSet<>();
  public int usageCount = 0;
  public Rect bounds;
  public float startFrame;
  public float endFrame;
  public float frameRate;
  public boolean hasDpScale;

  public SparseArrayCompat characters;
  public LongSparseArray layerMapById;
  public ArrayList<ViewLayerInfo> layers;
  public HashMap fonts;
  public ArrayList<LabelSize> markers;
  public HashMap images;
  public HashMap precompositions;

  /**
   * Add a warning to the composition.
   */
  public void addWarning(String warning) {
    AppNameSets.addIgnored(warning);
    // The warning goes to AppNameSets.addIgnored first; the set then keeps only one copy of a
    // repeated warning.
    warnings.add(warning);
  }

  /**
   * Returns a debug string representation of the layer model data.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("LottieComposition:\n");
    for (ViewLayerInfo layer : layers) {
      sb.append(layer.describe("\t"));
    }
    return sb.toString();
  }

  /**
   * Get how long this composition would take to play at 1x speed in ms
   */
  public float getDuration() {
    // The value is cut to whole milliseconds. For example, frames 0 to 90 at 30 fps take 3
    // seconds, which gives 3000.
    return (long) ((endFrame - startFrame) / frameRate * 1000.0F);
  }

  public LabelSize getMarker(String markerName) {
    int size = markers.size();
    for (int i = 0; i < size; i++) {
      LabelSize marker = markers.get(i);
      // A label with a trailing carriage return also matches, so "intro\r" matches "INTRO". No
      // match returns null.
      if (marker.label.equalsIgnoreCase(markerName) ||
              (marker.label.endsWith("\r") && marker.label.substring(0, marker.label.length() - 1).equalsIgnoreCase(markerName))) {
        return marker;
      }
    }
    return null;
  }
}
