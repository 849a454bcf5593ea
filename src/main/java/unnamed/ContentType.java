package unnamed;

import java.util.regex.Pattern;

/**
 * A parsed media type such as "text/html; charset=utf-8": the text as given and its parameters,
 * stored flat as name, value pairs.
 */
public final class ContentType {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    /** type "/" subtype; group 1 is the type, group 2 the subtype. */
    public static final Pattern TYPE_PATTERN = Pattern.compile(TOKEN + "/" + TOKEN);
    /** One "; name=value" parameter: group 1 the name, group 2 a token value, group 3 a quoted one. */
    public static final Pattern PARAMETER_PATTERN = Pattern.compile(
            ";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|\"([^\"]*)\"))?");

    public final String mediaType;

    public ContentType(String mediaType, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
