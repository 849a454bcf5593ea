package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.sequences.SequencesKt;

/**
 * Base of the static helper classes, with helpers of its own: shell output, device traits, the
 * colour-science constants of the default viewing conditions, duration values and argument checks.
 */
public abstract class DeviceUtils {
    /** The D65 white point in XYZ. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** Converts XYZ to the cone responses of CAM16. */
    public static final float[][] camMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    public DeviceUtils() {
    }

    /** Relative luminance Y of the mid-grey background, L* = 50. */
    public static float luminance() {
        double fy = (50.0 + 16.0) / 116.0;
        return (float) (fy * fy * fy * 100.0);
    }

    /** Runs the command and gives its output lines, or null when it cannot be run. */
    public static ArrayList<String> execute(String[] command) {
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ArrayList<String> lines = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } finally {
                reader.close();
            }
            process.waitFor();
            return lines;
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static ArrayList<String> readLines(String[] command) {
        return execute(command);
    }

    public static boolean isTabletDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A duration of value units, in the packed form of kotlin.time.Duration (nanoseconds, shifted). */
    public static long toMillis(int value, TimeUnits unit) {
        return unit.timeUnit.toNanos(value) << 1;
    }

    public static void requirePositive(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    public static void checkCount(int parallelism) {
        requirePositive(parallelism);
    }

    public static void checkLimit(int parallelism) {
        requirePositive(parallelism);
    }

    /** The values that block yields, computed lazily as the iterator is advanced. */
    public static Iterator buildIterator(SuspendInvoker block) {
        return SequencesKt.iterator(block);
    }
}
