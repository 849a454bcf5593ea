/*
 * Dialog button listener with two shapes chosen by constructor. Kind 0 passes its strings, two
 * Long values and a cj1 to bj1.a. Kind 1 passes a zk1, an Activity and a ct0 to wk1.a, each
 * together with the dialog and the pressed button.
 */
package unnamed;

import dramerex.bj1;
import dramerex.cj1;
import dramerex.ct0;
import dramerex.wk1;
import dramerex.zk1;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructor, it decides how first, second and callback are cast in onClick,
     * so those fields always match the constructor used.
     */
    public final int kind;
    public final Object first;
    public final String tag;
    public final String key;
    public final String value;
    public final Object second;
    public final Object callback;

    public DialogClickListener(zk1 first, String tag, String key, String value, Activity activity, ct0 callback) {
        super();
        this.kind = 1;
        this.first = first;
        this.tag = tag;
        this.key = key;
        this.value = value;
        this.second = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 takes the wk1 path.
        switch(this.kind) {
            case 0: {
                bj1.a(this.tag, this.key, this.value, ((Long)this.first), ((Long)this.second), ((cj1)this.callback), dialog, which);
                return;
            }
            default: {
                wk1.a(((zk1)this.first), this.tag, this.key, this.value, ((Activity)this.second), ((ct0)this.callback), dialog, which);
                return;
            }
        }
    }

    public DialogClickListener(String tag, String key, String value, Long first, Long second, cj1 callback) {
        super();
        this.kind = 0;
        this.tag = tag;
        this.key = key;
        this.value = value;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }
}
