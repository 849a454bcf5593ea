package unnamed;

/**
 * Base of NumberParser's static string-to-number helpers; it holds none of its own.
 */
public abstract class NumberParserBase {
}
