package unnamed;

/**
 * Attributes that RingtonePreferenceCompat reads: the summary format and the flag that installs
 * the shared summary provider.
 */
public final class RingtoneAttrs {
    public static final int[] ATTRS = {android.R.attr.summary, androidx.preference.R.attr.useSimpleSummaryProvider};
}
