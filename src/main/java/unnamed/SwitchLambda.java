/*
 * A zero-argument function whose behavior is chosen by caseIndex, with capture as its only input.
 * Cases 1, 3, 5 and 8 return capture itself after a cast. The other cases invoke capture and cast
 * the result, to a List in case 9 and to ViewModelStoreOwner in the rest. Cases 2, 4 and 6 call
 * another SwitchLambda, so lambdas can be chained; for example, a case 2 lambda wrapping a case 1
 * lambda returns the object that inner lambda captured.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.jvm.internal.Lambda;

public final class SwitchLambda extends Lambda implements ResultSupplier {
    public final int caseIndex;
    public final Object capture;

    public SwitchLambda(int switchCase, Object capture) {
        // The 0 passed to Lambda is the arity, matching the argument-free invoke.
        super(0);
        this.caseIndex = switchCase;
        this.capture = capture;
    }

    @Override
    public final Object invoke() {
        int sw = caseIndex;
        Object cap = capture;
        // A capture whose type does not match its case fails with ClassCastException at the cast.
        switch (sw) {
            case 0: {
                FragmentAccessor owner = (FragmentAccessor) cap;
                return (ViewModelStoreOwner) owner.invoke();
            }
            case 1: {
                return (com.lorsaza.gphone.app2sd.setup.SetupPermissionWnd) cap;
            }
            case 2: {
                SwitchLambda owner2 = (SwitchLambda) cap;
                return (ViewModelStoreOwner) owner2.invoke();
            }
            case 3: {
                return (com.lorsaza.gphone.app2sd.setup.MessageFragment) cap;
            }
            case 4: {
                SwitchLambda owner3 = (SwitchLambda) cap;
                return (ViewModelStoreOwner) owner3.invoke();
            }
            case 5: {
                return (FindAppsFrg) cap;
            }
            case 6: {
                SwitchLambda owner5 = (SwitchLambda) cap;
                return (ViewModelStoreOwner) owner5.invoke();
            }
            case 7: {
                Function0 owner6 = (Function0) cap;
                return (ViewModelStoreOwner) owner6.invoke();
            }
            case 8: {
                return (List) cap;
            }
            case 9: {
                List list;
                try {
                    // lets the checked exception thrown by invoke() be caught here
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) ((ResultSupplier) cap).invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Only SSLPeerUnverifiedException falls back to ContextDefaults.EMPTY; any
                    // other exception thrown by the supplier propagates.
                    list = ContextDefaults.EMPTY;
                }
                return list;
            }
            case 10: {
                FragmentViewModelProvider owner9 = (FragmentViewModelProvider) cap;
                return (ViewModelStoreOwner) owner9.invoke();
            }
            case 11: {
                FragmentViewModelProvider2 owner10 = (FragmentViewModelProvider2) cap;
                return (ViewModelStoreOwner) owner10.invoke();
            }
            // Every index outside 0 to 11, including 12 and negative values, takes this branch.
            default: {
                FragmentVmProvider owner11 = (FragmentVmProvider) cap;
                return (ViewModelStoreOwner) owner11.invoke();
            }
        }
    }
}
