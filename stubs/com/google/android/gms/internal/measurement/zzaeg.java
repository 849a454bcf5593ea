/*
 * Stand-in for com.google.android.gms.internal.measurement.zzaeg, the protobuf parse exception of a
 * newer play-services-measurement than the served 22.1.0 (which has it under another name): only
 * what the tree's files use.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzaeg extends IOException {
    public zzaeg() {
        super("Protocol message was invalid.");
    }

    public zzaeg(String message) {
        super(message);
    }
}
