/*
 * Handles binder transaction code 1. It reads an optional Bundle and checks that the parcel is
 * fully consumed. Then, when the u92 held by this t92 has an aq2, it logs "detach" and hands that
 * aq2 a vp2 built on it.
 */
package unnamed;

import dramerex.aq2;
import dramerex.t92;
import dramerex.u92;
import dramerex.vp2;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

public abstract class DetachBinderStub extends BinderStub {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        int defaultValue = Constants.defaultValue;
        // The bundle is read only to consume the parcel
        Bundle bundleCreateFromParcel = parcel.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(parcel);
        int iDataAvail = parcel.dataAvail();
        // Leftover bytes throw BadParcelableException with the unread size, and the detach step is
        // skipped.
        if (iDataAvail <= 0) {
            u92 u92Var = ((t92) this).a;
            if (u92Var.a != null) {
                u92.c.a("detach");
                aq2 aq2Var = u92Var.a;
                aq2Var.getClass();
                aq2Var.b(new vp2(aq2Var));
            }
            return true;
        }
        throw new BadParcelableException(AdsUtil.formatString(iDataAvail, "Parcel data not fully consumed, unread size: "));
    }
    public DetachBinderStub(String str) {
        super(str);
    }
}
