package com.lorsaza.gphone.app2sd.wnd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.time.Duration;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the batch-window tests: the system screens they open and the answers a user gives. */
final class BatchSteps {

    private BatchSteps() {
    }

    /** The device's Settings app, which shows each app's info page. */
    static void settingsOnDevice(Application app) {
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(details, filter);
    }

    static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Picks a radio button in the shown dialog fragment and confirms with OK. */
    static void answerDialog(FragmentActivity wnd, int choiceId) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View choice = ((DialogFragment) f).getDialog().findViewById(choiceId);
                if (choice != null) {
                    choice.performClick();
                    ((DialogFragment) f).getDialog().findViewById(android.R.id.button1).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no dialog with choice " + choiceId + " in " + wnd.getSupportFragmentManager().getFragments());
    }

    /**
     * Follows the run: each started screen comes back to the window as the user leaves it. Returns the
     * packages whose app-info page was opened, in order, and other started intents as their action.
     */
    static List<String> followRun(ActivityController<? extends Activity> c, int resultCode) throws InterruptedException {
        Activity wnd = c.get();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            idle(1000);
            Intent next = shadowOf(wnd).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // the started screen covers the window until the user comes back
            c.pause().stop();
            if (next.getComponent() != null && next.getComponent().getClassName().equals(RuntimePermissionsWnd.class.getName())) {
                // the user allows what the window asks for
                String[] asked = next.getStringArrayExtra(RuntimePermissionsWnd.EXTRA_PERMISSIONS);
                shadowOf(wnd.getApplication()).grantPermissions(asked);
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                opened.add(RuntimePermissionsWnd.class.getSimpleName());
                shadowOf(wnd).receiveResult(next, Activity.RESULT_OK, null);
                c.restart().resume();
                continue;
            }
            opened.add(next.getData() != null ? next.getData().getSchemeSpecificPart() : String.valueOf(next.getAction()));
            shadowOf(wnd).receiveResult(next, resultCode, null);
            c.restart().resume();
        }
        return opened;
    }
}
