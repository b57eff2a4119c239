/*
 * Orders word texts shorter first, then alphabetically by String.compareTo, so unlockResources
 * offers the shortest words first.
 */
package pl.ixnelix.abclearn;

import java.util.Comparator;

class ResourceNameComparator implements Comparator {

    final LearnDatabaseHelper helper;

    ResourceNameComparator(LearnDatabaseHelper helper) {
        this.helper = helper;
    }

    public int compare(Object o1, Object o2) {
        return compareByLength((String) o1, (String) o2);
    }

    public int compareByLength(String s1, String s2) {
        // For example, "ox" against "cat" gives -1 from the lengths alone, while "bat" against
        // "cat" has equal lengths and falls through to compareTo.
        int result = s1.length() - s2.length();
        if (result == 0) {
            result = s1.compareTo(s2);
        }
        return result;
    }
}
