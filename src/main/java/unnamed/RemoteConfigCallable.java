/*
 * Runs one deferred task, chosen by kind, on the target object given to it. Kind 0 reads the
 * stored remote config file and kind 2 writes the fetch settings, each under a lock. Kind 3 wraps
 * a WebView reply boundary in JavaScriptReplyProxyImpl, and the other kinds call a single method
 * on the target cast to that kind's type. Any kind outside 0 to 10, including a negative one,
 * falls to the ri0 branch.
 */
package unnamed;

import dramerex.aa3;
import dramerex.cj0;
import dramerex.dp0;
import dramerex.fz2;
import dramerex.re;
import dramerex.ri0;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigCallable implements Callable {
    public final int kind;
    public final Object target;

    /**
     * Bound to kind 2, so calling it writes the fetch settings for this remote config instance.
     */
    public RemoteConfigCallable(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
        this.kind = 2;
        this.target = firebaseRemoteConfig;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                ConfigStorageClient configStorageClient = (ConfigStorageClient) this.target;
                ConfigContainer configContainerFromJson = null;
                // Locking on the storage client keeps this read apart from other code that
                // synchronizes on the same client.
                synchronized (configStorageClient) {
                    FileInputStream fileInputStreamOpenFileInput = null;
                    try {
                        fileInputStreamOpenFileInput = configStorageClient.context.openFileInput(configStorageClient.fileName);
                        // The buffer is sized by available() and filled by one read call, and its
                        // bytes are decoded as UTF-8 before JSON parsing.
                        int iAvailable = fileInputStreamOpenFileInput.available();
                        byte[] bArr = new byte[iAvailable];
                        fileInputStreamOpenFileInput.read(bArr, 0, iAvailable);
                        configContainerFromJson = ConfigContainer.copyOf(new JSONObject(new String(bArr, "UTF-8")));
                    } catch (JSONException | FileNotFoundException e) {
                        // a missing or malformed file yields null
                    } finally {
                        // The stream is closed even when parsing fails; an IOException from the
                        // read or from the close reaches the caller.
                        if (fileInputStreamOpenFileInput != null) {
                            fileInputStreamOpenFileInput.close();
                        }
                    }
                }
                return configContainerFromJson;
            }
            case 1:
                return CrashlyticsCore.虆((CrashlyticsCore) this.target);
            case 2: {
                ConfigSharedPrefsClient configSharedPrefsClient = ((FirebaseRemoteConfig) this.target).灚;
                synchronized (configSharedPrefsClient.虆) {
                    // commit writes synchronously: a 60 second fetch timeout and a minimum fetch
                    // interval of 43200 seconds, which is twelve hours.
                    configSharedPrefsClient.case_.edit().putLong("fetch_timeout_in_seconds", 60L).putLong("minimum_fetch_interval_in_seconds", 43200L).commit();
                }
                return null;
            }
            case 3:
                return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) this.target);
            case 4:
                return ((RemoteConfigComponent) this.target).case_();
            case 5:
                return ((aa3) this.target).b();
            case 6:
                return ((cj0) this.target).b();
            case 7:
                return ((dp0) this.target).c();
            case 8:
                return ((fz2) this.target).d();
            case 9:
                return ((ValueProvider) this.target).get();
            case 10:
                return ((re) this.target).b();
            default:
                return ((ri0) this.target).c();
        }
    }

    public RemoteConfigCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
