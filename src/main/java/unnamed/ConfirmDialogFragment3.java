/*
 * Shows a confirmation dialog that cannot be cancelled, with a message and up to three buttons,
 * and reports the choice by tag to a ResultCallback3. show stores the texts and the theme switch
 * in the fragment arguments. onCreate reads them to pick the dialog style, and onCreateDialog
 * reads the same keys to build the view. The buttons are wired to ButtonClickListener with indices
 * 0 to 2, the same values onButton handles. Both onButton and onCancel look for the callback on
 * the target fragment first and on the hosting activity second.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.resources.MaterialAttributes;

public final class ConfirmDialogFragment3 extends ThemedDialogFragment {
   public static final String KEY_THEME = ConcatHashUtils.concat2(ConfirmDialogFragment3.class.getName(), ".theme");
   public static final String KEY_TITLE = ConcatHashUtils.concat2(ConfirmDialogFragment3.class.getName(), ".t");
   public static final String KEY_MESSAGE = ConcatHashUtils.concat2(ConfirmDialogFragment3.class.getName(), ".m");
   public static final String KEY_OK = ConcatHashUtils.concat2(ConfirmDialogFragment3.class.getName(), ".ok");
   public static final String KEY_NEUTRAL = ConcatHashUtils.concat2(ConfirmDialogFragment3.class.getName(), ".neu");
   public static final String KEY_CANCEL = ConcatHashUtils.concat2(ConfirmDialogFragment3.class.getName(), ".cancel");

   /**
    * Returns true without creating a second dialog when a fragment with this tag already exists,
    * and false when the activity's window is judged invalid. Otherwise it returns whatever
    * MiscUtils.showDialogSafely reports. A null title later hides the title, and a null okText
    * hides the ok button.
    */
   public static boolean show(AdFragmentBase fragment, String tag, String title, String message, String okText, String neutralText, String cancelText, int theme) {
      ConfirmDialogFragment3 dialog = new ConfirmDialogFragment3();
      FragmentManager fm = fragment.getParentFragmentManager();
      if (fm.findFragmentByTag(tag) == null) {
         if (FragmentWndActivity.IsWndInvalid(fragment.getActivity())) {
            return false;
         } else {
            Bundle args = new Bundle();
            args.putString(KEY_TITLE, title);
            args.putString(KEY_MESSAGE, message);
            args.putString(KEY_OK, okText);
            args.putString(KEY_NEUTRAL, neutralText);
            args.putString(KEY_CANCEL, cancelText);
            args.putInt(KEY_THEME, theme);
            dialog.setArguments(args);
            if (fragment != null) {
               // The target fragment is where sendResult and onButton look first for the callback.
               dialog.setTargetFragment(fragment, 0);
            }

            // Back presses and outside touches do not cancel this dialog.
            dialog.setCancelable(false);
            return MiscUtils.showDialogSafely(fragment, dialog, fm, tag);
         }
      } else {
         return true;
      }
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Context context = this.requireContext();
      int theme = 0;
      BaseBundle arguments = this.getArguments();
      // Only whether the stored theme is nonzero matters here. A stored theme of 5 selects one of
      // two fixed styles by the Material attribute, never style 5 itself.
      if ((arguments != null ? arguments.getInt(KEY_THEME, 0) : 0) != 0) {
         Context themeContext = this.requireContext();
         int[] themeAttrs = ThemeAttributes.attrValueHolder;
         boolean useMaterial = MaterialAttributes.resolveBoolean(themeContext, 2130969380, false);
         theme = !useMaterial ? 2131952845 : 2131952882;
      }

      AlertDialog.Builder dialogBuilder;
      int[] themeAttrs = ThemeAttributes.attrValueHolder;
      // The same boolean attribute, defaulting to false, chooses the Material builder here and the
      // matching layout below, so the two stay in step.
      boolean useMaterial = MaterialAttributes.resolveBoolean(context, 2130969380, false);
      if (useMaterial) {
         dialogBuilder = new MaterialAlertDialogBuilder(context, theme);
      } else {
         dialogBuilder = new AlertDialog.Builder(context, theme);
      }

      // The fragment creates the inflater once and caches it.
      LayoutInflater inflater = getLayoutInflater();

      Context context2 = this.requireContext();
      Bundle args = this.requireArguments();
      String message = args.getString(KEY_MESSAGE);
      String okText = args.getString(KEY_OK);
      String neutralText = args.getString(KEY_NEUTRAL);
      String cancelText = args.getString(KEY_CANCEL);
      View view = inflater.inflate(
         !MaterialAttributes.resolveBoolean(context2, 2130969380, false) ? 2131493300 : 2131493317, null, false
      );
      ((TextView)ViewUtils.findView(view, 2131297531)).setText(message);
      Button neutralButton = (Button)ViewUtils.findView(view, 2131296450);
      neutralButton.setText(neutralText);
      // 0 is View.VISIBLE, so the neutral and cancel buttons always show, even when their text is
      // null.
      neutralButton.setVisibility(0);
      neutralButton.setOnClickListener(new ButtonClickListener(this, 0));
      Button cancelButton = (Button)ViewUtils.findView(view, 2131296452);
      cancelButton.setText(cancelText);
      cancelButton.setVisibility(0);
      cancelButton.setOnClickListener(new ButtonClickListener(this, 1));
      Button okButton = (Button)ViewUtils.findView(view, 2131296449);
      if (okText != null) {
         cancelButton.setVisibility(0);
         okButton.setText(okText);
         okButton.setOnClickListener(new ButtonClickListener(this, 2));
      } else {
         // 8 is View.GONE, so without ok text the button takes no space.
         okButton.setVisibility(8);
      }

      // Cancel text takes the theme's secondary text color, keeping its current color when the
      // attribute does not resolve.
      cancelButton.setTextColor(MaterialColors.getColor(context2, android.R.attr.textColorSecondary, cancelButton.getCurrentTextColor()));
      AlertDialog.Builder builderWithView = dialogBuilder.setView(view);
      String title = this.requireArguments().getString(KEY_TITLE);
      if (title != null) {
         builderWithView.setTitle(title);
      }

      return builderWithView.create();
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // A cancel event reports onSuccess, the same as the cancel button.
      this.sendResult();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without a title the dialog uses the no-title style
      int styleType = !(this.requireArguments().getString(KEY_TITLE) != null) ? 1 : 0;
      BaseBundle arguments = this.getArguments();
      int theme = 0;
      if (arguments != null) {
         theme = arguments.getInt(KEY_THEME, 0);
      }

      int resolvedTheme = theme;
      // Unlike onCreateDialog, a nonzero stored theme goes to setStyle unchanged. Only 0 falls
      // back to one of two defaults chosen by the Material attribute.
      if (theme == 0) {
         Context context = this.requireContext();
         int[] themeAttrs = ThemeAttributes.attrValueHolder;
         boolean useMaterial = MaterialAttributes.resolveBoolean(context, 2130969380, false);
         resolvedTheme = !useMaterial ? 2131952475 : 2131952519;
      }

      this.setStyle(styleType, resolvedTheme);
   }

   /**
    * Reports onSuccess with this fragment's tag to the target fragment if it implements
    * ResultCallback3, otherwise to the activity if it does. When neither does, nothing is
    * reported.
    */
   public final void sendResult() {
      String tag = this.getTag();
      Fragment target = this.getTargetFragment();
      ResultCallback3 callback;
      if (target instanceof ResultCallback3) {
         callback = (ResultCallback3)target;
      } else {
         FragmentActivity activity = this.getActivity();
         if (activity instanceof ResultCallback3) {
            callback = (ResultCallback3)activity;
         } else {
            callback = null;
         }
      }

      if (callback != null) {
         callback.onSuccess(tag);
      }
   }

   /**
    * A button was pressed: the dialog closes, and the same callback as in sendResult hears of it.
    * Neutral (0) reports onCancel, cancel (1) onSuccess and ok (2) onError.
    */
   public final void onButton(int which) {
      // Dismissal comes before any callback, with state loss allowed so that a click after the
      // state is saved does not throw.
      dismissAllowingStateLoss();
      if (which == 1) {
         sendResult();
         return;
      }
      String tag = this.getTag();
      Fragment target = this.getTargetFragment();
      ResultCallback3 callback = null;
      if (target instanceof ResultCallback3) {
         callback = (ResultCallback3) target;
      } else if (this.getActivity() instanceof ResultCallback3) {
         callback = (ResultCallback3) this.getActivity();
      }
      if (callback != null) {
         if (which == 0) {
            callback.onCancel(tag);
         } else {
            callback.onError(tag);
         }
      }
   }
}
