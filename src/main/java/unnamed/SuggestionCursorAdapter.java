/*
 * CursorAdapter that shows the rows of a SuggestionsCursor. Each new row is inflated from a layout
 * with its icon1 view hidden. Binding a row writes the "suggest_text_1" column into the row's text
 * view.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

public final class SuggestionCursorAdapter extends CursorAdapter {
  public final SuggestionsCursor suggestions;
  public final int textColumnIndex;

  public SuggestionCursorAdapter(Context context, SuggestionsCursor suggestions2) {
    super(context, suggestions2, 0);
    this.suggestions = suggestions2;
    // The column index is resolved once here; Cursor.getColumnIndex returns -1 when the column is
    // absent.
    this.textColumnIndex = suggestions2.getColumnIndex("suggest_text_1");
  }

  @Override
  public final void bindView(View view, Context context, Cursor cursor) {
    ((TextView) ViewLookup.requireView(view, 16908308)).setText(cursor.getString(this.textColumnIndex));
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
    // attachToRoot is false so the adapter can attach the row itself. The icon is null-checked
    // because the lookup may find no such view, and 8 is View.GONE.
    View inflate = LayoutInflater.from(context).inflate(2131492889, viewGroup, false);
    View icon = ViewLookup.findView(inflate, android.R.id.icon1);
    if (icon != null) {
      icon.setVisibility(8);
    }
    return inflate;
  }
}
