/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

/** One choice of a guided step: a title and a description. */
public class GuidedAction {

    private CharSequence title;
    private CharSequence description;

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public static class Builder {
        private final GuidedAction action = new GuidedAction();

        /** The stand-in tells actions apart by their place in the list, so the id is not kept. */
        public Builder id(long id) {
            return this;
        }

        public Builder title(CharSequence title) {
            action.title = title;
            return this;
        }

        public Builder description(CharSequence description) {
            action.description = description;
            return this;
        }

        public GuidedAction build() {
            return action;
        }
    }
}
