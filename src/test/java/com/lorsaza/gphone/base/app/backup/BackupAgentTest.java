package com.lorsaza.gphone.base.app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47: the backup agent counts finished restores (and stamps their time) in the "_bl_backup_agent" prefs. */
@RunWith(RobolectricTestRunner.class)
public class BackupAgentTest {

    @Test
    public void restoresAreCountedAndStamped() {
        blFullBackupAgent agent = Robolectric.setupBackupAgent(blFullBackupAgent.class);
        long before = System.currentTimeMillis();
        agent.onRestoreFinished();
        agent.onRestoreFinished();
        SharedPreferences sp = agent.getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
        assertEquals(2, sp.getInt("lrc", 0));
        assertTrue(sp.getLong("lr", 0) >= before);
    }

    @Test
    public void theSystemBacksTheAppUpThroughTheAgentsFullBackup() {
        // the agent writes nothing on a key-value backup; only an app declared full-backup-only gets onFullBackup
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        assertEquals(blFullBackupAgent.class.getName(), info.backupAgentName);
        assertTrue((info.flags & ApplicationInfo.FLAG_FULL_BACKUP_ONLY) != 0);
    }
}
