package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * This builder adds no setters of its own, and all behaviour comes from pp0.
 */
public final class DefaultProtoBuilder extends pp0 {
    public DefaultProtoBuilder(rp0 defaultInstance) {
        super(defaultInstance);
    }
}
