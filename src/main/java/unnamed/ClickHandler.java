/*
 * Sends a view click, with the stored owner, to a static method of gs: type 0 calls gs.a and any
 * other type calls gs.b.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final dramerex.gs owner;
    public final int type;

    public ClickHandler(dramerex.gs gsVar, int i) {
        this.type = i;
        this.owner = gsVar;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                dramerex.gs.a(owner, view);
                return;
            default:
                dramerex.gs.b(owner, view);
                return;
        }
    }
}
