/*
 * Builds and writes three statsd atoms, ids 762, 704 and 703, through android.util.StatsEvent and
 * StatsLog. Each method calls newBuilder and setAtomId, writes a timestamp long, then writes its
 * fields in a fixed order and adds a boolean annotation with id 1. It finishes with
 * usePooledBuffer, build and StatsLog.write. Fields are positional, so moving, adding or dropping
 * a write shifts every later field. Some fields are written as constants rather than taken from
 * parameters.
 */
package unnamed;

import android.util.StatsEvent;
import android.util.StatsLog;

public abstract class StatsLogger {

    /**
     * Writes 14 fields, all from parameters: the timestamp and then arg1 through arg13 as ints.
     */
    public static void logAtom762(long timestamp, int arg1, int arg2, int arg3, int arg4,
                                  int arg5, int arg6, int arg7, int arg8,
                                  int arg9, int arg10, int arg11, int arg12, int arg13) {
        StatsEvent.Builder builder = StatsEvent.newBuilder();
        builder.setAtomId(762);
        builder.writeLong(timestamp);
        builder.writeInt(arg1);
        builder.writeInt(arg2);
        builder.writeInt(arg3);
        builder.writeInt(arg4);
        builder.writeInt(arg5);
        builder.writeInt(arg6);
        builder.writeInt(arg7);
        builder.writeInt(arg8);
        builder.writeInt(arg9);
        builder.writeInt(arg10);
        builder.writeInt(arg11);
        builder.writeInt(arg12);
        builder.writeInt(arg13);
        // Added after arg13, so the annotation applies to that last field rather than to the atom.
        builder.addBooleanAnnotation((byte) 1, true);
        // usePooledBuffer is called before build so that build can take the event's buffer from a
        // shared pool.
        builder.usePooledBuffer();
        StatsLog.write(builder.build());
    }

    /**
     * Writes 32 fields, ten of them constants. requestStartMs becomes field 7 and appStandbyBucket
     * field 27.
     */
    public static void logAtom704(
            long timestamp,
            int appId,
            int processState,
            int networkType,
            int isForeground,
            int transferType,
            long requestStartMs,
            int responseCode,
            int requestCount,
            int quotaUserId,
            int logEventCase,
            int transformValueCase,
            int queuingNetworkSpeedKbps,
            int downloadNetworkSpeedKbps,
            int downloadAppProcessState,
            int numOfAttempts,
            int systemInitiatedCount,
            int triggeredJobCount,
            int triggeredWorkCount,
            int jobCount,
            String appStandbyBucket,
            int jobStatus) {

        StatsEvent.Builder builder = StatsEvent.newBuilder();
        builder.setAtomId(704);
        builder.writeLong(timestamp);

        builder.writeInt(appId);
        builder.writeInt(processState);
        builder.writeInt(networkType);
        builder.writeInt(isForeground);
        builder.writeInt(transferType);

        builder.writeLong(requestStartMs);
        builder.writeInt(responseCode);
        builder.writeInt(requestCount);
        // Fields 10 and 11 are always false; no parameter feeds them.
        builder.writeBoolean(false);
        builder.writeBoolean(false);

        builder.writeInt(quotaUserId);
        builder.writeInt(logEventCase);
        builder.writeInt(transformValueCase);
        // Fields 15 and 16 are always -1.
        builder.writeLong(-1);
        builder.writeLong(-1);
        builder.writeInt(queuingNetworkSpeedKbps);
        builder.writeInt(downloadNetworkSpeedKbps);
        builder.writeInt(downloadAppProcessState);
        builder.writeInt(numOfAttempts);
        builder.writeInt(systemInitiatedCount);

        // Placed right after systemInitiatedCount, field 21, so this annotation applies to that
        // field, not to the last one as in the other two methods.
        builder.addBooleanAnnotation((byte) 1, true);

        // Fields 22 and 23 are always 0.
        builder.writeInt(0);
        builder.writeInt(0);

        builder.writeInt(triggeredJobCount);
        builder.writeInt(triggeredWorkCount);
        builder.writeInt(jobCount);
        builder.writeString(appStandbyBucket);
        builder.writeInt(jobStatus);
        // Fields 29 to 32 are always -1.
        builder.writeLong(-1);
        builder.writeLong(-1);
        builder.writeLong(-1);
        builder.writeLong(-1);

        builder.usePooledBuffer();
        StatsLog.write(builder.build());
    }

    /**
     * Writes 37 fields from 36 parameters. The only constant is the 0 written after isSummary as
     * field 13, which pushes namespace to field 14.
     */
    public static void logAtom703(
            long timestamp,
            int appId,
            int jobScheduleCount,
            int triggeredJobCount,
            int scheduledJobCount,
            int minMs,
            boolean isTimeout,
            boolean isSuccess,
            int usageCategory,
            boolean isLateStart,
            boolean isEjob,
            boolean isSummary,
            String namespace,
            int hourChildJob,
            int dayChildJob,
            int hourParentJob,
            int dayParentJob,
            int durationP50Ms,
            int durationP80Ms,
            int durationP90Ms,
            int durationAvgMs,
            int durationP95Ms,
            int timeoutP5Ms,
            int timeoutP50Ms,
            int timeoutP90Ms,
            int totalScheduledBytesRx,
            int totalScheduledBytesTx,
            int totalTransferredBytesRx,
            int totalTransferredBytesTx,
            int bgScheduledBytesRx,
            int bgScheduledBytesTx,
            int bgTransferredBytesRx,
            int bgTransferredBytesTx,
            int totalJobCount,
            long numOfJobCancelled,
            int totalJobAnrCount) {

        StatsEvent.Builder builder = StatsEvent.newBuilder();
        builder.setAtomId(703);
        builder.writeLong(timestamp);

        builder.writeInt(appId);
        builder.writeInt(jobScheduleCount);
        builder.writeInt(triggeredJobCount);
        builder.writeInt(scheduledJobCount);
        builder.writeInt(minMs);

        builder.writeBoolean(isTimeout);
        builder.writeBoolean(isSuccess);

        builder.writeInt(usageCategory);
        builder.writeBoolean(isLateStart);
        builder.writeBoolean(isEjob);
        builder.writeBoolean(isSummary);
        builder.writeInt(0);

        builder.writeString(namespace);

        builder.writeInt(hourChildJob);
        builder.writeInt(dayChildJob);
        builder.writeInt(hourParentJob);
        builder.writeInt(dayParentJob);

        builder.writeInt(durationP50Ms);
        builder.writeInt(durationP80Ms);
        builder.writeInt(durationP90Ms);
        builder.writeInt(durationAvgMs);
        builder.writeInt(durationP95Ms);
        builder.writeInt(timeoutP5Ms);
        builder.writeInt(timeoutP50Ms);
        builder.writeInt(timeoutP90Ms);

        builder.writeInt(totalScheduledBytesRx);
        builder.writeInt(totalScheduledBytesTx);
        builder.writeInt(totalTransferredBytesRx);
        builder.writeInt(totalTransferredBytesTx);
        builder.writeInt(bgScheduledBytesRx);
        builder.writeInt(bgScheduledBytesTx);
        builder.writeInt(bgTransferredBytesRx);
        builder.writeInt(bgTransferredBytesTx);
        builder.writeInt(totalJobCount);

        builder.writeLong(numOfJobCancelled);
        builder.writeInt(totalJobAnrCount);

        // Comes after totalJobAnrCount, field 37, so the annotation applies to that final field.
        builder.addBooleanAnnotation((byte) 1, true);
        builder.usePooledBuffer();
        StatsLog.write(builder.build());
    }
}
