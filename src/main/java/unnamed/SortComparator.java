/*
 * Orders lists of several element types through one comparator, whose kind, fixed at construction,
 * picks the cast and the rule in compare. Kinds 0, 2, 10 and 13 sort AppGroup names, and 3 and the
 * default sort AppEntry labels, all ignoring case. Kinds 1, 9 and 12 reverse compareNullable's
 * order of DocumentNode names, 4 and 5 sort AppPackage by name or package, 6 and 7 sort purchases,
 * and 8 sorts strings from their fifth character. An argument of another type than the kind
 * expects throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

// selects one of several orderings by kind
@SuppressWarnings("WeakerAccess")
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                // String.CASE_INSENSITIVE_ORDER throws NullPointerException on a null name, so
                // every group must have a name.
                final AppGroup g1 = (AppGroup) a;
                final AppGroup g2 = (AppGroup) b;
                return String.CASE_INSENSITIVE_ORDER.compare(g1.name, g2.name);
            }
            case 1:
                // The arguments are swapped, so the result is compareNullable's order reversed;
                // kinds 9 and 12 do the same.
                return MiscHelpers.compareNullable(((DocumentNode)b).documentFile.getName(), ((DocumentNode)a).documentFile.getName());
            case 2: {
                final AppGroup a1 = (AppGroup) a;
                final AppGroup b1 = (AppGroup) b;
                return String.CASE_INSENSITIVE_ORDER.compare(a1.name, b1.name);
            }
            case 3: {
                final AppEntry e1 = (AppEntry)a;
                final AppEntry e2 = (AppEntry)b;
                return e1.label.compareToIgnoreCase(e2.label);
            }
            case 4: {
                final AppPackage app1 = (AppPackage) a;
                final AppPackage app2 = (AppPackage) b;
                return String.CASE_INSENSITIVE_ORDER.compare(app1.appName, app2.appName);
            }
            case 5:
                // Unlike kind 4, package names go through compareNullable in argument order, so
                // the order is ascending by compareNullable's rule.
                return MiscHelpers.compareNullable(((AppPackage)a).pkgName, ((AppPackage)b).pkgName);
            case 6: {
                final PurchaseOrder order1 = (PurchaseOrder) a;
                final PurchaseOrder order2 = (PurchaseOrder) b;
                // Kinds 6 and 7 put the later purchase time first and break ties by order
                // id, ascending. Only the sign of the long difference is returned, so a difference
                // such as 5000000000 still gives -1 without int overflow.
                final long diff = order1.purchase.getPurchaseTime() - order2.purchase.getPurchaseTime();
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                } else {
                    return order1.getOrderId().compareTo(order2.getOrderId());
                }
            }
            case 7: {
                final PurchaseOrder order1 = (PurchaseOrder) a;
                final PurchaseOrder order2 = (PurchaseOrder) b;
                final long diff = order1.purchase.getPurchaseTime() - order2.purchase.getPurchaseTime();
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                } else {
                    return order1.getOrderId().compareTo(order2.getOrderId());
                }
            }
            case 8: {
                final String s1 = (String)a;
                final String s2 = (String)b;
                final int commonLen = Math.min(s1.length(), s2.length());
                // Characters before index 4 are never compared: "abcdX1" and "zzzzX2" match at
                // index 4 and are decided at index 5 by StringUtils.compareChars('1', '2').
                for (int j = 4; j < commonLen; j++) {
                    final char c1 = s1.charAt(j);
                    final char c2 = s2.charAt(j);
                    if (c1 == c2) {
                        continue;
                    }
                    // Only differing characters reach here, and any non-negative result from
                    // compareChars counts as greater.
                    if (StringUtils.compareChars(c1, c2) >= 0) {
                        return 1;
                    }
                    return -1;
                }
                // With no difference from index 4 on, the shorter string sorts first. Strings of
                // length 4 or less are compared by length alone, so "abcd" and "wxyz" are equal.
                final int len1 = s1.length();
                final int len2 = s2.length();
                if (len1 == len2) {
                    return 0;
                }
                if (len1 < len2) {
                    return -1;
                }

                return 1;
            }
            case 9:
                return MiscHelpers.compareNullable(((DocumentNode)b).documentFile.getName(), ((DocumentNode)a).documentFile.getName());
            case 10: {
                final AppGroup a1 = (AppGroup) a;
                final AppGroup b1 = (AppGroup) b;
                return String.CASE_INSENSITIVE_ORDER.compare(a1.name, b1.name);
            }
            case 11: {
                final DocumentNode e1 = (DocumentNode)a;
                final DocumentNode e2 = (DocumentNode)b;
                final String left = e1.documentFile.getName();
                final String right = e2.documentFile.getName();
                // A null name on either side makes the pair compare equal; otherwise
                // case-sensitive compareTo is negated to sort descending.
                if (null != left && null != right) {
                    return -(left.compareTo(right));
                }
                return 0;
            }
            case 12:
                return MiscHelpers.compareNullable(((DocumentNode)b).documentFile.getName(), ((DocumentNode)a).documentFile.getName());
            case 13: {
                final AppGroup g1 = (AppGroup) a;
                final AppGroup g2 = (AppGroup) b;
                return String.CASE_INSENSITIVE_ORDER.compare(g1.name, g2.name);
            }
            // Any kind outside 0 to 13, negative ones included, uses kind 3's AppEntry label
            // order, which throws NullPointerException when the first label is null.
            default: {
                final AppEntry e1 = (AppEntry)a;
                final AppEntry e2 = (AppEntry)b;
                return e1.label.compareToIgnoreCase(e2.label);
            }
        }
    }
}
