/*
 * Adds nothing to ql: the constructor hands the context and the four collaborators unchanged to
 * the superclass constructor.
 */
package unnamed;

import dramerex.j50;
import dramerex.jm0;
import dramerex.ql;
import dramerex.vo2;
import dramerex.xg;

import android.content.Context;

public final class AdRequestHandler
        extends ql {

    public AdRequestHandler(Context context, jm0 adConfig, j50 adSettings, vo2 adTracker, xg adCallbacks) {
        super(context, adConfig, adSettings, adTracker, adCallbacks);
	}
}
