/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

/** A row whose items are the ones its adapter holds, shown by ListRowPresenter. */
public class ListRow extends Row {

    private final ObjectAdapter adapter;

    public ListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header);
        this.adapter = adapter;
    }

    public ObjectAdapter getAdapter() {
        return adapter;
    }
}
