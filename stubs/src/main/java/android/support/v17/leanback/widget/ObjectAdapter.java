/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

/** Items, and the presenter that makes their views. */
public abstract class ObjectAdapter {

    private final Presenter presenter;

    public ObjectAdapter(Presenter presenter) {
        this.presenter = presenter;
    }

    public abstract int size();

    public abstract Object get(int position);

    public Presenter getPresenter(Object item) {
        return presenter;
    }
}
