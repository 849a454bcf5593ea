package unnamed;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.Personalization;

/**
 * Wraps a Personalization so it can be passed where a BiConsumer is expected.
 */
public final class PersonalizationConsumer implements BiConsumer {
    public final Personalization personalization;

    public PersonalizationConsumer(Personalization personalization) {
        this.personalization = personalization;
    }

    /** Logs, once per choice, the personalized value of a key read from a container. */
    @Override
    public void accept(Object key, Object container) {
        new DispatchRunnable4(this, key, container, 0).run();
    }
}
