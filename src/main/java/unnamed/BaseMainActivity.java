/*
 * Abstract activity base that inflates one of two layouts depending on whether a Material Design 3
 * theme is used. It pads the content layout for a transparent navigation bar, installs the toolbar
 * with an up button, and attaches a single AppListFragment3 to the container. Views are looked up
 * lazily through ViewFinder2, and onCreate first reads them after setContentView. The last step of
 * onCreate starts a lifecycle-scoped coroutine.
 */
package unnamed;

import kotlin.Lazy;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.base.widget.blGrayableLinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseMainActivity extends blBaseGgFrgWnd {

    /**
     * Returns null, so this activity gives the base class no ad manager.
     */
    @Override
    public final AdController CreateAdManager() {
        return null;
    }

    /**
     * Each lazy resolves its view on the first getValue call, which onCreate makes only after
     * setContentView.
     */
    public final Lazy contentLayoutLazy =
            RootUtils.createContinuation((3), new ViewFinder2(this, 2131296410));
    public final Lazy navLayoutLazy =
            RootUtils.createContinuation((3), new ViewFinder2(this, 2131296409));
    public final Lazy fabLazy =
            RootUtils.createContinuation((3), new ViewFinder2(this, 2131296411));

    public static final ArrayList pendingItems = new ArrayList();



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(IsMaterialDesign3Theme() ? 2131493312 : 2131493292);
        if (ShowTransparentNavigationBar(
                requireView(2131297862), null)) {
            blGrayableLinearLayout logoLayout =
                    getContentLayout();
            SideInsetPadder nav =
                    new SideInsetPadder(((3)), logoLayout, (false));
            Iterator<InsetsHandler> iterator =
                    m_oAddExtraSpaces.iterator();
            // An AdGroupItem wrapping the padder is added only when the handler list holds none
            // yet, which prevents duplicate padding handlers.
            AdGroupItem j = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else {
                    InsetsHandler paddingHolder = iterator.next();
                    if (paddingHolder instanceof AdGroupItem) {
                        j = (AdGroupItem) paddingHolder;
                        break;
                    }
                }
            }
            if (j == null) {
                m_oAddExtraSpaces.add(new AdGroupItem(nav));
            }
        }
        SetSupportActionBar(2131297864);
        ActionBar supportActionBar =
                getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager childFragmentManager = getSupportFragmentManager();
        String str = AppListFragment3.TAG;
        // The fragment is looked up by tag first, so after recreation the manager's restored
        // fragment is reused rather than a second one being added.
        if (!(childFragmentManager.findFragmentByTag(str) instanceof AppListFragment3)) {
            AppListFragment3 appListFragment3 =
                    new AppListFragment3();
            FragmentTransaction beginTransaction =
                    childFragmentManager.beginTransaction();
            beginTransaction.add(2131296612, appListFragment3, str);
            AppUtils.commitSafely(this, beginTransaction);
        }
        getContentLayout().setOnClickListener(new ClickDispatcher((5), this));
        // LifecycleRepeatTask runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null,
                ((0)), new LifecycleRepeatTask(this, null), (3));
    }

    public final blGrayableLinearLayout getContentLayout() {
        return ((blGrayableLinearLayout) contentLayoutLazy.getValue());
    }
}
