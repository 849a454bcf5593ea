package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.app2sd.main.PersistentToastPipWnd;

import java.util.Random;

public final class PersistentToastAction extends ValueHandler {
    @Override
    public final void execute(Object obj) {
        String str = (String) obj;
        Random random = BaseApplication2.random;
        Context instance = BaseApplication2.getInstance();
        Intent intent = new Intent(instance, PersistentToastPipWnd.class);
        intent.putExtra(PersistentToastPipWnd.EXTRA_CMD, 1);
        intent.putExtra(PersistentToastPipWnd.EXTRA_MSG, str);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because the activity is started
        // from the application context.
        intent.addFlags(268435456);
        instance.startActivity(intent);
    }
}
