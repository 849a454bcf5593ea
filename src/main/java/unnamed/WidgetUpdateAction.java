/*
 * Fills a LayoutProto AsyncRequest builder with either a Delete request for kind 0 or an Update
 * request for any other kind, covering the receiver's widget ids. Both paths build the inner
 * message in the same order: make its builder, pass in the receiver class's canonical name and the
 * id list, build it, then store it into the outer builder. The outer builder is changed in place,
 * and UnitValue.INSTANCE is returned.
 */
package unnamed;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;
import androidx.glance.appwidget.proto.LayoutProto$AsyncRequest;
import androidx.glance.appwidget.protobuf.GeneratedMessageLite;

public final class WidgetUpdateAction implements UnaryFunction {

    public final int kind;
    public final GlanceAppWidgetReceiver receiver;
    public final int[] widgetIds;

    public WidgetUpdateAction(GlanceAppWidgetReceiver receiver, int[] iArr, int i) {
        this.kind = i;
        this.receiver = receiver;
        this.widgetIds = iArr;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        GeneratedMessageLite.Builder builder = (LayoutProto$AsyncRequest.Builder) obj;
        switch (kind) {
            case 0: // trigger Delete
                int i1 = GlanceAppWidgetReceiver.虆;
                GeneratedMessageLite.Builder deleteBuilder = LayoutProto$AsyncRequest.Delete.ص();
                // getCanonicalName returns null for anonymous and local classes, so such a
                // receiver class would pass null here.
                String canonicalName = this.receiver.getClass().getCanonicalName();
                // Each write to a builder's message is preceded by this call on that same builder;
                // keep that pairing when adding fields.
                deleteBuilder.髍();
                LayoutProto$AsyncRequest.Delete.鼷((LayoutProto$AsyncRequest.Delete) deleteBuilder.轝, canonicalName);
                // The int[] is converted to a list on each call, so later changes to widgetIds are
                // not seen by a request that is already built.
                Iterable asList = (Iterable) ArrayConverter.toList(this.widgetIds);
                deleteBuilder.髍();
                LayoutProto$AsyncRequest.Delete.鷌((LayoutProto$AsyncRequest.Delete) deleteBuilder.轝, asList);
                LayoutProto$AsyncRequest.Delete deleteRequest = (LayoutProto$AsyncRequest.Delete) deleteBuilder.case_();
                builder.髍();
                // Delete and Update are stored into the outer request through different static
                // methods, so each path sets its own field of the request.
                LayoutProto$AsyncRequest.鐪((LayoutProto$AsyncRequest) builder.轝, deleteRequest);
                break;

            default:  // trigger Update
                int i2 = GlanceAppWidgetReceiver.虆;
                GeneratedMessageLite.Builder updateBuilder = LayoutProto$AsyncRequest.Update.ص();
                String canonicalName2 = this.receiver.getClass().getCanonicalName();
                updateBuilder.髍();
                LayoutProto$AsyncRequest.Update.鼷((LayoutProto$AsyncRequest.Update) updateBuilder.轝, canonicalName2);
                Iterable asList2 = (Iterable) ArrayConverter.toList(this.widgetIds);
                updateBuilder.髍();
                LayoutProto$AsyncRequest.Update.鷌((LayoutProto$AsyncRequest.Update) updateBuilder.轝, asList2);
                LayoutProto$AsyncRequest.Update updateRequest = (LayoutProto$AsyncRequest.Update) updateBuilder.case_();
                builder.髍();
                // The same canonical name and id list as the Delete path, stored as an Update
                // request.
                LayoutProto$AsyncRequest.鼷((LayoutProto$AsyncRequest) builder.轝, updateRequest);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
