/*
 * Supplier that picks what to build by the index fixed at construction, creating a new value on
 * each get call. Indexes 0 and 6 return Build.FINGERPRINT and Build.HOST after a non-null check.
 * Indexes 1 to 12 otherwise create a fresh instance of one fixed type each. Any other index,
 * negatives included, falls to the default branch.
 */
package unnamed;

import dramerex.kf3;
import dramerex.qd0;
import dramerex.qp2;
import dramerex.rj2;
import dramerex.si1;
import dramerex.sw2;
import dramerex.u42;
import dramerex.vi2;

import android.os.Build;

public final class ValueFactory2 implements ConfigurableItem {
    public final int index;

    public ValueFactory2(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                String fingerprint = Build.FINGERPRINT;
                MiscUtils.checkProvidesNotNull(fingerprint);
                return fingerprint;
            case 1:
                return new qd0();
            case 2:
                return new qp2();
            case 3:
                return new SdkRegistry();
            case 4:
                return new rj2();
            case 5:
                return new kf3();
            case 6:
                String host = Build.HOST;
                MiscUtils.checkProvidesNotNull(host);
                return host;
            case 7:
                return new si1();
            case 8:
                return new SdkSettings();
            case 9:
                return new SdkCache();
            case 10:
                return new SdkScheduler();
            case 11:
                return new u42();
            case 12:
                return new vi2();
            // Every index outside 0 to 12, such as 13 or -1, lands here instead of throwing.
            default:
                return new sw2();
        }
    }
}
