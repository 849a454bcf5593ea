/*
 * A backup agent that keeps bookkeeping in the private "_bl_backup_agent" preferences while
 * leaving the real work to BackupAgentHelper. Each full backup stores its time under "lfb" and
 * bumps the "lfbc" counter once per agent instance. Each finished restore stores its time under
 * "lr" and bumps "lrc". The key/value backup and restore callbacks are empty.
 */
package com.lorsaza.gphone.base.app.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FullBackupDataOutput;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import unnamed.ObjectUtils;

public final class blFullBackupAgent extends BackupAgentHelper {
    public static final int backupVersion;
    /**
     * Number of full backups seen by this agent instance; onCreate resets it to zero.
     */
    public int fullBackupCount;

    @Override
    public final void onCreate() {
        super.onCreate();
        fullBackupCount = 0;
    }

    @Override
    public final void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) {
    }

    @Override
    public final void onFullBackup(FullBackupDataOutput data) {
        ++fullBackupCount;
        final SharedPreferences sp = getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
        final SharedPreferences.Editor ed = sp.edit();
        final long nNow = System.currentTimeMillis();
        // Written on every call, so "lfb" always holds the latest full backup time.
        ed.putLong("lfb", nNow);
        ObjectUtils.applyEditor(ed);
        if (fullBackupCount == 1) {// Count the full backup only once per agent instance
            final SharedPreferences sp2 = getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
            final int nLfbc = sp2.getInt("lfbc", 0);
            final SharedPreferences.Editor ed2 = sp2.edit();
            // Read-then-write increment: a missing key counts as 0, so the first stored value is
            // 1.
            ed2.putInt("lfbc", nLfbc + 1);
            ObjectUtils.applyEditor(ed2);
        }
        // An IOException from the backup reaches the caller wrapped in a RuntimeException.
        try {
            super.onFullBackup(data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) {
    }

    @Override
    public final void onRestoreFile(ParcelFileDescriptor data, long size, File destination, int type, long mode, long mtime) {
        try {
            super.onRestoreFile(data, size, destination, type, mode, mtime);
        } catch (IOException ignored) {
        }
    }

    @Override
    public final void onRestoreFinished() {
        // The time and counter are written only after the superclass finishes its restore step.
        super.onRestoreFinished();
        {
            final SharedPreferences sp = getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
            final SharedPreferences.Editor ed = sp.edit();
            final long nNow = System.currentTimeMillis();
            ed.putLong("lr", nNow);
            ObjectUtils.applyEditor(ed);
        }
        {
            final SharedPreferences sp = getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
            final int nLrc = sp.getInt("lrc", 0);
            final SharedPreferences.Editor ed = sp.edit();
            // Like "lfbc", a missing "lrc" starts from 0, so each finished restore raises it by
            // exactly one.
            ed.putInt("lrc", nLrc + 1);
            ObjectUtils.applyEditor(ed);
        }
    }

    static {
        // Assigned once when the class loads and never changed.
        backupVersion = 0;
    }
}
