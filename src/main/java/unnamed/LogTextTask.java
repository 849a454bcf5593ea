/*
 * Background task that builds log text for a MyGetLogBaseFragment and shows it in the fragment's
 * message view. onPreExecute picks the main or bg section from the arguments and shows a waiting
 * message. doInBackground builds the text, and onPostExecute displays it and keeps it in lastText.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

public final class LogTextTask extends BackgroundTask<Object, Void, Object> {

    /**
     * Argument key for the mode flag; true selects the main section.
     */
    public static final String STATE_KEY = LogTextTask.class.getName() + ".ml";
    public String lastText;
    public boolean mainStage = true;

    @Override
    public Object doInBackground(Object[] unused) {
        MyGetLogBaseFragment f = (MyGetLogBaseFragment)getTargetFragment();
        // With no target fragment the result is null, which onPostExecute turns into an empty
        // string.
        if (f == null) {
            return null;
        }
        Context ctx = getContext();
        StringBuilder sb = new StringBuilder(1024);
        String log;
        if (mainStage) {
            log = f.getLogTag(ctx);
            sb.append("main\n===========\n");
            // An empty main log is replaced by a string resource line, so the section never shows
            // just its header.
            if (log.length() == 0) {
                sb.append(getString(2131886286)).append('\n');
            } else {
                sb.append(log);
            }
        } else {
            f.collectLog(ctx);
            sb.append("bg\n===========\n");
            sb.append(getString(2131886286)).append('\n');
        }
        sb.append("===========");
        return sb.toString();
    }

    @Override
    public void onPreExecute() {
        lastText = null;
        boolean bMainStage = true;
        BaseBundle args = getArguments();
        // When arguments exist, a missing flag keeps the current mode. Without arguments the mode
        // resets to true.
        if (args != null) {
            bMainStage = args.getBoolean(STATE_KEY, mainStage);
        }
        mainStage = bMainStage;
        updateView(null);
    }

    @Override
    public void onPostExecute(Object txt) {
        String text = (String)txt;
        if (text == null) {
            text = "";
        }
        lastText = text;
        updateView(text);
    }

    @Override
    public void startWork() {
        Object[] argsArray = new Object[0];
        // Runs on AsyncTask's serial executor, so these tasks run one at a time.
        taskFuture.binding.adapter.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, argsArray);
    }

    public final void updateView(String text) {
        MyGetLogBaseFragment f = (MyGetLogBaseFragment)getTargetFragment();
        if (f == null) {
            return;
        }
        TextView messageView = f.messageView;
        if (messageView == null) {
            return;
        }
        // Null shows one resource message and empty text shows another. Only real text schedules a
        // task on the scroll view 300 ms later.
        if (text == null) {
            messageView.setText(2131886322);
        } else if (text.length() == 0) {
            messageView.setText(2131886286);
        } else {
            messageView.setText(text);
            View scroll = f.scrollView;
            if (scroll != null) {
                scroll.postDelayed(new ExecutorTask(23, f), 300);
            }
        }
    }

}
