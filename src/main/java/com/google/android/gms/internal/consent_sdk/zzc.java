/*
 * Runnable that delivers one named event with a JSON payload to an array of zzd handlers. The name
 * is lowercased and the payload is parsed; an empty payload becomes an empty object, while an
 * empty name or malformed JSON drops the event without notice. Each handler gets a zzb task on the
 * executor from its own case_(), and run blocks on that result before trying the next handler.
 */
package com.google.android.gms.internal.consent_sdk;

import android.text.TextUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class zzc implements Runnable {
    public final String 襩;
    public final String 轝;
    public final zzd[] 籜;

    public zzc(String eventName, String payload, zzd[] handlers) {
        this.襩 = eventName;
        this.轝 = payload;
        this.籜 = handlers;
    }

    // Offers the event to each handler in turn until one reports it as handled.
    @Override
    public final void run() {
        String name = this.襩;
        boolean isEmpty = TextUtils.isEmpty(name);
        if (!isEmpty) {
            String lowerName = name.toLowerCase();
            JSONObject json;
            if (TextUtils.isEmpty(this.轝)) {
                json = new JSONObject();
            } else {
                try {
                    json = new JSONObject(this.轝);
                } catch (JSONException e) {
                    return;
                }
            }
            json.toString();
            int i = 0;
            while (true) {
                zzd[] handlers = this.籜;
                // With handlers [a, b, c], if a returns false and b returns true, c never sees the
                // event; an empty array delivers nothing.
                if (i >= handlers.length) {
                    return;
                }
                zzd handler = handlers[i];
                FutureTask futureTask = new FutureTask(new zzb(handler, lowerName, json));
                handler.case_().execute(futureTask);
                try {
                    // FutureTask.get blocks this thread until the handler's executor has run the
                    // task.
                    if (((Boolean) futureTask.get()).booleanValue()) {
                        return;
                    }
                } catch (ExecutionException e) {
                    // A task that throws or a wait that is interrupted counts as not handled, so
                    // the loop moves on to the next handler.
                    e.getCause();
                } catch (InterruptedException e) {
                }
                i++;
            }
        }
    }
}
