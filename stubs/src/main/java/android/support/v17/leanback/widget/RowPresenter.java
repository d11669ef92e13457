/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

import android.view.View;

/** A presenter of rows; its holder carries the listeners that the row's items report to. */
public abstract class RowPresenter extends Presenter {

    public static class ViewHolder extends Presenter.ViewHolder {
        OnItemViewClickedListener clickedListener;
        OnItemViewSelectedListener selectedListener;

        public ViewHolder(View view) {
            super(view);
        }

        public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
            clickedListener = listener;
        }

        public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
            selectedListener = listener;
        }
    }
}
