package unnamed;

import dramerex.qo;
import dramerex.wb;
import kotlin.coroutines.Continuation;

public final class ProtoFieldBuilder extends ProtoMessageBuilder {
    public final void setOptionalMessage(qo value) {
        b();
        wb instance = (wb) this.b;
        // A null value throws NullPointerException here, before the presence bit is set or the
        // field is stored.
        value.getClass();
        // mark the field as present, then store it
        wb.虆(instance, wb.case_(instance) | 8);
        wb.髍(instance, value);
    }

    public final void setRequiredMessage(qo value) {
        b();
        wb instance = (wb) this.b;
        value.getClass();
        // mark the field as present, then store it
        wb.虆(instance, wb.case_(instance) | 4);
        wb.籩(instance, value);
    }

    public ProtoFieldBuilder(Continuation defaultInstance) {
        super(defaultInstance);
    }
}
