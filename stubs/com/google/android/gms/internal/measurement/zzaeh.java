/*
 * Stand-in for com.google.android.gms.internal.measurement.zzaeh, a protobuf parse exception of a
 * newer play-services-measurement than the served 22.1.0 (which has it under another name): only
 * what the tree's files use.
 */
package com.google.android.gms.internal.measurement;

public class zzaeh extends zzaeg {
    public zzaeh(String message) {
        super(message);
    }
}
