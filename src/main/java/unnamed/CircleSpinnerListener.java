/*
 * Applies spinner selections to the circle widget's config, choosing the setting by kind; negative
 * positions are ignored in every kind. Kind 0 sets the inner stroke width and kind 1 the storage
 * type, and both refresh the preview. Any other kind sets the text alignment without refreshing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleConfWnd;

public final class CircleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final WidgetCircleConfWnd wnd;

    public CircleSpinnerListener(WidgetCircleConfWnd widgetCircleConfWnd, int i) {
        this.kind = i;
        this.wnd = widgetCircleConfWnd;
    }

    private final void ignoreSelection(AdapterView adapterView) {
    }

    private final void ignoreSelectionEvent(AdapterView adapterView) {
    }

    private final void ignoreSelectionState(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                if (i >= 0) {
                    this.wnd.config.innerStrokeWidth = i;
                    this.wnd.refreshPreview();
                }
                break;
            case 1:
                if (i >= 0) {
                    this.wnd.config.ensureLabels(this.wnd);
                    int[] types = this.wnd.config.storageLabelTypes;
                    // ensureLabels runs first so storageLabelTypes exists; a position past its end
                    // stores -1.
                    this.wnd.config.storageType = i < types.length ? types[i] : -1;
                    this.wnd.refreshPreview();
                }
                break;
            default:
                if (i >= 0) {
                    // spinner position to alignment value
                    int alignment = i != 1 ? i != 2 ? i != 3 ? i != 4 ? 0 : 3 : 2 : 4 : 1;
                    // Alignment 1 is kept only while the window is restoring; otherwise the
                    // spinner jumps back to position 0 and alignment 0 is stored.
                    if (!this.wnd.restoring && alignment == 1) {
                        this.wnd.spinner.setSelection(0);
                        alignment = 0;
                    }
                    this.wnd.config.textAlignment = alignment;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
