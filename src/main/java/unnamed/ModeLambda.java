package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two passes of a kind 3 PreferenceEditor's buffered writes over its CollectFlow's JSON: mode
 * 0 removes the keys written as null, mode 1 stores the other values. The caller holds the flow's
 * lock.
 */
public final class ModeLambda implements SuspendInvoker {
    public final PreferenceEditor editor;
    public final int mode;

    public ModeLambda(PreferenceEditor editor, int mode) {
        this.editor = editor;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object key, Object value) {
        JSONObject json = ((CollectFlow) editor.pending).json;
        if (json == null) {
            return UnitValue.INSTANCE;
        }
        if (mode == 0) {
            if (value == null) {
                json.remove((String) key);
            }
        } else if (value != null) {
            try {
                json.put((String) key, value);
            } catch (JSONException e) {
                AppLogger.logError("jpref put(" + key + ")", e);
            }
        }
        return UnitValue.INSTANCE;
    }
}
