/*
 * One Comparator class serves three orderings chosen by kind. Kinds 0 and 1 compare Files through
 * two different CrashlyticsReportPersistence methods. Any other value compares CustomAttributes
 * through SessionReportingCoordinator.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class ReportComparator implements Comparator {
    public final int kind;

    public ReportComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch(kind) {
            case 0:
                return CrashlyticsReportPersistence.籩((File) o1, (File) o2);
            case 1:
                return CrashlyticsReportPersistence.髍((File) o1, (File) o2);
            // Reached for every kind other than 0 or 1, negatives included; passing Files here
            // throws ClassCastException.
            default:
                return SessionReportingCoordinator.髍((CrashlyticsReport.CustomAttribute) o1, (CrashlyticsReport.CustomAttribute) o2);
        }
    }
}
