/*
 * Shows a checklist of the two setup steps, showing the description and requesting permissions,
 * and marks each one from the live checks and the current SetupViewModel state. onViewCreated
 * first hides the title and ticks any step whose check says it is not needed. Depending on the
 * state, it then puts a filled circle on the current step and disables finished rows. At
 * REQUEST_PERMISSION_DONE it swaps the step list for the done icon under a done title. Icon tints
 * come from buildIconTint, which fades disabled icons and gives enabled ones the accent color.
 */
package com.lorsaza.gphone.app2sd.setup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.R;
import com.google.android.material.color.MaterialColors;

import java.util.Random;

import unnamed.AdsUtil;
import unnamed.AppContext;
import unnamed.BaseApplication2;
import unnamed.DefaultFactoryProvider;
import unnamed.FragmentViewModelSupplier;
import unnamed.OnboardingStep;
import unnamed.ReceiverlessProperty;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResourceUtils;
import unnamed.SharedMarker2;
import unnamed.TypedHandler;
import unnamed.ViewBinder;
import unnamed.ViewLifecycleHolder;

public final class StepsFragment extends BaseStepFragment {

    /**
     * Index order matters: 0 title, 1 done icon, 2 items panel, 3 description text, 4 description
     * icon, 5 permissions text, 6 permissions icon. These are the indexes passed to resolveView
     * below.
     */
    public static final SharedMarker2[] stepViews = {
            new ReceiverlessProperty(StepsFragment.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;"),
            new ReceiverlessProperty(StepsFragment.class, "m_ivDone", "getM_ivDone()Landroid/widget/ImageView;"),
            new ReceiverlessProperty(StepsFragment.class, "m_vgItemsPanel", "getM_vgItemsPanel()Landroid/view/ViewGroup;"),
            new ReceiverlessProperty(StepsFragment.class, "m_tvStepShowDesc", "getM_tvStepShowDesc()Landroid/widget/TextView;"),
            new ReceiverlessProperty(StepsFragment.class, "m_ivStepShowDescIcon", "getM_ivStepShowDescIcon()Landroid/widget/ImageView;"),
            new ReceiverlessProperty(StepsFragment.class, "m_tvStepRequestPermissions", "getM_tvStepRequestPermissions()Landroid/widget/TextView;"),
            new ReceiverlessProperty(StepsFragment.class, "m_ivStepRequestPermissionsIcon", "getM_ivStepRequestPermissionsIcon()Landroid/widget/ImageView;")};

    public static final TypedHandler sHelper = new TypedHandler(15);
    public static final String TAG = StepsFragment.class.getName();
    private final DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
    /**
     * Requests the same SetupViewModel class that AppSetupWnd uses; which instance comes back
     * depends on the stores the FragmentViewModelSupplier objects provide.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<>(ReflectionFactoryHolder.reflectionOf(AppSetupWnd.SetupViewModel.class), new FragmentViewModelSupplier(this, 0), factoryProvider, new FragmentViewModelSupplier(this, 1));
    public final ViewLifecycleHolder titleView = ViewBinder.bind(this, R.id.tvTitle);
    public final ViewLifecycleHolder doneIcon = ViewBinder.bind(this, R.id.ivDone);
    public final ViewLifecycleHolder itemsPanel = ViewBinder.bind(this, R.id.vgItemsPanel);
    public final ViewLifecycleHolder showDescText = ViewBinder.bind(this, R.id.tvStepShowDesc);
    public final ViewLifecycleHolder showDescIcon = ViewBinder.bind(this, R.id.ivStepShowDescIcon);
    public final ViewLifecycleHolder requestPermissionsText = ViewBinder.bind(this, R.id.tvStepRequestPermissions);
    public final ViewLifecycleHolder requestPermissionsIcon = ViewBinder.bind(this, R.id.ivStepRequestPermissionsIcon);


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setup_step_list, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        final Context context = requireContext();
        final TextView stepTitleText = (TextView) titleView.resolveView(this, stepViews[0]);
        // The title starts hidden and is shown again only for GET_STARTED or finished states.
        stepTitleText.setVisibility(View.GONE);
        // These ticks follow the live checks, not the stored state, so a step can show as done
        // before the flow reaches it.
        if (!MessageFragment.sHelper.shouldShowSetupDescription(context)) {
            final ImageView iconView = (ImageView) showDescIcon.resolveView(this, stepViews[4]);
            iconView.setImageTintList(buildIconTint());
            iconView.setImageResource(R.drawable.check_line);
        }
        if (!SetupPermissionWnd.stepLimit.needsSetup(context)) {
            final ImageView iconView = (ImageView) requestPermissionsIcon.resolveView(this, stepViews[6]);
            iconView.setImageTintList(buildIconTint());
            iconView.setImageResource(R.drawable.check_line);
        }
        final AppSetupWnd.SetupViewModel viewModel = (AppSetupWnd.SetupViewModel) this.viewModel.getValue();
        final OnboardingStep currentState = viewModel.state.getValue();
        // For GET_STARTED, the description icon becomes a filled circle, replacing any tick set
        // above, because the later setImageResource wins.
        if (currentState == OnboardingStep.GET_STARTED) {
            final TextView stepTitleText2 = (TextView) titleView.resolveView(this, stepViews[0]);
            final Random random = BaseApplication2.random;
            final BaseApplication2 baseApp = AppContext.getInstance();
            stepTitleText2.setText(getString(R.string.message_show_setup_dialog_desc, baseApp.getDisplayName()));
            stepTitleText2.setVisibility(View.VISIBLE);
            final ImageView iconView = (ImageView) showDescIcon.resolveView(this, stepViews[4]);
            iconView.setImageTintList(buildIconTint());
            iconView.setImageResource(R.drawable.circle_fill);
        }
        // Enum compareTo follows declaration order, so any state at or after SHOW_DESC_DONE
        // disables the description row, and the disabled entry of the tint fades its icon.
        // REQUEST_PERMISSION_DONE passes both this test and the next one.
        if (currentState.compareTo(OnboardingStep.SHOW_DESC_DONE) >= 0) {
            final ImageView iconView = (ImageView) showDescIcon.resolveView(this, stepViews[4]);
            iconView.setEnabled(false);
            final TextView descText2 = (TextView) showDescText.resolveView(this, stepViews[3]);
            descText2.setEnabled(false);
            // Exactly SHOW_DESC_DONE means the permission step is current, so its icon gets the
            // filled circle.
            if (currentState == OnboardingStep.SHOW_DESC_DONE) {
                final ImageView iconView2 = (ImageView) requestPermissionsIcon.resolveView(this, stepViews[6]);
                iconView2.setImageTintList(buildIconTint());
                iconView2.setImageResource(R.drawable.circle_fill);
            }
        }
        if (currentState.compareTo(OnboardingStep.REQUEST_PERMISSION_DONE) >= 0) {
            final TextView stepTitleText3 = (TextView) titleView.resolveView(this, stepViews[0]);
            stepTitleText3.setText(getString(R.string.steps_done_title));
            stepTitleText3.setVisibility(View.VISIBLE);
            final ImageView iconView3 = (ImageView) requestPermissionsIcon.resolveView(this, stepViews[6]);
            iconView3.setEnabled(false);
            final TextView permissionsText = (TextView) requestPermissionsText.resolveView(this, stepViews[5]);
            permissionsText.setEnabled(false);
            // The finished view hides the list of steps and shows only the done icon under the
            // done title.
            final ViewGroup itemsContainer = (ViewGroup) itemsPanel.resolveView(this, stepViews[2]);
            itemsContainer.setVisibility(View.GONE);
            final ImageView doneIconView = (ImageView) doneIcon.resolveView(this, stepViews[1]);
            doneIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A ColorStateList picks the first state set that matches. {-state_enabled} matches a disabled
     * view and gets the secondary text color with the disabled alpha applied. The empty set
     * matches anything else and gets the accent color. Swapping the two entries would make every
     * icon use the accent color.
     */
    public final ColorStateList buildIconTint() {
        final Context context = this.getContext();
        final int accentColor = AdsUtil.getDefaultColor(context);
        final int disabledColor = MaterialColors.getColorStateListOrNull(context, android.R.attr.textColorSecondary).getDefaultColor();
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        ColorUtils.setAlphaComponent(disabledColor, ResourceUtils.getDisabledAlpha(context)),
                        accentColor
                });
    }
}
