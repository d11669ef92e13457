/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

/** The title of a row. */
public class HeaderItem {

    private final String name;

    /** The id is not read: rows are shown in the order their adapter holds them. */
    public HeaderItem(long id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
