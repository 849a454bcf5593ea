/*
 * Builds an error report off the main thread and hands it to an email chooser, with subclasses
 * supplying the report file, recipients and subject. onPreExecute records the window mode and
 * shows a toast. doInBackground fills the message text and keeps the file from createReportFile.
 * onPostExecute cancels the toast, sends the text and, when it can, the file through an
 * ACTION_SEND chooser. It then removes the fragment found under this task's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.base.content.blFileProvider;

import java.io.File;

public abstract class ErrorReportTask extends BackgroundTask<Object, Void, Object> {
    public static final int NO_FLAGS = 0;
    public Toast toast;
    public String report;
    public File attachment;

    @Override // unnamed.BackgroundTask
    public final void startWork() {
        // Runs on AsyncTask.SERIAL_EXECUTOR, so tasks started this way run one after another
        // rather than in parallel.
        taskFuture.binding.adapter.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Object[0]);
    }

    @Override // unnamed.BackgroundTask
    public final Object doInBackground(Object[] params) {
        BaseApplication current = BaseApplication.instance;
        BaseApplication application = ActivityProvider.getApplication();
        StringBuilder builder = new StringBuilder(1024);
        builder.append("Please describe the problem:\n\n");
        // The subclass may append to the shared builder; the file it returns is kept in attachment
        // for onPostExecute.
        attachment = createReportFile(application, builder);
        return builder.append('\n').append("Please describe the problem:").append("\n\n").toString();
    }

    @Override // unnamed.BackgroundTask
    public final void onPreExecute() {
        Activity mainActivity = getActivity();
        // Without an activity the report text and toast are never set, so onPostExecute has no
        // toast to cancel.
        if (mainActivity == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        DeviceInfoReporter.appendStarIfTrue(builder, "in multi-wnd mode", mainActivity.isInMultiWindowMode());
        DeviceInfoReporter.appendStarIfTrue(builder, "in pip mode", mainActivity.isInPictureInPictureMode());
        report = builder.toString();

        // Kept in a field so onPostExecute can cancel it once the work is done.
        toast = RootUtils.showToastResource(mainActivity, 2131886322, 1);
    }

    @Override // unnamed.BackgroundTask
    public final void onPostExecute(Object result) {
        final String message = (String) result;
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
        // A null result skips both the mail and the fragment removal.
        if (message != null) {

            final File attachedFile = attachment;
            final Context c = getContext();
            if (c != null) {

                final String subject = getSubject();
                final String[] recipients = getRecipients();
                try {
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("message/rfc822");
                    intent.putExtra("android.intent.extra.EMAIL", recipients);
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", message);
                    if (attachedFile != null) {
                        String[] columns = blFileProvider.COLUMNS;
                        // The provider authority is the package name plus ".FileProvider", e.g.
                        // a.b.c gives a.b.c.FileProvider.
                        final String authority = c.getPackageName().concat(".FileProvider");
                        Uri uri = null;
                        try {
                            uri = blFileProvider.getPathStrategy(c, authority).getUriForFile(attachedFile);
                        }
                        catch (Exception e) {
                            // the mail is sent without the attachment
                        }
                        // A failed URI lookup leaves uri null, so the mail goes out with text
                        // only.
                        if (uri != null) {
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the chosen mail
                            // app read the attached file.
                            intent.addFlags(1);
                        }
                    }
                    // FLAG_ACTIVITY_NEW_TASK, needed because c may not be an activity context.
                    intent.addFlags(268435456);
                    c.startActivity(Intent.createChooser(intent, c.getString(2131886256)));
                } catch (ActivityNotFoundException e) {
                    // Shown when no app can handle the chooser intent; the fragment is still
                    // removed afterwards.
                    DialogUtils.show(this, c.getString(2131886231), c.getString(2131886268), new DialogUtils(),
                            DialogUtils.class.getName());
                }
            }
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Looks up this task's own fragment by tag so the finished task is removed from
                // the activity.
                ErrorReportTask existing = (ErrorReportTask) supportFragmentManager.findFragmentByTag(getTag());
                if (existing != null) {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.remove(existing);
                    AppUtils.commitSafely(activity, transaction);
                }
            }
        }
    }

    public abstract File createReportFile(BaseApplication application, StringBuilder stringBuilder);

    public abstract String[] getRecipients();

    public abstract String getSubject();
}
