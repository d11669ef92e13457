/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v17.leanback.widget.GuidanceStylist;
import android.support.v17.leanback.widget.GuidedAction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of a guided flow: its guidance (icon, breadcrumb, title, description) above its actions,
 * each shown as its title and description; a click on an action goes to onGuidedActionClicked.
 */
public class GuidedStepFragment extends Fragment {

    private final List<GuidedAction> actions = new ArrayList<>();

    /** Adds the step over the activity's content. */
    public static int add(FragmentManager fragmentManager, GuidedStepFragment fragment) {
        return fragmentManager.beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actions.clear();
        onCreateActions(actions, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GuidanceStylist.Guidance guidance = onCreateGuidance(savedInstanceState);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(getActivity());
        icon.setImageDrawable(guidance.getIconDrawable());
        layout.addView(icon);
        addText(layout, guidance.getBreadcrumb());
        addText(layout, guidance.getTitle());
        addText(layout, guidance.getDescription());
        for (final GuidedAction action : actions) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setFocusable(true);
            row.setOnClickListener(v -> onGuidedActionClicked(action));
            addText(row, action.getTitle());
            addText(row, action.getDescription());
            layout.addView(row);
        }
        return layout;
    }

    private void addText(ViewGroup parent, CharSequence text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        parent.addView(view);
    }

    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance("", "", "", null);
    }

    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
    }

    public void onGuidedActionClicked(GuidedAction action) {
    }
}
