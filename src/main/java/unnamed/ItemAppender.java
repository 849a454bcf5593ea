package unnamed;

import dramerex.j;
import dramerex.mc;
import kotlin.coroutines.Continuation;

public final class ItemAppender extends ProtoMessageBuilder {
  public ItemAppender(Continuation parent) {
    super(parent);
  }

  public final void append(dramerex.qo item) {
  this.b();
  mc message = (mc)this.b;
  message.getClass();
  item.getClass();
  ViewableList items = mc.虆(message);
  // replace a read-only list with a mutable copy before adding
  if (!((j) items).a) {
     mc.籩(message, ResultUtils.doubleCapacity(items));
  }

  // The list is read again after the copy, so the add goes to the mutable list.
  mc.虆(message).add(item);
}
}
