/*
 * Shows DocumentNode entries in a RecyclerView and starts an import when a row is tapped. Each row
 * shows the file name with the "_ClearCacheIgnored_" marker stripped and the last-modified time.
 * The items list starts empty and is public, and adapter positions index straight into it. Clicks
 * recover the row through the holder stored as the view's tag. An import is launched in the view
 * model's scope only when the view model's import status is absent or not importing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.ClearCache.ImportStatus;
import com.lorsaza.gphone.app2sd.ClearCache.ImportTask;
import com.lorsaza.gphone.app2sd.ClearCache.WndPair;

import java.text.DateFormat;
import java.util.ArrayList;

public final class ClearCacheIgnoredAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {
    public final WndPair presenter;
    public final LayoutInflater inflater;
    public final DateFormat dateFormat;
    public final ArrayList<DocumentNode> items;

    public ClearCacheIgnoredAdapter(ClearCacheIgnoredImportWnd wnd, WndPair presenter) {
        super();
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(wnd);
        // Built once per adapter and reused for every bind; pairs a medium date with a short time.
        this.dateFormat = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.SHORT);
        items = new ArrayList<>();
        // Stable ids let RecyclerView match rows across data changes, so getItemId must return the
        // same value for the same entry.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        DocumentNode item = items.get(position);
        // The id is a hash of the display path, so it holds while the path holds, and two entries
        // with equal paths get equal ids.
        return MiscAppUtils.hashString(item.getDisplayPath());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ci_import_wnd_item, parent, false);
        AppViewHolder3 holder = new AppViewHolder3(view);
        // Keeping the holder as the tag is what lets onClick map a tapped view back to its
        // position.
        view.setTag(holder);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hlr, int pos) {
        AppViewHolder3 holder = (AppViewHolder3) hlr;
        // A position outside items leaves the row as it was rather than throwing.
        if (pos < 0 || pos >= items.size()) {
            return;
        }
        DocumentNode cmp = items.get(pos);
        String name = cmp.documentFile.getName();
        // folder name without the ignored-list prefix
        holder.titleView.setText((null != name)
                ? StringTrimmer.strip(name, "_ClearCacheIgnored_")
                : "");
        holder.subtitleView.setText(dateFormat.format(cmp.documentFile.lastModified()));
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        AppViewHolder3 holder = (AppViewHolder3) v.getTag();
        // The binding position is -1 while the row is being removed or not yet bound; the range
        // check rejects it.
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= items.size()) {
            return;
        }
        DocumentNode cmp = items.get(position);
        ClearCacheIgnoredImportWnd listWnd = presenter.listWnd;
        ClearCacheIgnoredImportWnd.ImportViewModel vm =
                (ClearCacheIgnoredImportWnd.ImportViewModel) listWnd.viewModel$delegate.getValue();
        ClearCacheIgnoredImportWnd wnd = presenter.wnd;
        ImportStatus state = (ImportStatus) vm.importStatusFlow.getValue();
        // start an import only when none is running
        if (state == null || !state.importing) {
            // ImportTask receives the view model, the tapped node and the window, and runs on the
            // main dispatcher in the view model's scope.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), AppDispatchers.mainContext, 0,
                    new ImportTask(vm, cmp, wnd, null), 2);
        }
    }
}
