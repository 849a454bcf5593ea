/*
 * Two-argument function whose behaviour is chosen by kind, with data holding what that kind needs.
 * Kinds 0 and 2 order items so that larger long values come first. Any other kind writes two
 * per-package preference keys into a PreferenceEditor. Callers must pass argument types that match
 * the kind, because each case casts them.
 */
package unnamed;

import androidx.collection.MutableObjectLongMap;
import androidx.collection.ObjectLongMap;

import kotlin.jvm.internal.AdaptedFunctionReference;

public final class PairFunction implements SuspendInvoker {

    public final int kind;

    public final Object data;

    public PairFunction(int i, Object obj) {
        this.kind = i;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int subKind = this.kind;
        Object subData = this.data;
        switch (subKind) {
            case 0: {
                String str = ((AppPackage)obj).pkgName;
                String str2 = ((AppPackage)obj2).pkgName;
                // Case 0 gets each package's long through the function in data and negates the
                // comparison, which puts larger values first.
                UnaryFunction syncSettingExtractorLambda = (UnaryFunction) (AdaptedFunctionReference) subData;
                long longValue = ((Number) syncSettingExtractorLambda.invoke(str)).longValue();
                return -ObjectUtils.compare(longValue, ((Number) syncSettingExtractorLambda.invoke(str2)).longValue());
            }
            case 2: {
                // The same reversed order as case 0, by the sizes in the map; no 0 default is
                // applied for missing keys here.
                ObjectLongMap mutableObjectLongMap = (MutableObjectLongMap) subData;
                String s3 = (String) obj;
                String s4 = (String) obj2;
                long value3 = mutableObjectLongMap.get(s3);
                return ObjectUtils.compare(mutableObjectLongMap.get(s4), value3);
            }
            default: {
                String str3 = (String) obj;
                Integer num = (Integer) obj2;
                PreferenceEditor preferenceEditor = (PreferenceEditor) subData;
                // A null flag counts as 0, so only an exact 1 sets the "dt_" key to true and any
                // other value clears it. The "nps_" key is always cleared.
                boolean checkFunctionState = (num == null ? 0 : num.intValue()) == 1;
                // The shared AppSizeCalc.keyBuilder is reset before each key so the second key
                // does not carry the first; for package p the keys are "nps_p" and "dt_p".
                StringBuilder sb = AppSizeCalc.keyBuilder;
                sb.setLength(0);
                sb.append("nps_");
                sb.append(str3);
                preferenceEditor.putNull2(sb.toString());
                sb.setLength(0);
                sb.append("dt_");
                sb.append(str3);
                if (checkFunctionState) {
                    preferenceEditor.putBoolean(sb.toString(), true);
                } else {
                    preferenceEditor.putNull2(sb.toString());
                }
                return null;
            }
        }
    }
}
