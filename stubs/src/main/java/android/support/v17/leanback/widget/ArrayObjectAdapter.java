/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.List;

/** An adapter over a list, in the order the items were added. */
public class ArrayObjectAdapter extends ObjectAdapter {

    private final List<Object> items = new ArrayList<>();

    public ArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }

    public void add(Object item) {
        items.add(item);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object get(int position) {
        return items.get(position);
    }
}
