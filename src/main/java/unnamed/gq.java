package unnamed;

import java.util.List;

/**
 * A keyframe animation over a plain list of keyframes.
 */
public abstract class gq extends BaseKeyframeAnimation {
    public gq(List keyframes) {
        super(keyframes);
    }
}
