/*
 * An AlertDialog whose progress bar and message view are inflated in onCreate. Values set before
 * then are kept in fields (pendingMessage, indeterminate, progress, secondaryProgress), because
 * progressBar stays null until onCreate, and are applied once the views exist. showWithMessage
 * builds a titled, non-cancelable, indeterminate dialog and shows it. show() skips showing when
 * the base context is an activity whose window is invalid, and swallows exceptions from the
 * platform show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.resources.MaterialAttributes;

import java.text.NumberFormat;

public final class ProgressDialog extends AlertDialog {
    public int progress;
    public ProgressBar progressBar;
    public CharSequence pendingMessage;
    public int secondaryProgress;
    public TextView messageView;
    public boolean indeterminate;

    public ProgressDialog(Context context) {
        // Theme id 0 makes the dialog use its context's default alert dialog theme.
        super(context, 0);
        NumberFormat.getPercentInstance().setMaximumFractionDigits(0);
    }

    public static ProgressDialog showWithMessage(Context context, String str, String str2) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(str);
        ProgressBar progressBar = progressDialog.progressBar;
        // The constructor doesn't inflate views, so progressBar is null here and the message is
        // stored in pendingMessage for onCreate to apply.
        if (progressBar != null) {
            progressDialog.messageView.setText(str2);
        } else {
            progressDialog.pendingMessage = str2;
        }
        ProgressBar progressBar2 = progressDialog.progressBar;
        if (progressBar2 != null) {
            progressBar2.setIndeterminate(true);
        } else {
            progressDialog.indeterminate = true;
        }
        // Not cancelable and with no cancel listener, so callers must dismiss it themselves.
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(null);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int[] attrValues = ThemeAttributes.attrValueHolder;
        // A boolean theme attribute chooses between two layouts; whichever is used must contain
        // the progress bar and message view ids looked up next.
        View view = LayoutInflater.from(getContext()).inflate(MaterialAttributes.resolveBoolean(getContext(), 2130969380, false) ? 2131493326 : 2131493334, null);
        this.progressBar = (ProgressBar) view.findViewById(2131297653);
        this.messageView = (TextView) view.findViewById(2131297507);
        setView(view);
        // Replays progress stored while the views didn't exist; a value of 0 or less is skipped.
        int i = this.progress;
        if (i > 0) {
            ProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.incrementProgressBy(i);
            } else {
                this.progress = i + i;
            }
        }
        int i2 = this.secondaryProgress;
        if (i2 > 0) {
            ProgressBar progressBar2 = this.progressBar;
            if (progressBar2 != null) {
                progressBar2.incrementSecondaryProgressBy(i2);
            } else {
                this.secondaryProgress = i2 + i2;
            }
        }
        // Applies a message stored by showWithMessage before the dialog was created.
        CharSequence charSequence = this.pendingMessage;
        if (charSequence != null) {
            if (this.progressBar != null) {
                this.messageView.setText(charSequence);
            } else {
                this.pendingMessage = charSequence;
            }
        }
        boolean z = this.indeterminate;
        ProgressBar progressBar3 = this.progressBar;
        if (progressBar3 != null) {
            progressBar3.setIndeterminate(z);
        } else {
            this.indeterminate = z;
        }
        // super.onCreate runs after setView so that AlertDialog installs the custom view when it
        // builds its content.
        super.onCreate(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void show() {
        Context baseContextOrSelf = FragmentWndActivity.getBaseContextOrSelf(getContext());
        // A non-activity base context is always shown; an activity whose window is invalid is
        // skipped.
        if (!(baseContextOrSelf instanceof Activity) || !ContextWndChecker.isWndInvalid(baseContextOrSelf)) {
            try {
                // Any exception from showing is swallowed and the dialog stays hidden.
                super.show();
            } catch (Exception unused) {
            }
        }
    }
}
