/*
 * Runnable that gathers the ad-session view state held by the shared g63 tracker and hands it to
 * the tracker's publisher as tasks. Each run refreshes the y7 registry and posts one task per
 * session in its f set. It then posts either one combined tree task for the sessions in its e set
 * or, when that set is empty, a clear task. Finally it empties the registry so the next run starts
 * over. All tasks from one run share a timestamp taken after the refresh.
 */
package unnamed;

import dramerex.g63;
import dramerex.iz1;
import dramerex.jo2;
import dramerex.no2;
import dramerex.ny2;
import dramerex.x4;
import dramerex.y4;
import dramerex.y7;
import dramerex.za3;

import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdSessionUpdateTask implements Runnable {

    @Override
    public final void run() {
        g63 tracker = g63.g;
        // Calling getClass() here only forces a NullPointerException if the shared tracker
        // instance is absent.
        tracker.getClass();
        tracker.b.clear();
        for (Iterator registrations = Collections.unmodifiableCollection(y4.c.b).iterator(); registrations.hasNext();) {
            x4 registration = (x4) registrations.next();
            registration.getClass();
        }
        tracker.f = System.nanoTime();
        tracker.d.a();
        long nanoTime = System.nanoTime();
        jo2 processor = tracker.c.b;
        if (tracker.d.f.size() > 0) {
            for (String sessionId : (HashSet<String>) tracker.d.f) {
                JSONObject state = processor.a(null);
                View view = (View) tracker.d.c.get(sessionId);
                za3 viewProcessor = tracker.c.a;
                String notVisibleReason = (String) tracker.d.g.get(sessionId);
                // Only sessions with a recorded not-visible reason get a view-state entry; JSON
                // put failures are swallowed so the session is still published.
                if (notVisibleReason != null) {
                    JSONObject viewState = viewProcessor.a(view);
                    try {
                        viewState.put("adSessionId", sessionId);
                    } catch (JSONException e) {
                    }
                    try {
                        viewState.put("notVisibleReason", notVisibleReason);
                    } catch (JSONException e2) {
                    }
                    iz1.a(state, viewState);
                }
                iz1.a(state);
                // A fresh single-element set is built for each session, so each of these tasks
                // covers just that one id.
                HashSet sessionIds = new HashSet();
                sessionIds.add(sessionId);
                tracker.e.b.a(new NativeViewHierarchyTask(tracker.e, sessionIds, state, nanoTime, 0));
            }
        }
        if (tracker.d.e.size() > 0) {
            JSONObject treeState = processor.a(null);
            processor.a(null, treeState, tracker, true, false);
            iz1.a(treeState);
            tracker.e.b.a(new NativeViewHierarchyTask(tracker.e, tracker.d.e, treeState, nanoTime, 1));
        } else {
            ny2 publisher = tracker.e;
            publisher.b.a(new ClearAdTask(publisher));
        }
        // Every registry collection is emptied and j is reset, so the next run depends on d.a() to
        // fill them again.
        y7 registry = tracker.d;
        registry.a.clear();
        registry.b.clear();
        registry.c.clear();
        registry.d.clear();
        registry.e.clear();
        registry.f.clear();
        registry.g.clear();
        registry.j = false;
        registry.h.clear();
        System.nanoTime();
        if (tracker.a.size() > 0) {
            Iterator it = tracker.a.iterator();
            if (it.hasNext()) {
                throw ConcatHashUtils.classCastFromIterator(it);
            }
        }
        no2.d.a();
    }
}
