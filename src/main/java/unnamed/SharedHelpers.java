package unnamed;

import android.content.Context;
import android.content.pm.IPackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Small app helpers that R8 had merged into the class of the Ads SDK response parser (left out): list
 * builders, the index overflow error, the device's default install location, a fragment lookup and
 * the sortable digits of the log keys.
 */
public abstract class SharedHelpers {
    // Asks the hidden package manager service for the device's default install location; 0 when unavailable.
    public static int getInstallLocation() {
        int location = 0;
        IPackageManager manager = null;
        try {
            try {
                // ServiceManager is reached by reflection. Any reflective failure leaves manager
                // null, and the method returns 0; a failed binder call also returns 0.
                manager = IPackageManager.Stub.asInterface((IBinder) Class.forName("android.os.ServiceManager")
                        .getMethod("getService", String.class).invoke(null, "package"));
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {}
            if (manager != null) {
                location = manager.getInstallLocation();
            }
        } catch (RemoteException e) {}
        return location;
    }

    /**
     * A non-empty result is fixed-size and backed by the argument array. An empty result is the
     * shared EMPTY_LIST. Neither accepts additions.
     */
    public static List listOf(Object... objArr) {
        return objArr.length > 0 ? Arrays.asList(objArr) : ContextDefaults.EMPTY;
    }

    /**
     * Always returns a new mutable list, even for no arguments.
     */
    public static ArrayList newArrayListOf(Object... objArr) {
        return objArr.length == 0 ? new ArrayList() : new ArrayList(new ArrayCollection(objArr, true));
    }

    /**
     * Never returns normally. Callers follow it with throw null so the compiler sees the branch
     * end.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * An existing fragment under the tag is reused as is, so both options only take effect when it
     * is first created. A fragment of another type under the tag makes the cast throw.
     */
    public static AppDetailFragment findOrAddFragment(FragmentManager manager, FragmentActivity activity, String tag,
            boolean primaryOption, boolean secondaryOption) {
        AppDetailFragment fragment = (AppDetailFragment) manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new AppDetailFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean(AppDetailFragment.KEY_PADDING_FLAG, primaryOption);
            arguments.putBoolean(AppDetailFragment.KEY_CHECKED, secondaryOption);
            fragment.setArguments(arguments);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(2131297787, fragment, tag);
            AppUtils.commitSafely(activity, transaction);
        }
        return fragment;
    }

    /**
     * Gives -1 for an empty list.
     */
    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /**
     * Digits of a base-64 numbering whose characters rise in ASCII order, so that keys built from
     * fixed-width numbers sort as the numbers do.
     */
    private static final String SORTABLE_DIGITS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** The digit for a value from 0 to 63. */
    public static char encodeDigit(int value) {
        return SORTABLE_DIGITS.charAt(value);
    }
}
