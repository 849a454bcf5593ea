/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler.
 * Firebase Remote Config and A/B Testing are not served, and the served Firebase Sessions 2.0.7
 * lacks this class: only the members that the app's files use. Remote config answers with its
 * defaults; nothing is fetched.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import java.util.Date;
import java.util.HashMap;

public class ConfigFetchHandler {
    public Object 驂;
    public Object 髍;

    public <T> T case_(String a0, String a1, Date a2, HashMap a3) {
        return null;
    }

    public <T> T 虆(Task a0, long a1, HashMap a2) {
        return null;
    }
}
