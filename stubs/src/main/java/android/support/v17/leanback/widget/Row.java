/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

/** One row of a BrowseFragment, with its title. */
public class Row {

    private final HeaderItem headerItem;

    public Row(HeaderItem headerItem) {
        this.headerItem = headerItem;
    }

    public HeaderItem getHeaderItem() {
        return headerItem;
    }
}
