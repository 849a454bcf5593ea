package com.lorsaza.gphone.base.app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.backup.BackupAgent;
import android.app.backup.FullBackupDataOutput;
import android.content.pm.ApplicationInfo;
import android.os.ParcelFileDescriptor;
import com.lorsaza.gphone.app2sd.history.HistoryWnd;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.BaseApplication;
import unnamed.CircleWidgetConfig;

/** J47: the app is backed up through its agent's full backup, and a restore brings back the files the backup holds. */
@RunWith(RobolectricTestRunner.class)
public class BackupAgentTest {

    @Test
    public void aRestoreBringsBackTheWidgetSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        blFullBackupAgent agent = Robolectric.setupBackupAgent(blFullBackupAgent.class);
        // the backup's copy of the circle widget settings (widget 7 labelled "Phone"), as the system hands it over
        byte[] file = "<map><string name=\"itt7\">Phone</string></map>".getBytes(StandardCharsets.UTF_8);
        File copy = new File(app.getCacheDir(), "restore.xml"); // in the test's own folder, not the machine's /tmp
        Files.write(copy.toPath(), file);
        // left open: Robolectric's close needs java.io opened to it; the class's JVM ends with the test
        ParcelFileDescriptor in = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
        agent.onRestoreFile(in, file.length, new File(app.getDataDir(), "shared_prefs/widget_circle.xml"),
                BackupAgent.TYPE_FILE, -1, 0);
        agent.onRestoreFinished();
        assertEquals("Phone", CircleWidgetConfig.loadConfig(app, 7, 1).innerText);
        // the device report (Settings > Report bug > mail; the device has shared storage) counts the restore
        ShadowEnvironment.addExternalDir("sdcard");
        StringBuilder report = new StringBuilder();
        new HistoryWnd.LogMailFragment().createReportFile((BaseApplication) app, report);
        assertTrue(report.toString(), report.toString().contains("\nrestore cnt:1$"));
    }

    @Test
    public void theSystemBacksTheAppUpThroughTheAgentsFullBackup() throws Exception {
        // the agent writes nothing on a key-value backup; only an app declared full-backup-only gets onFullBackup
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        assertEquals(blFullBackupAgent.class.getName(), info.backupAgentName);
        assertTrue((info.flags & ApplicationInfo.FLAG_FULL_BACKUP_ONLY) != 0);
        // the system's full backup (here its size-only pass) runs the agent, whose runs the device report counts
        Robolectric.setupBackupAgent(blFullBackupAgent.class).onFullBackup(new FullBackupDataOutput(Long.MAX_VALUE));
        ShadowEnvironment.addExternalDir("sdcard");
        StringBuilder report = new StringBuilder();
        new HistoryWnd.LogMailFragment().createReportFile((BaseApplication) RuntimeEnvironment.getApplication(), report);
        assertTrue(report.toString(), report.toString().contains("\nfull backup cnt:1$"));
    }
}
