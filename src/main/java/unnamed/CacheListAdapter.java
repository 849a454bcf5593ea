/*
 * Feeds a RecyclerView owned by a RootFuncWnd with one row per AppEntry below a header. Each row
 * shows total, data, cache and adjusted sizes. setItems swaps the list and sends range
 * notifications computed from the old and new counts. bindContent fills a row, grays it when the
 * window's checkedPkgs map marks the package, and starts its icon load. highlightPackage and
 * scrollToPackage find a package among the attached rows or in the whole list, and scroll only
 * while the window's lastPosition is 0.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.misc.MyGrayableFrameLayout;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import java.util.ArrayList;

public final class CacheListAdapter extends HeaderItemAdapter {
  public final ArrayList items = new ArrayList();
  public final RootFuncWnd wnd;
  public final LayoutInflater inflater;
  public final PackageManager packageManager;

  public CacheListAdapter(RootFuncWnd wnd) {
    super(null);
    this.wnd = wnd;
    this.inflater = wnd.getLayoutInflater();
    this.packageManager = wnd.getPackageManager();
  }

  /**
   * tmp is cleared and reused so one builder serves every call. The first line is internalSize
   * formatted, and the second is externalSize minus internalSize. For example, 1000 and 3000 show
   * the formatted 1000 over the formatted 2000.
   */
  public static void setSizeText(TextView textView, long internalSize, long externalSize,
      StringBuilder tmp) {
    tmp.setLength(0);
    tmp.append(MiscAppUtils.formatFileSize(internalSize, 2, false));
    tmp.append('\n');
    tmp.append(MiscAppUtils.formatFileSize((externalSize - internalSize), 2, false));
    textView.setText(tmp.toString());
  }

  /**
   * The argument's elements are copied into the adapter's own list. Later changes to the caller's
   * list therefore do not reach the adapter.
   */
  public final void setItems(ArrayList items) {
    final ArrayList oldItems = this.items;
    final int oldSize = oldItems.size();
    final int newSize = items.size();

    // The removal must be announced before the list shrinks, at positions shifted by the header.
    // With a header count of 1, old size 5 and new size 3, positions 4 and 5 are removed and then
    // positions 1 to 3 are marked changed.
    if (oldSize > newSize) {
      notifyItemRangeRemoved(getHeaderCount() + newSize, (oldSize - newSize));
    }

    oldItems.clear();
    oldItems.addAll(items);
    updateEmptyView();

    if (oldSize == newSize) {
      if (newSize > 0) {
        notifyItemRangeChanged(getHeaderCount(), newSize);
      }
    } else if (oldSize < newSize) {
      notifyItemRangeInserted(getHeaderCount() + oldSize, (newSize - oldSize));
      if (oldSize > 0) {
        notifyItemRangeChanged(getHeaderCount(), oldSize);
      }
    } else {
      if (newSize > 0) {
        notifyItemRangeChanged(getHeaderCount(), newSize);
      }
    }
  }

  /**
   * Only the currently attached child views are searched, so a package scrolled out of view is not
   * highlighted. A row matches through the AppEntry that bindContent stored in actionView. The
   * scroll target assumes child index ix sits ix positions after the first visible adapter
   * position.
   */
  public final void highlightPackage(String packageName) {
    final RootFuncWnd wnd = this.wnd;
    final RecyclerView rv = wnd.recyclerView;
    final int vc = rv.getChildCount();
    ViewGroup child;
    RecyclerView.ViewHolder vh;
    final blLinearLayoutManager llm = wnd.layoutManager;
    MyGrayableFrameLayout layout;

    for (int ix = 0; ix < vc; ++ix) {
      child = (ViewGroup) rv.getChildAt(ix);
      vh = rv.getChildViewHolder(child);
      if (vh != null && (vh instanceof ListItemViewHolder)) {
        final ListItemViewHolder vh2 = (ListItemViewHolder) vh;
        final AppEntry entry = vh2.actionView;
        if (entry != null && packageName.equals(entry.packageName)) {
          if (wnd.lastPosition == 0) {
            rv.scrollToPosition(llm.findFirstVisibleItemPosition() + ix);
          }

          layout = vh2.rootLayout;
          // invalidate runs only when the flag actually flips, and the loop stops at the first
          // match.
          if (!layout.grayscale) {
            layout.grayscale = true;
            layout.invalidate();
          }
          child.invalidate();
          break;
        }
      }
    }
  }

  /**
   * The whole list is searched, and the header count is added to turn a list index into an adapter
   * position. Only the first matching entry is used.
   */
  public final void scrollToPackage(String packageName) {
    if (wnd.lastPosition == 0) {
      final ArrayList items = this.items;
      final int size = items.size();
      for (int ix = 0; ix < size; ++ix) {
        if (packageName.equals(((AppEntry) items.get(ix)).packageName)) {
          wnd.recyclerView.scrollToPosition(getHeaderCount() + ix);
          break;
        }
      }
    }
  }

  @Override
  public final void bindHeader(SettingsItem header) {
    // The list jumps back to the top on header binding only while the window's clicked flag is set
    // and its RecyclerView exists.
    if (header != null) {
      final RootFuncWnd wnd = this.wnd;
      final RecyclerView rv = wnd.recyclerView;
      if (rv != null) {
        if (wnd.clicked) {
          rv.scrollToPosition(0);
        }
      }
    }
  }

  @Override
  public final void bindContent(ViewBaseHolder vh2, int ix) {
    // ix indexes the items list directly, and a null entry leaves the holder unchanged.
    final AppEntry item = (items == null ? null : (AppEntry) this.items.get(ix));
    if (item == null) {
      return;
    }

    final String pkg = item.packageName;
    final ListItemViewHolder vh = (ListItemViewHolder) vh2;
    final RootFuncWnd wnd = this.wnd;
    final ImageLoader iconLoader = wnd.adHelper;

    // The entry is kept on the holder so that highlightPackage can later match visible rows by
    // package name.
    vh.actionView = item;

    // grayscale
    final Boolean check = (Boolean) wnd.checkedPkgs.get(pkg);
    final MyGrayableFrameLayout layout = vh.rootLayout;
    // A package missing from checkedPkgs, or mapped to false, is drawn in color.
    final boolean gray = check != null && check;
    if (layout.grayscale != gray) {
      layout.grayscale = gray;
      layout.invalidate();
    }

    vh.statusView.setText(item.label);
    vh.statusView.setVisibility(View.VISIBLE);

    if (pkg != null) {
      iconLoader.load(pkg, vh.iconView, packageManager);
    }

    final StringBuilder tmp = new StringBuilder(64);
    final String prefTag = PrefWnd.componentExtra;
    final SharedPreferences pref = PrefUtils.getPrefs(wnd);
    // The preference defaults to true when unset, and only the adjusted-size column depends on it.
    final boolean ignoreTinyCache = pref
        .getBoolean("ignore_tiny_cache2", true);

    setSizeText(vh.sizeView,
        item.getTotalSize(false),
        item.getTotalSize(true),
        tmp);

    setSizeText(vh.dateView,
        item.getDataSize(false),
        item.getDataSize(true),
        tmp);

    setSizeText(vh.titleView,
        item.getCacheSize(false),
        item.getCacheSize(true),
        tmp);

    setSizeText(vh.subtitleView,
        item.getAdjustedSize(false, ignoreTinyCache),
        item.getAdjustedSize(true, ignoreTinyCache),
        tmp);
  }

  @Override
  public final int getBodyItemCount() {
    final ArrayList items = this.items;
    // A null list counts as an empty body.
    return items == null ? 0 : items.size();
  }

  @Override
  public final ViewBaseHolder createContentHolder(ViewGroup parent) {
    // The inflated root must be a MyGrayableFrameLayout, since the cast below and the grayscale
    // toggling rely on it. Child views are looked up once here and cached on the holder, so
    // binding does no searches.
    final View ret = inflater.inflate(2131494237, parent, false);
    final ListItemViewHolder vh = new ListItemViewHolder(ret);

    MyGrayableFrameLayout root;
    vh.rootLayout = root = (MyGrayableFrameLayout) ret;

    TextView tv;
    ImageView iv;
    vh.statusView = tv = (TextView) ViewUtils.findView(ret, 2131297853);
    vh.iconView = iv = (ImageView) ViewUtils.findView(ret, 2131297310);
    vh.sizeView = tv = (TextView) ViewUtils.findView(ret, 2131297871);
    vh.dateView = tv = (TextView) ViewUtils.findView(ret, 2131296602);
    vh.titleView = tv = (TextView) ViewUtils.findView(ret, 2131296636);
    vh.subtitleView = tv = (TextView) ViewUtils.findView(ret, 2131296465);

    return vh;
  }
}
