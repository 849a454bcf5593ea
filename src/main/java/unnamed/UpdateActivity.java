/*
 * An activity base that offers in-app updates through the options menu. It is active only when a
 * subclass returns a positive request code; the default of 0 turns every part off.
 * onCreateOptionsMenu adds a hidden update item once. onPrepareOptionsMenu shows the item, and
 * onOptionsItemSelected starts the update flow, only when all required update-type bits are
 * available. onResumeFragments subscribes to update info on the first resume and asks for fresh
 * info on every resume. onActivityResult logs how a flow with this request code ended.
 */
package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class UpdateActivity extends AppCompatActivity {
    private int m_nResumeFragmentsCalledCount;

    /**
     * Subclasses override this; zero or a negative value disables all in-app update handling.
     */
    public int OnGetRequestCodeForStartInAppUpdateActivity() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        {
            Integer intObj__1 = OnGetRequestCodeForStartInAppUpdateActivity();
            int requestCode__1 = intObj__1;
            // The code becomes null when updates are disabled or the result belongs to another
            // request, so only results of the update flow are logged.
            if (requestCode__1 <= 0 || requestCode__1 != requestCode) intObj__1 = null;
            if (intObj__1 != null) {
                if (resultCode == RESULT_OK) {
                    AppLogger.log(this, "app update flow: accepted");
                } else if (resultCode == RESULT_CANCELED) {
                    AppLogger.log(this, "app update flow: denied or cancelled");
                } else if (resultCode == 1) {
                    AppLogger.log(this, "app update flow: update failed");
                } else {
                    AppLogger.log(this, "app update flow: unknown result code " + resultCode);
                }
            }
        }
        // super runs in every case, so fragments and other handlers still receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (OnGetRequestCodeForStartInAppUpdateActivity() <= 0) return super.onCreateOptionsMenu(menu);

        int iconColor = ThemeAttributes.getColor(this, 2130968886, getColor(2131099968));
        MenuItem item = menu.findItem(R.id.m_IdMenuAppUpdate);
        // The item is added only when the menu lacks it; if it already exists, control falls
        // through to super.
        if (null == item) {
            try {
                AtomicInteger nextId = ViewIdGenerator.nextId;
                // The title is a formatted string resource, with the app's own label as its
                // argument.
                item = menu.add(Menu.NONE, R.id.m_IdMenuAppUpdate, 0,
                        this.getString(2131886214,
                                getApplicationInfo().loadLabel(PackageUtils.getPackageManager(this))
                        .toString()));
                item.setIcon(2131230860);
                MenuItemCompat.setIconTintList(item, ColorStateList.valueOf(iconColor));
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                // The item starts hidden, and onPrepareOptionsMenu decides whether it is shown.
                item.setVisible(false);
                return true;
            }catch (Exception ignored) {}
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int requestCode = OnGetRequestCodeForStartInAppUpdateActivity();
        if (requestCode > 0) {
            int itemId = item.getItemId();
            if (itemId == R.id.m_IdMenuAppUpdate) {
                AppUpdateViewModel vm = AppUpdateViewModel.getInstance(this);
                // An updateType of 0 means no update kind is required, so the item is passed on to
                // super.
                if (vm.updateType != 0) {
                    Integer typesVal = (Integer) vm.updateTypes.currentValue();
                    // Every bit of updateType must be present. With updateType 1, available types
                    // of 3 give 3 & 1 = 1, a match, while 2 gives 0, no match. Null types count as
                    // 0.
                    if (((typesVal == null ? 0 : typesVal.intValue()) & vm.updateType) == vm.updateType) {
                        vm.startUpdateFlow(this, requestCode);
                        return true;
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (OnGetRequestCodeForStartInAppUpdateActivity() <= 0) return super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.m_IdMenuAppUpdate);
        if (null == item) return super.onPrepareOptionsMenu(menu);

        boolean bVisible = false;
        AppUpdateViewModel vm = AppUpdateViewModel.getInstance(this);
        if (vm.updateType != 0) {
            Integer typesVal = (Integer) vm.updateTypes.currentValue();
            if (((typesVal == null ? 0 : typesVal.intValue()) & vm.updateType) == vm.updateType) {
                bVisible = true;
            }
        }
        item.setVisible(bVisible);
        // Returning true displays the menu with the new visibility.
        return true;
    }

    @Override
    public void onResumeFragments() {
        // The counter grows on every call, so a count of 1 marks the first resume of this
        // instance.
        ++m_nResumeFragmentsCalledCount;

        Integer requestCode__ = OnGetRequestCodeForStartInAppUpdateActivity();
        if (requestCode__ <= 0) requestCode__ = null;

        if (requestCode__ != null) {
            int requestCode = requestCode__;
            int resumeFragmentsCalledCount = m_nResumeFragmentsCalledCount;
            try {
                AppUpdateViewModel appUpdateViewModel = AppUpdateViewModel.getInstance(this);
                // A weak reference keeps the observer and the listener from holding the activity
                // in memory after it is gone.
                WeakReference<UpdateActivity> selfActivity = new WeakReference<>(this);

                // The observer is added only once and only for updateType 1. It is tied to this
                // activity's lifecycle, so it stops when the activity is destroyed.
                if (resumeFragmentsCalledCount == 1 && appUpdateViewModel.updateType == 1) {
                    appUpdateViewModel.updateInfoLiveData.observe(this, new TaggedObserver(1, selfActivity));
                }

                InAppUpdateHelper appUpdateHelper = appUpdateViewModel.appUpdateManager;
                if (null != appUpdateHelper) {
                    // Update info is requested again on every resume, and the result goes to
                    // TaskHandler with the request code.
                    appUpdateHelper.updateManager.getAppUpdateInfo().addOnSuccessListener(new TaskHandler(selfActivity, requestCode, 4));
                }
            }catch (Throwable ex1) {
                BaseApplication app = BaseApplication.instance;
                ErrorReporter.report("in-app update", ex1);
            }
        }

        super.onResumeFragments();
    }
}
