/*
 * Lists DocumentNode entries, one row per entry, showing each file's name and last-modified time.
 * onCreateViewHolder tags each row with its holder and makes this adapter the row's click
 * listener. onClick reads that tag to find the row's position. If the view model's importing state
 * shows no import under way, it launches ImportIgnoredCoroutine in the view model's scope. Stable
 * ids come from hashing each item's display path.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.MoveApps.ImportIgnoredCoroutine;
import com.lorsaza.gphone.app2sd.MoveApps.ImportListener;
import com.lorsaza.gphone.app2sd.MoveApps.ImportStatus;
import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;

import java.text.DateFormat;
import java.util.ArrayList;

final public class IgnoredAppsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final ImportListener controller;
    public final LayoutInflater inflater;
    public final ArrayList items;
    public final DateFormat dateFormat;

    public IgnoredAppsAdapter(MoveAppsIgnoredImportWnd wnd, ImportListener c) {
        controller = c;
        inflater = LayoutInflater.from(wnd);
        // Styles 2 and 3 are DateFormat.MEDIUM for the date and DateFormat.SHORT for the time, in
        // the default locale.
        dateFormat = DateFormat.getDateTimeInstance(2, 3);
        items = new ArrayList();
        // Stable ids rely on getItemId below, so rows keep their identity when the list changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Only rows created by onCreateViewHolder carry a holder tag; other views are ignored.
        if (v.getTag() != null) {
            // getBindingAdapterPosition can return NO_POSITION (-1) while the adapter is updating,
            // and the range check below rejects it.
            final int position = ((AppViewHolder2) v.getTag()).getBindingAdapterPosition();

            if (position >= 0 && position < items.size()) {
                final DocumentNode item = (DocumentNode)items.get(position);
                final MoveAppsIgnoredImportWnd.ImportViewModel vm = (MoveAppsIgnoredImportWnd.ImportViewModel)controller.primaryWnd.viewModel.getValue();
                final MoveAppsIgnoredImportWnd wnd = controller.secondaryWnd;
                ImportStatus state = (ImportStatus)vm.importingState.getValue();

                // Start an import only when none is running
                if (state == null || !state.importing) {
                    // The coroutine gets the view model, the tapped item and the controller's
                    // secondary window, and it runs on the main context within the view model's
                    // scope.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), AppDispatchers.mainContext, 0,
                            new ImportIgnoredCoroutine(vm, item, wnd, (ContinuationBase)null), 2);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View infView = inflater.inflate(2131492921, parent, false);
        AppViewHolder2 vh = new AppViewHolder2(infView);
        // The tag and the listener together let the single onClick handler map any tapped row back
        // to its holder.
        infView.setTag(vh);
        infView.setOnClickListener(this);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        // Items with equal display paths hash to the same value, so they share a stable id.
        return MiscAppUtils.hashString(((DocumentNode) items.get(position)).getDisplayPath());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        AppViewHolder2 vh2 = (AppViewHolder2) vh;
        DocumentNode item;

        // Positions outside the list leave the holder's texts as they were.
        if (position >= 0 && position < items.size()) {
            item = (DocumentNode) items.get(position);
            String name = item.documentFile.getName();
            // A null name shows as empty text; otherwise the name is passed to StringTrimmer.strip
            // along with "_MoveAppsIgnored_".
            vh2.primaryText.setText(name != null ? StringTrimmer.strip(name, "_MoveAppsIgnored_") : "");
            vh2.secondaryText.setText(dateFormat.format(item.documentFile.lastModified()));
        }
    }
}
