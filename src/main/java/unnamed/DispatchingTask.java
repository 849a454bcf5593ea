/*
 * Wraps one argument and, when invoked, does one of several unrelated jobs chosen by $idx, each
 * casting arg to a different type. The jobs are: building a scope for a view or layout, resolving
 * a theme boolean, reading stored preference data, getting a worker's foreground info, or packing
 * a version into one number. The rest attach a recreator, fetch the saved-state handles view
 * model, run a Runnable or Callable, or make a UUID string. The index must match the argument's
 * type, because a mismatch fails on the cast. Any Throwable, checked ones included, leaves invoke
 * as is through rethrow.
 */
package unnamed;

import androidx.compose.runtime.Recomposer;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.window.core.Version;
import androidx.work.Worker;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.utils.EnqueueRunnable;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;
import com.google.android.material.resources.MaterialAttributes;
import com.google.firebase.sessions.UuidGeneratorImpl;

import java.math.BigInteger;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class DispatchingTask implements ResultSupplier {
    public final int $idx;
    public final Object arg;

    public DispatchingTask(final int $idx, final Object arg) {
        this.$idx = $idx;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.$idx) {
                // Any index without a case lands here, and arg must then be a ViewTreeListener.
                default: {
                    return CommonUtils.getOrCreateScope(((ViewTreeListener)this.arg).view);
                }
                case 11: {
                    final blCoordinatorLayout blCoordinatorLayout = (blCoordinatorLayout)this.arg;
                    final int marker = com.lorsaza.gphone.base.widget.blCoordinatorLayout.DEFAULT_FLAG;
                    return CommonUtils.getOrCreateScope(blCoordinatorLayout);
                }
                // Reads a boolean theme attribute from the activity, falling back to false when
                // the theme does not set it.
                case 10: {
                    final DrawerActivity drawerActivity = (DrawerActivity)this.arg;
                    final int[] attrValueHolder = ThemeAttributes.attrValueHolder;
                    return MaterialAttributes.resolveBoolean(drawerActivity, 2130969380, false);
                }
                case 9: {
                    return ((PreferenceStoreHolder)this.arg).getDataStore().getData();
                }
                case 8: {
                    return ((Worker)this.arg).getForegroundInfo();
                }
                // Packs the three parts as major<<64 | minor<<32 | patch; for 1.2.3 that is 2^64 +
                // 2*2^32 + 3 = 18446744082299486211, so for non-negative parts a larger major
                // always gives a larger number.
                case 6: {
                    final Version version = (Version)this.arg;
                    return BigInteger.valueOf(version.getMajor()).shiftLeft(32).or(BigInteger.valueOf(version.getMinor())).shiftLeft(32).or(BigInteger.valueOf(version.getPatch()));
                }
                case 5: {
                    final SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner)this.arg;
                    // The Recreator observes the owner's lifecycle; the call returns unit, not a
                    // value.
                    savedStateRegistryOwner.getLifecycle().addObserver(new Recreator(savedStateRegistryOwner));
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner)this.arg);
                }
                // Runs the Runnable on the calling thread and returns unit so the result type
                // stays uniform.
                case 3: {
                    ((Runnable)this.arg).run();
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    // Returns the Callable's value; a checked exception it throws reaches the
                    // caller through rethrow, not wrapped.
                    return ((Callable)this.arg).call();
                }
                case 0: {
                    ((UuidGeneratorImpl)this.arg).getClass();
                    return UUID.randomUUID().toString();
                }
            }
        } catch (final Throwable t) {
            // Also catches the ClassCastException raised when arg does not match the index.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
