package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Licence and ads flags shared by the whole app. enabled: this is the free build, so ads show and
 * the licence is checked; purchased: a level 1 purchase was found; adFree: no ads, set with
 * purchased and also by a rewarded video.
 */
public final class AdsState {
    public static final AdsState INSTANCE = new AdsState();

    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final AtomicBoolean purchased = new AtomicBoolean(false);
    public final AtomicBoolean adFree = new AtomicBoolean(false);

    private AdsState() {
    }
}
