/*
 * Writes records as tab-separated lines ending in a newline, through a PrintWriter wrapped around
 * the given stream writer. Non-null fields are wrapped in double quotes, with inner quotes
 * doubled; a null field leaves an empty gap between tabs. Call close when done so buffered text is
 * flushed.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public final class CsvWriter implements Closeable {
    public final OutputStreamWriter writer;
    public final PrintWriter printer;
    public final char separator;
    public final char quote;
    public final char escape;
    public final String lineEnd;

    public CsvWriter(OutputStreamWriter outputStreamWriter) {
        this.writer = outputStreamWriter;
        this.printer = new PrintWriter(outputStreamWriter);
        this.separator = '\t';
        this.quote = '\"';
        this.escape = '\"';
        this.lineEnd = "\n";
    }

    /**
     * Example: the fields a, null and x"y produce "a" TAB TAB "x""y" and then a newline; an empty
     * array writes only the newline. PrintWriter reports write errors only through checkError, so
     * this method does not throw them.
     */
    public final void writeRecord(String[] fields) {
        StringBuilder line = new StringBuilder(128);
        int length = fields.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                line.append(this.separator);
            }
            String field = fields[i];
            CharSequence value = field;
            if (value != null) {
                char quoteChar = this.quote;
                if (quoteChar != 0) {
                    line.append(quoteChar);
                }
                char escapeChar = this.escape;
                if (!(field.indexOf(quoteChar) == -1 && field.indexOf(escapeChar) == -1)) {
                    // Prefixes every quote or escape character with the escape character.
                    StringBuilder escaped = new StringBuilder(128);
                    int fieldLength = field.length();
                    for (int j = 0; j < fieldLength; j++) {
                        char charAt = field.charAt(j);
                        // Quote and escape are the same character here, so the first test already
                        // matches and a quote gets one escape, not two.
                        if ((escapeChar != 0 && charAt == quoteChar) || (escapeChar != 0 && charAt == escapeChar)) {
                            escaped.append(escapeChar);
                        }
                        escaped.append(charAt);
                    }
                    value = escaped;
                }
                line.append(value);
                if (quoteChar != 0) {
                    line.append(quoteChar);
                }
            }
        }
        StringBuilder append = line.append(this.lineEnd);
        this.printer.write(append.toString());
    }

    @Override
    public final void close() throws IOException {
        // Flushing first pushes buffered text out before the writers are closed.
        this.printer.flush();
        this.printer.close();
        this.writer.close();
    }
}
