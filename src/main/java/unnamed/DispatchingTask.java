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

/**
 * Several unrelated tasks in one class. $idx picks the branch, and arg must have the type that
 * branch casts to.
 */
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
                // Any index outside 0–11 lands here, and arg must then be a ViewScopeHolder.
                default: {
                    return CommonUtils.getOrCreateScope(((ViewScopeHolder)this.arg).view);
                }
                case 11: {
                    final blCoordinatorLayout blCoordinatorLayout = (blCoordinatorLayout)this.arg;
                    final int marker = com.lorsaza.gphone.base.widget.blCoordinatorLayout.staticMarker;
                    return CommonUtils.getOrCreateScope(blCoordinatorLayout);
                }
                case 10: {
                    final DrawerActivity drawerActivity = (DrawerActivity)this.arg;
                    final int[] attrValueHolder = ThemeAttributes.attrValueHolder;
                    return MaterialAttributes.resolveBoolean(drawerActivity, 2130969380, false);
                }
                case 9: {
                    return ((PreferenceStoreHolder)this.arg).getDataStore().getData();
                }
                case 8: {
                    return ((Worker)this.arg).籩();
                }
                case 7: {
                    final WorkContinuationImpl workContinuationImpl = (WorkContinuationImpl)this.arg;
                    final int marker = WorkContinuationImpl.灚;
                    EnqueueRunnable.case_(workContinuationImpl);
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    final Version version = (Version)this.arg;
                    // Packs three components into 32-bit slots, with the first one highest, so
                    // that values compare in component order. For example, 1, 2, 3 gives
                    // (1<<64)|(2<<32)|3.
                    return BigInteger.valueOf(version.襩).shiftLeft(32).or(BigInteger.valueOf(version.轝)).shiftLeft(32).or(BigInteger.valueOf(version.籜));
                }
                case 5: {
                    final SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner)this.arg;
                    savedStateRegistryOwner.getLifecycle().case_(new Recreator(savedStateRegistryOwner));
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    return SavedStateHandleSupport.髍((ViewModelStoreOwner)this.arg);
                }
                case 3: {
                    ((Runnable)this.arg).run();
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    return ((Callable)this.arg).call();
                }
                case 1: {
                    final Recomposer recomposer = (Recomposer)this.arg;
                    final RecomposerCompanion companion = Recomposer.鑸;
                    ContinuationHandle awaiter;
                    // The awaiter is taken under the lock but resumed after it is released, so
                    // resumed code never runs while holding it.
                    synchronized (recomposer.籩) {
                        awaiter = recomposer.鐹();
                        // State order puts ShutDown and ShuttingDown at or below ShuttingDown, so
                        // both states throw.
                        if (((Recomposer.State)recomposer.鷰.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                            throw ExceptionFactory.create("Recomposer shutdown; frame clock awaiter will never resume", recomposer.鐹);
                        }
                    }
                    if (awaiter != null) {
                        ((ContinuationHandleImpl)awaiter).resumeWith(UnitValue.INSTANCE);
                    }
                    return UnitValue.INSTANCE;
                }
                case 0: {
                    ((UuidGeneratorImpl)this.arg).getClass();
                    return UUID.randomUUID().toString();
                }
            }
        } catch (final Throwable t) {
            // Checked exceptions, for example from Callable.call, pass through unwrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
