/*
 * Stand-in for dramerex.h, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.util.HashSet;
import org.json.JSONObject;

public class h {
    public h() {
    }

    public h(ny2 a0, HashSet a1, JSONObject a2, long a3) {
    }

    public Object doInBackground(Object[] a0) {
        return null;
    }

    public void onPostExecute(String a0) {
    }
}
