/*
 * List adapter that binds two parallel lists, titles and subtitles, into rows whose layout is
 * chosen once from a theme flag. getView inflates only when no recycled view is passed in, then
 * resets every widget, because a recycled row still carries the previous row's state. The checkbox
 * is always unchecked and hidden, and the expand button is always shown.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;

public final class CheckableRowAdapter extends BaseAdapter {
    /**
     * Entries must be Strings, because getView casts them. subtitles must be at least as long as
     * this list, because both lists are read at the same position.
     */
    public final ArrayList titles;
    public final ArrayList subtitles;
    public final LayoutInflater inflater;
    public final boolean useNewLayout;

    public CheckableRowAdapter(Activity context, ArrayList appLabels, ArrayList desc) {
        int[] attrs = ThemeAttrs.ATTRS;
        // This is the same theme boolean that DialogBuilders tests. It is read once, so every row
        // of this adapter uses one layout and recycled views always match it.
        useNewLayout = MaterialAttributes.resolveBoolean(context, 2130969380, false);
        inflater = LayoutInflater.from(context);
        titles = appLabels;
        subtitles = desc;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            final int resId = useNewLayout ? 2131493314 : 2131493294;
            view = inflater.inflate(resId, parent, false);
        }

        final TextView txtTitle = (TextView) ViewUtils.findView(view, 2131297836);
        final TextView txtSubTitle = (TextView) ViewUtils.findView(view, 2131296647);
        final CompoundButton checkBox = (CompoundButton) ViewUtils.findView(view, 2131297594);
        final Button expand = (Button) ViewUtils.findView(view, 2131296693);
        txtTitle.setText((String) titles.get(position));
        final CharSequence subtitle = (CharSequence) subtitles.get(position);
        // TextUtils.isEmpty treats null as empty, so a null or "" subtitle hides the line. The
        // other branch sets VISIBLE because a recycled row may have been hidden.
        if (TextUtils.isEmpty(subtitle)) {
            txtSubTitle.setVisibility(View.GONE);
        } else {
            txtSubTitle.setText(subtitle);
            txtSubTitle.setVisibility(View.VISIBLE);
        }
        checkBox.setChecked(false);
        checkBox.setVisibility(View.INVISIBLE);
        expand.setVisibility(View.VISIBLE);
        return view;
    }
}
