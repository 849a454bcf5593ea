package unnamed;

import android.util.Log;

import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

/**
 * MMKV's error callbacks for MmkvInitializer: a checksum error (flag 2) or a file-length error
 * (flag 4) is recorded for the store through the holder (kind 18), and the damaged data is dropped.
 */
public final class MmkvErrorHandler implements MMKVHandler {
    public final MultiTaskHolder holder;

    public MmkvErrorHandler(MultiTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
        holder.updateFlag(2, mmapID);
        return MMKVRecoverStrategic.OnErrorDiscard;
    }

    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
        holder.updateFlag(4, mmapID);
        return MMKVRecoverStrategic.OnErrorDiscard;
    }

    @Override
    public boolean wantLogRedirecting() {
        return false;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        Log.i("MMKV", file + ":" + line + " " + function + " " + message);
    }
}
