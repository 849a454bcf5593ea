/*
 * A Paint whose kind field decides whether setTextLocales reaches Paint: kind 0 drops the call and
 * any other kind passes it on. The PorterDuff.Mode constructor sets the anti-alias flag (1) and
 * installs a PorterDuffXfermode for the given mode.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class XferPaint extends Paint {
    public final int kind;

    public XferPaint(PorterDuff.Mode mode) {
        super(1);
        this.kind = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyLocales(LocaleList locales) {
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // With kind 0 the requested locales are discarded, so the paint keeps the locales it
        // already had.
        switch (kind) {
            case 0:
                break;
            default: {
                super.setTextLocales(locales);
                break;
            }
        }
    }

    public XferPaint(int flags, int kind) {
        // Paint's constructor calls setTextLocales while kind is still 0, so that first call is
        // always ignored.
        super(flags);
        this.kind = kind;
    }

    public XferPaint() {
        // kind is 0, so every later setTextLocales call is dropped as well.
        super();
        this.kind = 0;
    }
}
