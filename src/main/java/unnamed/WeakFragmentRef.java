/*
 * Task host that reaches its BackgroundTask only through a weak reference, so the task can be
 * collected while work is pending. Each callback re-reads the reference and does nothing once it
 * is cleared; start and onResult also skip the task when its activity is reported invalid.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public final class WeakFragmentRef extends BindingHost {
   public final WeakReference fragmentRef;

   public WeakFragmentRef(BackgroundTask fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
      // Synchronizes with other users of the BackgroundTask class lock.
      synchronized (BackgroundTask.class) {
         return;
      }
   }

   @Override
   public final void start() {
      BackgroundTask task = (BackgroundTask)this.fragmentRef.get();
      if (task != null && !FragmentWndActivity.IsWndInvalid(task.getActivity())) {
         task.onPreExecute();
      }
   }

   @Override
   public final Object runWith(Object... v) {
      BackgroundTask task = (BackgroundTask)this.fragmentRef.get();
      // A cleared reference yields null instead of running doInBackground.
      return task != null ? task.doInBackground(v) : null;
   }

   @Override
   public final void onEvent(Object... evt) {
      Fragment fragment = (BackgroundTask)this.fragmentRef.get();
      if (fragment != null) {
         FragmentWndActivity.IsWndInvalid(fragment.getActivity());
      }
   }

   @Override
   public final void onReset() {
      BackgroundTask task = (BackgroundTask)this.fragmentRef.get();
   }

   @Override
   public final void onResult(Object result) {
      BackgroundTask task = (BackgroundTask)this.fragmentRef.get();
      // Checked again here because the activity may have become invalid since start.
      if (task != null && !FragmentWndActivity.IsWndInvalid(task.getActivity())) {
         task.onPostExecute(result);
      }
   }
}
