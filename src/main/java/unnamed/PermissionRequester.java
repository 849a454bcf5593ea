/*
 * Runs runtime and settings-screen permission requests for an Activity or Fragment host that also
 * implements PermissionResultCallbacks. create configures an instance, and requestPermissions2 or
 * recheck issue the system request. handleRequestResult takes results for requestCode, and
 * onResult takes returns from screens opened by requestSpecialPermission or startSettingsIntent
 * under settingsRequestCode. Results are split into granted and denied lists and reported to the
 * host, or shown in a dialog when useDialog is set. When everything is granted,
 * notifyAnnotatedCallback reflectively calls a no-argument method marked @OnPermissionsGranted for
 * the request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.resources.MaterialAttributes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class PermissionRequester {
   /**
    * Computed once at class load. Together with fineLocationEnabled, it gates treating a coarse
    * location grant as covering fine location in handleRequestResult and hasAllPermissions.
    */
   public static final boolean LOCATION_PERMISSION_FLAG = DeviceCompatUtils.isAndroid12OrLater();
   /**
    * The Activity or Fragment that also implements PermissionResultCallbacks, as create requires.
    * It receives the grant and denial callbacks and is the target of every request and settings
    * launch.
    */
   public PermissionResultCallbacks host;
   /**
    * Optional text per permission, shown beside its label in the denial dialog. A null map or a
    * missing key gives a null detail.
    */
   public Map<String, CharSequence> descriptions;
   /**
    * Running set of permissions last seen granted, kept without duplicates. handleRequestResult
    * adds grants and removes denials, and onResult compares its size with permissions to find what
    * a settings visit newly granted.
    */
   public final ArrayList<String> pendingPermissions = new ArrayList<>();
   public boolean fineLocationEnabled = LOCATION_PERMISSION_FLAG;
   /**
    * The full permission set this requester handles. It is empty until create stores the caller's
    * array by reference.
    */
   public String[] permissions = new String[0];
   public int requestCode;
   /**
    * Request code for settings screens, set to 80 by create. onResult treats -1 as meaning no
    * settings request.
    */
   public int settingsRequestCode;
   public boolean useDialog;

   /**
    * Resolves a Context for an Activity or for either Fragment type. A fragment not attached to a
    * host yields null, as does any other object.
    */
   public static Context contextOf(Object target) {
      Context context;
      if (target instanceof Activity) {
         context = (Activity)target;
      } else if (target instanceof Fragment) {
         context = ((Fragment)target).getContext();
      } else if (target instanceof android.app.Fragment) {
         context = ((android.app.Fragment)target).getContext();
      } else {
         context = null;
      }

      return context;
   }

   /**
    * Resolves the Activity the same way contextOf resolves the Context. Callers treat null as
    * having no UI on which to check grants or show messages.
    */
   public static Activity activityOf(Object target) {
      Activity activity;
      if (target instanceof Activity) {
         activity = (Activity)target;
      } else if (target instanceof Fragment) {
         activity = ((Fragment)target).getActivity();
      } else if (target instanceof android.app.Fragment) {
         activity = ((android.app.Fragment)target).getActivity();
      } else {
         activity = null;
      }

      return activity;
   }

   public static void notifyAnnotatedCallback(int requestCode, Object target) {
      Class targetClass = target.getClass();
      boolean generated;
      // AndroidAnnotations subclasses end with '_'; the annotated methods live in the superclass.
      if (target.getClass().getSimpleName().endsWith("_")) {
         try {
            generated = Class.forName("org.androidannotations.api.view.HasViews").isInstance(target);
         } catch (ClassNotFoundException e) {
            generated = false;
         }
      } else {
         generated = false;
      }

      if (generated) {
         targetClass = targetClass.getSuperclass();
      }

      if (targetClass != null) {
         for (Method method : targetClass.getDeclaredMethods()) {
            if (method.isAnnotationPresent(OnPermissionsGranted.class)) {
               OnPermissionsGranted annotation = method.getAnnotation(OnPermissionsGranted.class);
               if (annotation != null) {
                  int[] codes = annotation.value();
                  if (codes != null) {
                     // A single -1 matches every request code.
                     if (codes.length != 1 || codes[0] != -1) {
                        boolean matched = false;
                        for (int code : codes) {
                           if (code == requestCode) {
                              matched = true;
                              break;
                           }
                        }

                        if (!matched) {
                           continue;
                        }
                     }

                     // A matching method that takes parameters is not called, and the scan stops
                     // there without trying later methods.
                     if (method.getParameterTypes().length > 0) {
                        return;
                     }

                     try {
                        // setAccessible lets private annotated methods be called.
                        if (!method.isAccessible()) {
                           method.setAccessible(true);
                        }

                        method.invoke(target, (Object[])null);
                        return;
                     } catch (Exception e) {
                        return;
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Returns false for a foreign request code so the caller can route the result elsewhere. It
    * returns true for every result with the matching code, whatever the outcome.
    */
   public final boolean handleRequestResult(int code, String[] requested, int[] grantResults) {
      if (this.requestCode != code) {
         return false;
      } else {
         ArrayList<String> granted = new ArrayList<>();
         ArrayList<String> denied = new ArrayList<>();

         for (int i = 0; i < requested.length; ++i) {
            String permission = requested[i];
            boolean isGranted = true;
            // With an activity, the live permission state decides and grantResults is ignored.
            // Without one, a result of 0 (PERMISSION_GRANTED) counts as granted, and grantResults
            // is then read in step with requested.
            Activity activity = activityOf(this.host);
            if (activity != null) {
               isGranted = PermissionUtils.isPermissionGranted(activity, permission);
            } else if (grantResults[i] != 0) {
               isGranted = false;
            }

            if (isGranted) {
               granted.add(permission);
               if (!this.pendingPermissions.contains(permission)) {
                  this.pendingPermissions.add(permission);
               }
            } else {
               denied.add(permission);
               this.pendingPermissions.remove(permission);
            }
         }

         // Covers a stored POST_NOTIFICATIONS that this result lacks, when a context exists and no
         // runtime prompt applies (before Android 13, or a target below 33); its current state is
         // folded in. Example: permissions {CAMERA, POST_NOTIFICATIONS} on API 31 with a result
         // for CAMERA alone still reports the notification state.
         if (!CommonUtils.equalsAny("android.permission.POST_NOTIFICATIONS", requested) && CommonUtils.equalsAny("android.permission.POST_NOTIFICATIONS", this.permissions)) {
            Context context = contextOf(this.host);
            if (context != null && (!DeviceCompatUtils.isAndroid13OrLater() || SdkInfo.getTargetSdkVersion(context) < 33)) {
               if (PermissionUtils.isPermissionGranted(context, "android.permission.POST_NOTIFICATIONS")) {
                  granted.add("android.permission.POST_NOTIFICATIONS");
                  if (!this.pendingPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
                     this.pendingPermissions.add("android.permission.POST_NOTIFICATIONS");
                  }
               } else {
                  denied.add("android.permission.POST_NOTIFICATIONS");
                  this.pendingPermissions.remove("android.permission.POST_NOTIFICATIONS");
               }
            }
         }

         // Coarse location alone is accepted in place of fine location.
         if (LOCATION_PERMISSION_FLAG && this.fineLocationEnabled && granted.contains("android.permission.ACCESS_COARSE_LOCATION") && denied.contains("android.permission.ACCESS_FINE_LOCATION")) {
            // Example: on Android 12 with coarse granted and fine denied, granted becomes [COARSE,
            // FINE] and denied empties, so the annotated callback below can run.
            denied.remove("android.permission.ACCESS_FINE_LOCATION");
            granted.add("android.permission.ACCESS_FINE_LOCATION");
         }

         // onPermissionsGranted is sent even on a partial grant, before denials are handled.
         if (!granted.isEmpty()) {
            this.host.onPermissionsGranted(granted);
         }

         if (!denied.isEmpty()) {
            // With useDialog, denials go to a dialog instead of onPermissionsDenied. Without an activity they
            // are dropped with no callback.
            if (this.useDialog) {
               Activity activity = activityOf(this.host);
               if (activity != null) {
                  // labels and details are built in the order of denied, with a null detail where
                  // no description exists, so row positions line up with the denied entries.
                  ArrayList labels = new ArrayList<>();
                  ArrayList details = new ArrayList<>();
                  Iterator iterator = denied.iterator();

                  while (iterator.hasNext()) {
                     CharSequence description = null;
                     String permission = (String)iterator.next();
                     labels.add(PermissionUtils.getPermissionLabel(activity, permission));
                     Map<String, CharSequence> map = this.descriptions;
                     if (map != null) {
                        description = map.get(permission);
                     }

                     details.add(description);
                  }

                  LayoutInflater inflater = LayoutInflater.from(activity);
                  int[] themeAttrs = ThemeAttributes.attrValueHolder;
                  // The layout is chosen by a boolean theme attribute resolved on the activity,
                  // which defaults to false.
                  View view = inflater.inflate(MaterialAttributes.resolveBoolean(activity, 2130969380, false) ? 2131493316 : 2131493296, null, false);
                  // The dialog cannot be cancelled by back or an outside touch. Its positive
                  // button, labelled with the platform cancel string, carries a listener that
                  // receives the denied list.
                  AlertDialog dialog = DialogBuilders.createDialogBuilder(activity).setPositiveButton(android.R.string.cancel, new DialogClickListener4(this, denied)).setCancelable(false).setView(view).create();
                  ((TextView)ViewUtils.findView(view, 2131297835)).setText(2131886165);
                  ListView listView = (ListView)ViewUtils.findView(view, 2131297389);
                  listView.setAdapter(new CheckableRowAdapter(activity, labels, details));
                  listView.setOnItemClickListener(new PermissionItemClickListener(this, denied, dialog));
                  dialog.show();
                  // The window is sized after show() to full width and wrapped height. getWindow
                  // can return null, hence the check.
                  Window window = dialog.getWindow();
                  if (window != null) {
                     window.setLayout(-1, -2);
                     window.setAttributes(window.getAttributes());
                  }
               }
            } else {
               this.host.onPermissionsDenied(denied);
            }
         }

         // The annotated method runs only when this round had at least one grant and no denials,
         // and only after the host callbacks above.
         if (!granted.isEmpty() && denied.isEmpty()) {
            PermissionResultCallbacks callbacks = this.host;
            notifyAnnotatedCallback(this.requestCode, callbacks);
         }

         return true;
      }
   }

   /**
    * Handles the return from a settings screen launched with settingsRequestCode. If everything is
    * now granted, permissions missing from pendingPermissions are added and reported as newly
    * granted, and then the annotated callback runs; otherwise the whole set is requested again at
    * runtime. Example: permissions [A, B] with pending [A] and B granted in settings reports [B]
    * and leaves pending as [A, B].
    */
   public final void onResult(int code) {
      int expected = this.settingsRequestCode;
      if (expected != -1 && code == expected) {
         if (this.hasAllPermissions()) {
            ArrayList<String> granted = this.pendingPermissions;
            // Equal sizes are taken to mean nothing new was granted, so onPermissionsGranted is
            // skipped, though the annotated callback still runs.
            if (granted.size() != this.permissions.length) {
               ArrayList<String> newlyGranted = new ArrayList<>();
               for (String permission : this.permissions) {
                  if (!granted.contains(permission)) {
                     newlyGranted.add(permission);
                     granted.add(permission);
                  }
               }

               if (!newlyGranted.isEmpty()) {
                  this.host.onPermissionsGranted(newlyGranted);
               }
            }

            PermissionResultCallbacks callbacks = this.host;
            notifyAnnotatedCallback(this.requestCode, callbacks);
            return;
         }

         requestPermissions2(this.host, this.permissions, this.requestCode);
      }
   }

   /**
    * Opens the settings screen for a special permission, launched with settingsRequestCode, the
    * code onResult accepts. For ordinary permissions it falls back to a runtime re-request or the
    * app details screen. Returns false when no context is available or the host type has no path
    * for that permission.
    */
   public final boolean requestSpecialPermission(String permission) {
      Context context = contextOf(this.host);
      boolean showRationale = false;
      if (context != null) {
         if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
            return this.startSettingsIntent(context, "android.settings.action.MANAGE_OVERLAY_PERMISSION");
         }

         if (permission.equals("android.permission.WRITE_SETTINGS")) {
            return this.startSettingsIntent(context, "android.settings.action.MANAGE_WRITE_SETTINGS");
         }

         if (permission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
            return this.startSettingsIntent(context, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
         }

         if (permission.equals("android.permission.SCHEDULE_EXACT_ALARM")) {
            return this.startSettingsIntent(context, "android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
         }

         if (permission.equals("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            return this.startSettingsIntent(context, "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
         }

         // Usage access needs an Activity or androidx Fragment host. A framework Fragment falls
         // through to the final false.
         if (permission.equals("android.permission.PACKAGE_USAGE_STATS")) {
            PermissionResultCallbacks host = this.host;
            if (host instanceof Activity) {
               Activity activity = (Activity)host;
               DeviceCompatUtils.openUsageAccessSettings(this.settingsRequestCode, activity);
               return true;
            }

            if (host instanceof Fragment) {
               Fragment fragment = (Fragment)host;
               DeviceCompatUtils.openUsageAccessSettings(this.settingsRequestCode, fragment);
               return true;
            }
         } else {
            // Returns true even when launching accessibility settings fails, because that failure
            // is shown to the user in a message dialog instead.
            if (permission.equals("android.permission.BIND_ACCESSIBILITY_SERVICE")) {
               PermissionResultCallbacks host = this.host;
               if (host instanceof Activity) {
                  Activity activity = (Activity)host;
                  int code = this.settingsRequestCode;
                  int launchMode = ConfirmDialogFragment.DEFAULT_MODE;
                  try {
                     activity.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), code);
                  } catch (Throwable e) {
                     MessageDialogFragment.showForActivity((FragmentActivity) activity, null, activity.getString(2131886267));
                  }
               } else {
                  if (!(host instanceof Fragment)) {
                     return false;
                  }

                  Fragment fragment = (Fragment)host;
                  int code = this.settingsRequestCode;
                  int launchMode = ConfirmDialogFragment.DEFAULT_MODE;
                  try {
                     fragment.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), code, null);
                  } catch (Throwable e) {
                     MessageDialogFragment.showForFragment(fragment, null, fragment.getString(2131886267), new MessageDialogFragment(), MessageDialogFragment.class.getName());
                  }
               }

               return true;
            }

            // The custom picture-in-picture permission maps to the system picture-in-picture
            // settings screen.
            if (permission.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")) {
               return this.startSettingsIntent(context, "android.settings.PICTURE_IN_PICTURE_SETTINGS");
            }

            if (permission.equals("android.permission.POST_NOTIFICATIONS")) {
               // Below Oreo, or when openNotificationSettings throws, nothing is opened and the
               // method ends with false. A throw also shows a message when an activity exists.
               if (DeviceCompatUtils.isOreoOrLater()) {
                  try {
                     PermissionResultCallbacks host = this.host;
                     if (host instanceof Activity) {
                        Activity activity = (Activity)host;
                        return NotificationChannels.openNotificationSettings(activity, activity, null, this.settingsRequestCode);
                     }

                     if (host instanceof Fragment) {
                        Fragment fragment = (Fragment)host;
                        int code = this.settingsRequestCode;
                        return NotificationChannels.openNotificationSettings(fragment.requireContext(), fragment, null, code);
                     }

                     if (host instanceof android.app.Fragment) {
                        android.app.Fragment fragment = (android.app.Fragment)host;
                        int code = this.settingsRequestCode;
                        return NotificationChannels.openNotificationSettings(fragment.getContext(), fragment, null, code);
                     }
                  } catch (Exception e) {
                     Activity activity = activityOf(this.host);
                     if (activity != null) {
                        DialogUtils.showMessage(activity, context.getString(2131886231), activity.getString(2131886267));
                     }
                  }
               }
            } else if (permission.equals("android.permission.ACCESS_NOTIFICATION_POLICY")) {
               // Same host rule as usage access: only Activity or androidx Fragment hosts are
               // handled.
               PermissionResultCallbacks host = this.host;
               if (host instanceof Activity) {
                  Activity activity = (Activity)host;
                  SystemUtils.openNotificationPolicySettings(this.settingsRequestCode, activity);
                  return true;
               }

               if (host instanceof Fragment) {
                  Fragment fragment = (Fragment)host;
                  SystemUtils.openNotificationPolicySettings(this.settingsRequestCode, fragment);
                  return true;
               }
            } else {
               boolean isListener = permission.equals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
               PermissionResultCallbacks host = this.host;
               if (!isListener) {
                  if (host instanceof Activity) {
                     // shouldShowRequestPermissionRationale is false both before the first request
                     // and after the user chose not to be asked again, so false leads to app
                     // details. Any other host type also leaves it false. When it is true, the
                     // whole permissions set is requested again, not just this permission.
                     showRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity)host, permission);
                  } else if (host instanceof Fragment) {
                     showRationale = ((Fragment)host).shouldShowRequestPermissionRationale(permission);
                  } else if (host instanceof android.app.Fragment) {
                     showRationale = ((android.app.Fragment)host).shouldShowRequestPermissionRationale(permission);
                  }

                  if (showRationale) {
                     requestPermissions2(this.host, this.permissions, this.requestCode);
                     return true;
                  }

                  // Without a rationale to show, fall back to the app details screen.
                  return this.startSettingsIntent(context, "android.settings.APPLICATION_DETAILS_SETTINGS");
               }

               // The notification listener screen is opened only for Activity or androidx Fragment
               // hosts.
               if (host instanceof Activity) {
                  Activity activity = (Activity)host;
                  return SystemUtils.openNotificationListenerSettings(this.settingsRequestCode, activity);
               }

               if (host instanceof Fragment) {
                  Fragment fragment = (Fragment)host;
                  return SystemUtils.openNotificationListenerSettings(this.settingsRequestCode, fragment);
               }
            }
         }
      }

      return false;
   }

   /**
    * Issues the runtime request through the host's API for an Activity or either Fragment type;
    * any other target is skipped without notice. A failing request shows a message when an
    * activity is reachable.
    */
   public static void requestPermissions2(Object target, String[] requested, int code) {
      // On API 32 and below, a lone notification request is resolved without a system request.
      if (Build.VERSION.SDK_INT <= 32 && requested.length == 1 && CommonUtils.equalsAny("android.permission.POST_NOTIFICATIONS", requested)) {
         // Only a request holding exactly that one permission takes this path. Pairing it with
         // another permission sends the whole array through the system request.
         TaskQueue2.DEFAULT_INSTANCE.post(new PermissionResultDispatcher(code, target));
      } else {
         try {
            if (target instanceof Activity) {
               ActivityCompat.requestPermissions((Activity)target, requested, code);
            } else if (target instanceof Fragment) {
               ((Fragment)target).requestPermissions(requested, code);
            } else if (target instanceof android.app.Fragment) {
               ((android.app.Fragment)target).requestPermissions(requested, code);
            }
         } catch (Exception e) {
            Activity activity = activityOf(target);
            if (activity != null) {
               DialogUtils.showMessage(activity, null, activity.getString(2131886267));
            }
         }

      }
   }

   /**
    * Returns false without an activity even if the permissions are held, so onResult then requests
    * again.
    */
   public final boolean hasAllPermissions() {
      Activity activity = activityOf(this.host);
      if (activity == null) {
         return false;
      } else if (LOCATION_PERMISSION_FLAG && this.fineLocationEnabled && CommonUtils.equalsAny("android.permission.ACCESS_COARSE_LOCATION", this.permissions) && CommonUtils.equalsAny("android.permission.ACCESS_FINE_LOCATION", this.permissions) && PermissionUtils.isPermissionGranted(activity, "android.permission.ACCESS_COARSE_LOCATION") && !PermissionUtils.isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
         // Coarse location alone is enough; ignore the missing fine location grant.
         ArrayList<String> remaining = new ArrayList<>(Arrays.asList(this.permissions));
         // Example: permissions [COARSE, FINE, CAMERA] on Android 12, with coarse granted and fine
         // not, checks only [COARSE, CAMERA].
         remaining.remove("android.permission.ACCESS_FINE_LOCATION");
         return PermissionUtils.areAllPermissionsGranted(activity, (String[])remaining.toArray(new String[0]));
      } else {
         return PermissionUtils.areAllPermissionsGranted(activity, this.permissions);
      }
   }

   /**
    * Accepts only a caller that is an Activity or either Fragment type and also implements
    * PermissionResultCallbacks. Otherwise reportError gets a message and, if it returns, null is
    * returned. The settings code is always 80.
    */
   public static PermissionRequester create(Object caller, int requestCode, boolean useCaptionIfFailed, Map<String, CharSequence> descriptions, String... permissions) {
      if (caller instanceof Activity || caller instanceof Fragment || caller instanceof android.app.Fragment) {
         if (caller instanceof PermissionResultCallbacks) {
            PermissionRequester requester = new PermissionRequester();
            requester.host = (PermissionResultCallbacks)caller;
            requester.settingsRequestCode = 80;
            requester.requestCode = requestCode;
            requester.permissions = permissions;
            requester.descriptions = descriptions;
            requester.useDialog = useCaptionIfFailed;
            return requester;
         }

         ArgumentChecker.reportError("Caller must implement PermissionCallbacks.");
      } else {
         ArgumentChecker.reportError("Caller must be an Activity or a Fragment.");
      }

      return null;
   }

   /**
    * When all permissions are held, only the annotated callback runs, with no onPermissionsGranted
    * call. When they are not, a new request is made only if an activity is reachable.
    */
   public final void recheck() {
      boolean allGranted = this.hasAllPermissions();
      PermissionResultCallbacks callbacks = this.host;
      if (allGranted) {
         notifyAnnotatedCallback(this.requestCode, callbacks);
         return;
      }

      if (activityOf(callbacks) == null) {
         return;
      }

      requestPermissions2(this.host, this.permissions, this.requestCode);
   }

   /**
    * Builds a package-scoped settings intent for the action and launches it with
    * settingsRequestCode. A launch failure shows a message but still returns true. Only a failure
    * before the launch, such as while building the intent, returns false with a titled message.
    */
   public final boolean startSettingsIntent(Context context, String action) {
      try {
         Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
         intent.addCategory("android.intent.category.DEFAULT");
         PermissionResultCallbacks callbacks = this.host;
         int code = this.settingsRequestCode;

         try {
            if (callbacks instanceof Activity) {
               ((Activity)callbacks).startActivityForResult(intent, code);
            } else if (callbacks instanceof Fragment) {
               ((Fragment)callbacks).startActivityForResult(intent, code, null);
            } else if (callbacks instanceof android.app.Fragment) {
               ((android.app.Fragment)callbacks).startActivityForResult(intent, code);
            }
         } catch (Exception e) {
            Activity activity = activityOf(callbacks);
            if (activity != null) {
               DialogUtils.showMessage(activity, null, activity.getString(2131886267));
            }
         }

         return true;
      } catch (Exception e) {
         Activity activity = activityOf(this.host);
         if (activity != null) {
            DialogUtils.showMessage(activity, context.getString(2131886231), activity.getString(2131886267));
         }

         return false;
      }
   }
}
