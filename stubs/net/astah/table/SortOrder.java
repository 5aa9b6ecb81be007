// Stand-in for the host tool's table sort order.
package net.astah.table;

public enum SortOrder {
    ASCENDING, DESCENDING, NONE
}
