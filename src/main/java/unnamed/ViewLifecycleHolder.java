/*
 * Lazily builds and caches a fragment's view through a ViewFactory, and drops the cache when the
 * observed lifecycle is destroyed. Mode 0 handles DialogFragment and mode 1 plain Fragment. On
 * first use, resolveView registers for lifecycle changes and then builds the view. onDestroy
 * unregisters and restores the VARIANT_FIVE marker, so the next resolveView builds the view again.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public final class ViewLifecycleHolder implements DefaultLifecycleObserver {
    /**
     * Mode flag: 0 for the DialogFragment path, 1 for the Fragment path.
     */
    public final int arity;
    public final UnaryFunction capture1;
    // Cached view; TypedHandler.VARIANT_FIVE marks it as not yet resolved.
    public Object capture0;

    /**
     * The byte argument is only a marker that picks mode 1.
     */
    public ViewLifecycleHolder(ViewFactory viewFactory, byte b) {
        this.arity = 1;
        this.capture1 = viewFactory;
        this.capture0 = TypedHandler.VARIANT_FIVE;
    }

    public ViewLifecycleHolder(ViewFactory viewFactory) {
        this.arity = 0;
        this.capture1 = viewFactory;
        this.capture0 = TypedHandler.VARIANT_FIVE;
    }

    public final Object resolveView(Object obj, SharedMarker2 sharedMarker2) {
        switch (this.arity) {
            case 0:
                {
                    Fragment dialogFragment = (DialogFragment) obj;
                    // The view is built once per cache cycle; later calls return the cached value
                    // until onDestroy resets it.
                    if (this.capture0 == TypedHandler.VARIANT_FIVE) {
                        // With no view yet, this holder observes the fragment's own lifecycle so
                        // its onDestroy clears the cache; otherwise the view lifecycle owner
                        // LiveData is observed.
                        if (dialogFragment.getView() == null) {
                            dialogFragment.getLifecycle().addObserver(this);
                        } else {
                            LiveData liveData = dialogFragment.getViewLifecycleOwnerLiveData();
                            LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(12, this);
                            liveData.observe(dialogFragment, new ObserverWrapper(lambdaDispatcher, 7));
                        }
                        this.capture0 = ((ViewFactory) this.capture1).invoke(dialogFragment);
                    }
                    return (View) this.capture0;
                }
            default:
                {
                    Fragment fragment = (Fragment) obj;
                    if (this.capture0 == TypedHandler.VARIANT_FIVE) {
                        // The Fragment path always observes the view lifecycle owner LiveData,
                        // whether or not the view exists yet.
                        LiveData liveData2 = fragment.getViewLifecycleOwnerLiveData();
                        LambdaDispatcher lambdaDispatcher2 = new LambdaDispatcher(14, this);
                        liveData2.observe(fragment, new ObserverWrapper(lambdaDispatcher2, 8));
                        this.capture0 = ((ViewFactory) this.capture1).invoke(fragment);
                    }
                    return (View) this.capture0;
                }
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Both modes unregister the same way, so a destroyed owner never holds this observer and
        // the next resolveView starts fresh.
        switch (this.arity) {
            case 0:
                lifecycleOwner.getLifecycle().removeObserver(this);
                this.capture0 = TypedHandler.VARIANT_FIVE;
                return;
            default:
                lifecycleOwner.getLifecycle().removeObserver(this);
                this.capture0 = TypedHandler.VARIANT_FIVE;
                return;
        }
    }
}
