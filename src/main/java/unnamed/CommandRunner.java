package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class CommandRunner {
    private CommandRunner() {
    }

    /**
     * Runs the command without a shell and returns its output lines, or null when it cannot be
     * started or read.
     */
    public static ArrayList runCommand(String[] args) {
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            ArrayList lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            process.waitFor();
            return lines;
        } catch (Exception e) {
            return null;
        }
    }
}
