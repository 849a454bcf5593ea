/*
 * Background task that casts its field b to ny2, sets that object's field a to null and returns
 * null.
 */
package unnamed;

import dramerex.jy1;
import dramerex.ny2;

public final class ClearAdTask extends jy1 {
    public ClearAdTask(ny2 ny2Var) {
        super(ny2Var);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        ((ny2) this.b).a = null;
        return null;
    }
}
