/*
 * Fills a list view with rows built from the import window's items, each row showing a document's
 * name and last-modified time. Every call reads importWnd.items again, so a null list shows as
 * zero rows and later changes appear when the list is redrawn.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.lorsaza.gphone.app2sd.IO.ImportWnd;

import java.text.DateFormat;
import java.util.ArrayList;

public final class ImportListAdapter extends BaseAdapter {
    public final ImportWnd importWnd;
    public final DateFormat dateFormat;
    public final LayoutInflater inflater;

    public ImportListAdapter(ImportWnd wnd) {
        this.importWnd = wnd;
        this.inflater = wnd.getLayoutInflater();
        // Medium date with short time, in the default locale.
        this.dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    }

    @Override
    public int getCount() {
        ArrayList items = this.importWnd.items;
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        ArrayList items = this.importWnd.items;
        if (items == null) {
            return null;
        }
        return (DocumentNode) items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when one is given and inflates import_item only when view is null.
        if (view == null) {
            view = inflater.inflate(R.layout.import_item, viewGroup, false);
        }

        TextView textView = view.findViewById(R.id.name);
        TextView dateView = view.findViewById(R.id.date);
        ArrayList items = this.importWnd.items;
        DocumentNode documentNode = null;
        if (items != null) {
            documentNode = (DocumentNode) items.get(i);
        }

        if (documentNode == null) {
            return view;
        }

        DocumentFile documentFile = documentNode.documentFile;
        textView.setText(documentFile.getName());
        // lastModified is in milliseconds and is boxed to a Long, which DateFormat.format reads as
        // a time; a value of 0, returned when the time is unknown, shows the epoch.
        Long lastModified = documentFile.lastModified();
        dateView.setText(dateFormat.format(lastModified));

        return view;
    }
}
