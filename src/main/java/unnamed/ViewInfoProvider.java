/*
 * Contract for collecting a view's details as JSON or filling them into an existing JSONObject.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface ViewInfoProvider {
    JSONObject collectInfo(View view);
    void fillInfo(View view, JSONObject jsonObject, ViewInfoContext context, boolean onGlobalLayoutsEnabled, boolean scrollEnabled);
}
