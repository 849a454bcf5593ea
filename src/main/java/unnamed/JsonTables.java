/*
 * Builds two lookup tables for a JSON reader when the class loads. tokenClasses maps character
 * codes 0 to 125 to a token class, with 0 for ordinary characters. escapeChars maps the character
 * after a backslash to the character it stands for.
 */
package unnamed;

public final class JsonTables {
  /**
   * Codes 126 and above fall outside this table, so callers must range-check before indexing.
   */
  public static final byte[] tokenClasses = new byte[126];
  public static final char[] escapeChars = new char[117];

  /**
   * Token class constants
   */
  public static final byte TOK_STRING = 1;
  public static final byte TOK_ESCAPE = 2;
  public static final byte TOK_WS = 3;
  public static final byte TOK_COMMA = 4;
  public static final byte TOK_COLON = 5;
  public static final byte TOK_OBJ_START = 6;
  public static final byte TOK_OBJ_END = 7;
  public static final byte TOK_ARR_START = 8;
  public static final byte TOK_ARR_END = 9;
  public static final int TOK_INVALID = 127;

  static {
    // Control characters are marked invalid first, and the whitespace entries below must come
    // after this loop so that tab, line feed and carriage return override it.
    for (int i = 0; i < 32; ++i) {
      tokenClasses[i] = TOK_INVALID;
    }
    // For example, mapEscape('n', 10) makes escapeChars['n'] a line feed.
    mapEscape('b', 8);
    mapEscape('t', 9);
    mapEscape('n', 10);
    mapEscape('f', 12);
    mapEscape('r', 13);
    mapEscape('/', 47);
    mapEscape('"', 34);
    mapEscape('\\', 92);
    tokenClasses[9] = TOK_WS;
    tokenClasses[10] = TOK_WS;
    tokenClasses[13] = TOK_WS;
    tokenClasses[32] = TOK_WS;
    tokenClasses[44] = TOK_COMMA;
    tokenClasses[58] = TOK_COLON;
    tokenClasses[123] = TOK_OBJ_START;
    tokenClasses[125] = TOK_OBJ_END;
    tokenClasses[91] = TOK_ARR_START;
    tokenClasses[93] = TOK_ARR_END;
    tokenClasses[34] = TOK_STRING;
    tokenClasses[92] = TOK_ESCAPE;
  }

  /**
   * Maps a JSON character escape code (like \n \t) to its actual char value
   */
  public static void mapEscape(char escapeChar, int mappedChar) {
    if (escapeChar != 'u') {
      escapeChars[escapeChar] = (char) mappedChar;
    }
  }
}
