/*
 * A setup step that shows the permission message, disables the host's primary button and tracks a
 * ShowState in its own MessageViewModel. onCreate either sets up the shared-element transition,
 * when the view model's saved flag is true, or launches a CoroutineTask through launchResumed. A
 * result with request code 100 moves the state to DONE, and StepCallback observes that state on
 * the view lifecycle. sHelper.shouldShowSetupDescription is also read by AppSetupWnd.computeState
 * and StepsFragment to decide whether the description step is done.
 */
package com.lorsaza.gphone.app2sd.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.R;

import unnamed.ApiLevelHelper;
import unnamed.CoroutineTask;
import unnamed.DefaultCreationExtrasProvider2;
import unnamed.DefaultViewModelFactoryProvider2;
import kotlin.Lazy;
import unnamed.LifecycleLaunches;
import unnamed.ObserverWrapper;
import unnamed.ReceiverlessProperty;
import unnamed.ReflectionFactoryHolder;
import unnamed.RootUtils;
import unnamed.SetupHost;
import unnamed.ShowState;
import unnamed.SharedElemViewModel;
import unnamed.SharedMarker2;
import unnamed.StepCallback;
import unnamed.SwitchLambda;
import unnamed.ViewBinder;
import unnamed.ViewLifecycleHolder;
import unnamed.ViewModelStoreProvider2;

public final class MessageFragment extends BaseStepFragment {

    /**
     * Holds a single descriptor for the message TextView; index 0 is what onViewCreated passes to
     * resolveView.
     */
    public static final SharedMarker2[] viewIds = {new ReceiverlessProperty(MessageFragment.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;")};

    public static final class MessageViewModel extends SharedElemViewModel {
        public final MutableLiveData<ShowState> messageState = new MutableLiveData<>(ShowState.NOT_SHOW);

        public MessageViewModel(SavedStateHandle savedStateHandle) {
            super(savedStateHandle);
        }
    }

    public static final ApiLevelHelper sHelper = new ApiLevelHelper(14);
    private final Lazy dummyOwner = RootUtils.createContinuation(3, new SwitchLambda(4, new SwitchLambda(3, this)));
    public final ViewModelLazy viewModel = new ViewModelLazy<>(ReflectionFactoryHolder.reflectionOf(MessageViewModel.class), new ViewModelStoreProvider2(dummyOwner, 2), new DefaultViewModelFactoryProvider2(this, dummyOwner), new DefaultCreationExtrasProvider2(dummyOwner));
    public static final String TAG = MessageFragment.class.getName();
    public final ViewLifecycleHolder messageView = ViewBinder.bind(this, R.id.tvSetupMessage);

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // postValue can be called from any thread and reaches observers on the main thread later.
        // Results with other request codes are ignored.
        if (requestCode == 100) {
            final MessageViewModel viewModel = (MessageViewModel) this.viewModel.getValue();
            viewModel.messageState.postValue(ShowState.DONE);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MessageViewModel viewModel = (MessageViewModel) this.viewModel.getValue();
        // When the saved flag is true, only the enter transition is set up and the coroutine
        // launch below is skipped.
        if ((Boolean) viewModel.setting.getSavedValue(viewModel, null)) {
            startTransition(new StepCallback(this, 0));
            return;
        }
        LifecycleLaunches.launchResumed(this, new CoroutineTask(this, null, 3));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        final SharedMarker2 sharedMarker2 = viewIds[0];
        final TextView messageText = (TextView) this.messageView.resolveView(this, sharedMarker2);
        messageText.setText(R.string.setup_popup_permission_msg);
        final SetupHost host = getHostWnd();
        if (host != null) {
            final AppSetupWnd wnd = (AppSetupWnd) host;
            // The primary button is disabled only if the host window has already set its content
            // view.
            if (wnd.contentView != null)
                ((Button) wnd.primaryButton.getValue()).setEnabled(false);
        }
        final MessageViewModel viewModel = (MessageViewModel) this.viewModel.getValue();
        // Observing with the view lifecycle owner ties the observer to this view, so it is dropped
        // when the view is destroyed and registered again on the next onViewCreated.
        viewModel.messageState.observe(
                getViewLifecycleOwner(),
                new ObserverWrapper(
                        new StepCallback(this, 1),
                        5)
        );
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setup_step_message, container, false);
    }
}
