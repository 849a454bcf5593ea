/*
 * A bottom-sheet dialog that asks the user to accept the privacy policy. Its view puts the app's
 * label in the title and shows clickable policy and EULA links. Tapping the agree button stores
 * the agreement, sets analytics collection, commits through tryCommit and calls the subclass's
 * onAgreed. Cancelling finishes the host activity instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


public abstract class PrivacyPolicyDialogFragment extends ExpandableBottomSheetDialog implements View.OnClickListener {

  @Override
  public final Dialog onCreateDialog(Bundle bundle) {
    Dialog dialog = super.onCreateDialog(bundle);
    // Touches outside the sheet don't cancel it, so a stray tap can't trigger onCancel and finish
    // the activity.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // Declining by cancelling closes the whole host activity, when one is attached.
    Activity activity = getHostActivity();
    if (activity != null) activity.finish();
  }

  public abstract void onAgreed();

  @Override
  public final void onClick(View view) {
    if (view.getId() == R.id.agree_btn) {

      getHostContext();
      // The agreement is stored under a fixed key first. Analytics collection is then enabled only
      // when AnalyticsManager.isUsaEnabled returns false.
      AppSettings.putBoolean("blBaseGgPrivacyPolicyAgreeDlgFrg", true);
      AnalyticsManager.setCollectionEnabled(view.getContext(), !AnalyticsManager.isUsaEnabled());

      FragmentActivity activity = getHostActivity();
      // tryCommit runs when there is no host activity or when the activity is valid, and its
      // exceptions are swallowed. onAgreed is called in every case.
      if (activity == null) {
        try {
          tryCommit(false, false);
        }
        catch (Exception exception) {
          // ignored
        }

      } else if (AppUtils.isValid(activity)) {
        try {
          tryCommit(false, false);
        }
        catch (Exception exception) {
          // ignored
        }
      }
      onAgreed();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    // The light layout is chosen only when the theme's isLightTheme attribute reads true;
    // otherwise the default is false and the dark layout is used.
    View view = inflater.inflate(ThemeAttributes.getBoolean(R.attr.isLightTheme, getHostContext(), false) ? R.layout.ggppad_frg_privacy_policy_agree_light : R.layout.ggppad_frg_privacy_policy_agree, viewGroup, false);

    TextView titleView = (TextView) ViewUtils.findView(view, R.id.title_tv);
    Context context = getHostContext();
    titleView.setText(getString(R.string.privacy_policy_vc,
                                context.getApplicationInfo().loadLabel(PackageUtils.getPackageManager(context)).toString()));

    TextView miscView = (TextView) ViewUtils.findView(view, R.id.misc_tv);
    TextView linkView = (TextView) ViewUtils.findView(view, R.id.link_tv);
    linkView.setText(Html.fromHtml(getString(R.string.privacy_policy_link, "https://apps.example/privacy_policy.htm", "https://apps.example/eula.htm"), Html.FROM_HTML_MODE_LEGACY));
    // LinkMovementMethod is required for the anchors built by Html.fromHtml to respond to taps.
    linkView.setMovementMethod(LinkMovementMethod.getInstance());

    View btn = ViewUtils.findView(view, R.id.agree_btn);
    btn.setOnClickListener(this);
    return view;
  }
}
