/*
 * Matches a component against the top and base activities of this app's tasks from
 * ActivityManager.getAppTasks. findTask is the shared lookup: the three boolean queries return
 * whether it finds a task, and enableComponent moves that task to the front. A missing service or
 * a failing system call gives null or false instead of an exception.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Finds this app's task that shows a given activity, such as a picture-in-picture progress window.
 */
public final class TopActivityHelper {
    /**
     * Returns the first task, in getAppTasks order, whose top or base activity equals component.
     * Returns null when the service is absent, the list can't be read, or nothing matches.
     */
    public final ActivityManager.AppTask findTask(Context context, ComponentName component) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        final List<ActivityManager.AppTask> tasks;
        try {
            tasks = am.getAppTasks();
        } catch (Exception e) {
            return null;
        }
        for (ActivityManager.AppTask task : tasks) {
            final ActivityManager.RecentTaskInfo info;
            try {
                // A task whose info can't be read is skipped, and the search goes on with the
                // rest.
                info = task.getTaskInfo();
            } catch (Exception e) {
                continue;
            }
            // Checking the base activity too finds the task even when another activity sits above
            // the component.
            if (component.equals(info.topActivity) || component.equals(info.baseActivity)) {
                return task;
            }
        }
        return null;
    }

    /**
     * The activity on top of this app's most recent task, or null when there is none.
     */
    public final ComponentName findTopActivity(Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        try {
            final List<ActivityManager.AppTask> tasks = am.getAppTasks();
            return tasks.isEmpty() ? null : tasks.get(0).getTaskInfo().topActivity;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Like isActive and isComponentEnabled, this is true exactly when findTask finds a task.
     */
    public final boolean isShowing(Context context, ComponentName component) {
        return findTask(context, component) != null;
    }

    public final boolean isActive(Context context, ComponentName component) {
        return findTask(context, component) != null;
    }

    public final boolean isComponentEnabled(Context context, ComponentName component) {
        return findTask(context, component) != null;
    }

    /**
     * Brings the task that shows the activity to the front; false when there is none.
     */
    public final boolean enableComponent(Context context, ComponentName component) {
        final ActivityManager.AppTask task = findTask(context, component);
        if (task == null) {
            return false;
        }
        try {
            // A failing move returns false, the same as when no task is found.
            task.moveToFront();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
