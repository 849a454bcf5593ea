package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * The group spinner of the dashboard's hide-apps card (ChapterOwner): BatchGroupCoroutine stores the
 * chosen group as the card's group, in the "dashboard" preferences under "hagi" and in the live view
 * model.
 */
public final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final ChapterOwner owner;

    public ItemSelectListener(int kind, ChapterOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, 0, new BatchGroupCoroutine(position, null, owner), 3);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
