/*
 * Sorts a list in place with a comparator, leaving lists of zero or one element untouched.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class SortUtils extends ListUtilsBase
{
    public static void sortList(final List sortingList, final Comparator comparator)
    {
        if (sortingList.size() > 1)
        {
            Collections.sort(sortingList, comparator);
        }
    }
}
