/*
 * Provider whose get result depends on kind: 0 returns an empty set and 1 returns the result of
 * ExecutorsRegistrar.case_, while every other kind returns null.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.Random;

public final class TypedProvider implements Provider {
    public final int kind;

    public TypedProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Collections.EMPTY_SET;
            case 1:
                return ExecutorsRegistrar.case_();
            case 2:
                break;
            default: {
                Random random = RemoteConfigComponent.髕;
                break;
            }
        }
        return null;
    }
}
