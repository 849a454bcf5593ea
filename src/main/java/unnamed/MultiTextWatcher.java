/*
 * Routes text-change events from several editors through one TextWatcher, choosing behavior by
 * kind and casting target to match. After each change, kinds 0 and 1 parse a hex colour into a
 * ColorPickerDialogFragment's picker, kind 2 asks a RenameDialogFragment to validate its name, and
 * kind 3 stores the text as a WidgetCircleConfWnd's inner text and saves it. Any kind outside 0 to
 * 3 instead refreshes a WidgetGroupConfWnd from onTextChanged. beforeTextChanged does nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleConfWnd;
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupConfWnd;

public final class MultiTextWatcher implements TextWatcher {
    /**
     * Selects the handler in afterTextChanged and onTextChanged; target must have the class that
     * kind expects, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MultiTextWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void afterGroupNameChanged(Editable editable) {
    }

    private final void beforeColorPickerChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeColorEditChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeRenameChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeCircleNameChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeGroupNameChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onColorPickerTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onColorEditTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onRenameTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCircleNameTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        Object obj = this.target;
        if (i == 0) {
            ColorPickerDialogFragment colorPickerDialogFragment = (ColorPickerDialogFragment) obj;
            String obj2 = editable.toString();
            // Empty text, or text that is not valid hex (NumberFormatException), leaves the colour
            // unchanged.
            if (!TextUtils.isEmpty(obj2)) {
                try {
                    int i2;
                    // Without alpha editing only the RGB part is replaced
                    if (colorPickerDialogFragment.colorPickerView.alphaEnabled) {
                        // Parsing through Long accepts eight hex digits above 7FFFFFFF before
                        // narrowing to int. With alpha editing, "80FF0000" gives 0x80FF0000 as
                        // typed, while six or fewer digits get opaque alpha, so "FF0000" gives
                        // 0xFFFF0000.
                        i2 = (int) Long.parseLong(obj2, 16);
                        if (obj2.length() <= 6) {
                            i2 |= -16777216;
                        }
                    } else {
                        // Only the low 24 bits of the input are kept, and the picker's current
                        // alpha is reused: with a current colour of 0x80123456, typing "FF0000"
                        // gives 0x80FF0000.
                        int rgb = (int) (Long.parseLong(obj2, 16) & 16777215L);
                        i2 = (colorPickerDialogFragment.colorPickerView.getColor() & (-16777216)) | rgb;
                    }
                    // setColor runs only when the parsed value differs, so text matching the
                    // current colour changes nothing.
                    if (i2 != colorPickerDialogFragment.colorPickerView.getColor()) {
                        colorPickerDialogFragment.colorPickerView.setColor(i2);
                    }
                } catch (NumberFormatException unused) {
                }
            }
            return;
        }
        if (i == 1) {
            ColorPickerDialogFragment colorEditHolder2 = (ColorPickerDialogFragment) obj;
            String obj3 = editable.toString();
            if (!TextUtils.isEmpty(obj3)) {
                try {
                    int i3;
                    // Kind 1 applies exactly the same parsing rules as kind 0 to its fragment's
                    // picker.
                    if (colorEditHolder2.colorPickerView.alphaEnabled) {
                        i3 = (int) Long.parseLong(obj3, 16);
                        if (obj3.length() <= 6) {
                            i3 |= -16777216;
                        }
                    } else {
                        int rgb2 = (int) (Long.parseLong(obj3, 16) & 16777215L);
                        i3 = (colorEditHolder2.colorPickerView.getColor() & (-16777216)) | rgb2;
                    }
                    if (i3 != colorEditHolder2.colorPickerView.getColor()) {
                        colorEditHolder2.colorPickerView.setColor(i3);
                    }
                } catch (NumberFormatException unused2) {
                }
            }
            return;
        }
        if (i == 2) {
            RenameDialogFragment renameDialogFragment = (RenameDialogFragment) obj;
            TypedHandler cache = RenameDialogFragment.LRU_CACHE;
            renameDialogFragment.validateName();
            return;
        }
        if (i != 3) {
            return;
        }
        WidgetCircleConfWnd widgetCircleConfWnd = (WidgetCircleConfWnd) obj;
        // Each change overwrites the inner text in config and saves it at once.
        widgetCircleConfWnd.config.innerText = editable.toString();
        widgetCircleConfWnd.saveConfig();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int currentKind = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Kinds 0 to 3 have no work here; every other kind treats target as a WidgetGroupConfWnd
        // and reloads it from its config on each change.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            default:
                WidgetGroupConfWnd widgetGroupConfWnd = (WidgetGroupConfWnd) this.target;
                int defaultValue = WidgetGroupConfWnd.DEFAULT_OPTION;
                widgetGroupConfWnd.refreshFromConfig();
                return;
        }
    }
}
