package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import org.junit.Test;

/** The tab-separated files that the ignored lists and the app groups are exported to and imported from. */
public class ListFileFormatTest {

    @Test
    public void exportedRowsAreQuotedAndReadBackAsWritten() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CsvWriter writer = new CsvWriter(new OutputStreamWriter(out, "UTF-8"));
        writer.writeRecord(new String[]{"version=1"});
        writer.writeRecord(new String[]{"pkg_name"});
        writer.writeRecord(new String[]{"say \"hi\"", "a\tb", "", null});
        writer.close();
        assertEquals("\"version=1\"\n\"pkg_name\"\n\"say \"\"hi\"\"\"\t\"a\tb\"\t\"\"\t\n", out.toString("UTF-8"));

        CsvReader reader = new CsvReader(new InputStreamReader(new ByteArrayInputStream(out.toByteArray()), "UTF-8"));
        assertArrayEquals(new String[]{"version=1"}, reader.readRow());
        assertArrayEquals(new String[]{"pkg_name"}, reader.readRow());
        assertArrayEquals(new String[]{"say \"hi\"", "a\tb", "", ""}, reader.readRow());
        assertNull(reader.readRow());
        reader.close();
    }
}
