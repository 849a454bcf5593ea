/*
 * Holds a shared protobuf map-entry descriptor for maps from string keys to ConstrainedValues
 * messages, with an empty string and the default instance as the defaults.
 */
package unnamed;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringMessageEntries {
   public static final MapEntryLite stringMessageEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, ConstrainedValues.DEFAULT_INSTANCE);
}
