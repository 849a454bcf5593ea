package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads the records that CsvWriter writes: tab-separated fields, each optionally wrapped in double
 * quotes, with a doubled quote inside a quoted field standing for one quote. A quoted field may
 * span several lines.
 */
public final class CsvReader implements Closeable {
    public final BufferedReader reader;
    public final CsvFormat format;

    public CsvReader(Reader reader) {
        this.reader = new BufferedReader(reader);
        this.format = new CsvFormat();
    }

    /**
     * Gives null at the end of the input. An empty line gives one empty field.
     */
    public final String[] readRow() throws IOException {
        String line = this.reader.readLine();
        if (line == null) {
            return null;
        }
        ArrayList<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean inQuotes = false;
        while (true) {
            int length = line.length();
            for (int i = 0; i < length; i++) {
                char c = line.charAt(i);
                if (inQuotes) {
                    if (c == this.format.quoteChar) {
                        if (i + 1 < length && line.charAt(i + 1) == this.format.quoteChar) {
                            field.append(c);
                            i++;
                        } else {
                            inQuotes = false;
                        }
                    } else if (c == this.format.escapeChar && i + 1 < length
                            && (line.charAt(i + 1) == this.format.quoteChar || line.charAt(i + 1) == this.format.escapeChar)) {
                        field.append(line.charAt(++i));
                    } else {
                        field.append(c);
                    }
                } else if (c == this.format.separatorChar) {
                    fields.add(finish(field));
                    field.setLength(0);
                } else if (c == this.format.quoteChar && this.format.quoteEnabled) {
                    inQuotes = true;
                } else {
                    field.append(c);
                }
            }
            if (!inQuotes) {
                break;
            }
            // The quoted field goes on in the next line.
            line = this.reader.readLine();
            if (line == null) {
                break;
            }
            field.append('\n');
        }
        fields.add(finish(field));
        return fields.toArray(new String[0]);
    }

    private String finish(StringBuilder field) {
        return this.format.trimWhitespace ? field.toString().trim() : field.toString();
    }

    @Override
    public final void close() throws IOException {
        this.reader.close();
    }
}
