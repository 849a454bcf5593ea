/*
 * A single function type whose kind picks one of three actions on its argument. Kinds 0 and 1 fill
 * a Glance LayoutProto$AsyncRequest builder for the GlanceAppWidgetReceiver in target. Kind 0 adds
 * a Lambda message with the receiver's canonical class name, index and the instance id held in
 * extra. Kind 1 adds an OptionsChanged message with the class name, index and the Bundle in extra
 * as parcel bytes. Any other kind treats target as a RecomposeScopeImpl and walks the
 * MutableObjectIntMap in extra against the Composition argument; every branch returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.collection.ScopeMap;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;
import androidx.glance.appwidget.proto.LayoutProto$AsyncRequest;
import androidx.glance.appwidget.protobuf.ByteString;
import androidx.glance.appwidget.protobuf.GeneratedMessageLite;

public final class WidgetRequestLambda implements UnaryFunction {
    public final int kind;
    public final Object target;
    /**
     * Kinds 0 and 1 use this as a plain int, and the default kind uses it as the value that map
     * entries and the scope are compared with.
     */
    public final int index;
    public final Object extra;

    public WidgetRequestLambda(Object target, int index, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object object) {
        UnitValue value = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                GlanceAppWidgetReceiver receiver = (GlanceAppWidgetReceiver) this.target;
                String instanceId = (String) this.extra;
                LayoutProto$AsyncRequest.Builder builder = (LayoutProto$AsyncRequest.Builder) object;
                int i = GlanceAppWidgetReceiver.虆;
                GeneratedMessageLite.Builder asyncBuilder = LayoutProto$AsyncRequest.Lambda.碁();
                String canonicalName = receiver.getClass().getCanonicalName();
                asyncBuilder.髍();
                LayoutProto$AsyncRequest.Lambda.鼷((LayoutProto$AsyncRequest.Lambda) asyncBuilder.轝, canonicalName);
                asyncBuilder.髍();
                LayoutProto$AsyncRequest.Lambda.鷌((LayoutProto$AsyncRequest.Lambda) asyncBuilder.轝, this.index);
                asyncBuilder.髍();
                LayoutProto$AsyncRequest.Lambda.鐪((LayoutProto$AsyncRequest.Lambda) asyncBuilder.轝, instanceId);
                // The nested builder's message is handed, with the outer builder's state, to
                // LayoutProto$AsyncRequest, so the result lands in the caller's builder rather
                // than in the return value.
                LayoutProto$AsyncRequest.Lambda lambdaMessage = (LayoutProto$AsyncRequest.Lambda) asyncBuilder.case_();
                builder.髍();
                LayoutProto$AsyncRequest.鑸((LayoutProto$AsyncRequest) builder.轝, lambdaMessage);
                return value;
            }
            case 1: {
                GlanceAppWidgetReceiver receiver = (GlanceAppWidgetReceiver) this.target;
                Bundle options = (Bundle) this.extra;
                LayoutProto$AsyncRequest.Builder builder = (LayoutProto$AsyncRequest.Builder) object;
                int i = GlanceAppWidgetReceiver.虆;
                GeneratedMessageLite.Builder optionsBuilder = LayoutProto$AsyncRequest.OptionsChanged.碁();
                optionsBuilder.髍();
                LayoutProto$AsyncRequest.OptionsChanged.鼷((LayoutProto$AsyncRequest.OptionsChanged) optionsBuilder.轝, receiver.getClass().getCanonicalName());
                optionsBuilder.髍();
                LayoutProto$AsyncRequest.OptionsChanged.鷌((LayoutProto$AsyncRequest.OptionsChanged) optionsBuilder.轝, this.index);
                // The Bundle is written into a fresh Parcel and marshalled to a byte array. The
                // parcel is recycled only after the bytes are taken, and the whole array, from
                // offset 0 to its length, goes to ByteString.
                Parcel parcel = Parcel.obtain();
                options.writeToParcel(parcel, 0);
                byte[] marshalled = parcel.marshall();
                parcel.recycle();
                ByteString serialized = ByteString.灚(marshalled, 0, marshalled.length);
                optionsBuilder.髍();
                LayoutProto$AsyncRequest.OptionsChanged.鐪((LayoutProto$AsyncRequest.OptionsChanged) optionsBuilder.轝, serialized);
                LayoutProto$AsyncRequest.OptionsChanged optionsMessage = (LayoutProto$AsyncRequest.OptionsChanged) optionsBuilder.case_();
                builder.髍();
                LayoutProto$AsyncRequest.鷌((LayoutProto$AsyncRequest) builder.轝, optionsMessage);
                return value;
            }
            default: {
                RecomposeScopeImpl scope = (RecomposeScopeImpl) this.target;
                int invalidationCount = this.index;
                MutableObjectIntMap<Object> invalidated = (MutableObjectIntMap<Object>) this.extra;
                Composition composition = (Composition) object;
                // Acts only when the scope's 驂 equals index, the map equals the scope's 鐹 and the
                // composition is a CompositionImpl; any mismatch returns without changes.
                if (scope.驂 == invalidationCount && ObjectUtils.valuesEqual(invalidated, scope.鐹) && (composition instanceof CompositionImpl)) {
                    long[] metadata = invalidated.case_;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup < 0) {
                        return value;
                    }
                    int groupIndex = 0;
                    while (true) {
                        long packed = metadata[groupIndex];
                        // This is the ScatterMap slot walk. A group whose control bytes all have
                        // bit 7 set and bit 0 clear holds no occupied slot and is skipped, the
                        // last group scans 7 slots instead of 8, and a byte below 0x80 marks an
                        // occupied slot at groupIndex * 8 + slot.
                        if ((~packed << 7 & packed & 0x8080808080808080L) != -9187201950435737472L) {
                            int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotsInGroup; slot++) {
                                if ((packed & 0xFFL) < 128L) {
                                    int slotIndex = (groupIndex << 3) + slot;
                                    // A slot is acted on when its int value differs from index.
                                    // Its key and the scope go to ScopeMap.虆 with the
                                    // composition's 讂, and then the slot index goes to the map's
                                    // 襹.
                                    boolean consumed = invalidated.髍[slotIndex] != invalidationCount;
                                    if (consumed) {
                                        Object trackedObject = invalidated.虆[slotIndex];
                                        ScopeMap.虆(((CompositionImpl) composition).讂, trackedObject, scope);
                                    }
                                    if (consumed) {
                                        invalidated.襹(slotIndex);
                                    }
                                }
                                packed >>= 8;
                            }
                            // Returning after the last group ends the walk. With metadata of
                            // length 2, lastGroup is 0 and the single group scans 7 slots.
                            if (slotsInGroup != 8) {
                                return value;
                            }
                        }
                        if (groupIndex == lastGroup) {
                            return value;
                        }
                        groupIndex++;
                    }
                }
                return value;
            }
        }
    }
}
