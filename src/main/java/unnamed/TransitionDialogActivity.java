package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

/**
 * Dialog-like window that grows out of the view it was launched from (transition name
 * "trans_dlg_wnd") and shows the item handed over in pendingModel. One such window at a time.
 */
public abstract class TransitionDialogActivity extends OutsideTouchDismissActivity {
    public static SettingsItem pendingModel;
    public static boolean isShowing;
    public SettingsItem model;
    public View contentView;

    public final void setupContentView() {
        model = pendingModel;
        pendingModel = null;
        isShowing = true;
        setContentView(R.layout.native_ad_dlg_wnd);
        container = (android.view.ViewGroup) requireView(R.id.native_ad_dlg_container);
        contentView = requireView(R.id.native_ad_dlg_content);
        adapter = new AppGroupHost(3, this);
        container.setTransitionName("trans_dlg_wnd");
        GradientDrawable background = new GradientDrawable();
        background.setColor(getIntent().getIntExtra("EXTRA_SHARED_ELEMENT_START_COLOR",
                getColor(R.color.theme_background_light)));
        background.setCornerRadius(getIntent().getIntExtra("EXTRA_SHARED_ELEMENT_START_CORNER_RADIUS", 0));
        container.setBackground(background);
        if (model != null) {
            model.prepareContent((android.view.ViewGroup) contentView);
        }
        Transition enter = getWindow().getSharedElementEnterTransition();
        if (enter != null) {
            contentView.setVisibility(View.INVISIBLE);
            enter.addListener(new DispatchingTransitionListener(this, contentView));
        }
    }

    /**
     * The window has grown to its size: its content shows.
     */
    public static void onTransitionFinished(TransitionDialogActivity wnd, View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (isFinishing()) {
            isShowing = false;
        }
        super.onDestroy();
    }
}
