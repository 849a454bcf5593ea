package unnamed;

/**
 * Separator, quote and escape characters are fixed per instance; only separatorText and
 * trimWhitespace can change after construction.
 */
public final class CsvFormat {
   /**
     * The separator used to separate entries.
     */
    public final char separatorChar;
    public String separatorText;

    /**
     * The quote character.
     */
    public final char quoteChar;

    /**
     * The escape character.
     */
    public final char escapeChar;

    /**
     * Whether quoting is enabled.
     */
    public final boolean quoteEnabled;

    public boolean trimWhitespace = false;

    {
        //*** Tabular text file, by default.
        this.separatorChar = '\t';
        this.quoteChar = '"';
        this.escapeChar = '\\';
        this.quoteEnabled = true;
    }
}
