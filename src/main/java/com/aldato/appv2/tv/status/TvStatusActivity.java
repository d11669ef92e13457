package com.aldato.appv2.tv.status;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.GuidanceStylist;
import android.support.v17.leanback.widget.GuidedAction;
import android.util.Log;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.DialogContract;
import com.aldato.appv2.tv.multibox.BaseGuidedStepFragment;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.AttributeHelperImp.Command;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Tv status activity
 */
public class TvStatusActivity extends Activity implements DialogContract {

    @Inject
    TypeReportRepository typeReportRepository;
    @Inject
    AttributeHelper attributeHelper;
    private TypeReportItem typeReportItem;

    /**
     * Members are injected before super.onCreate and getIntentData, which reads
     * typeReportRepository. Moving the inject call later would leave the repository null when it
     * is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((AldatoApplication) getApplication()).inject(this);
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    /**
     * Helper method to add guided actions
     *
     * @param actions       List of actions
     * @param id            Action id
     * @param desc          Description
     * @param title         Title
     */
    private static void addAction(List<GuidedAction> actions, long id, String title,
                                                    String desc) {
        actions.add(new GuidedAction.Builder()
                .id(id)
                .title(title)
                .description(desc)
                .build());
    }

    /**
     * Get intent data
     */
    private void getIntentData() {
        // The "ITEM" extra must hold a UUID. Any other Serializable type throws ClassCastException
        // here.
        UUID uuid = (UUID) getIntent().getSerializableExtra("ITEM");
        // The scan has no break, so when several items share the UUID the last one wins. When none
        // matches, there is nothing to show and the screen closes.
        for (TypeReportItem item : typeReportRepository.values()){
            if(item.getUuid().equals(uuid)){
                this.typeReportItem = item;
            }
        }
        if (typeReportItem == null) {
            finish();
            return;
        }
        // The item reaches the fragment through a setter and through the fragment's arguments
        // Bundle. A recreated screen already has its restored fragment, so none is added again.
        if (getFragmentManager().findFragmentById(android.R.id.content) == null) {
            GuidedStepFragment.add(getFragmentManager(), AlertSelectionFragment.newInstance(typeReportItem));
        }
    }

    /**
     * "+" and "-" step the level (attribute 198, else 8) by 10 within 0..100, as ActionIntentService
     * increases and decreases; "On" and "Off" set the on/off state (11), else the level to 100 or 0.
     */
    @Override
    public void onSelection(String title) {
        try {
            Attribute level = attributeHelper.getTypeReportAttrFor(198, typeReportItem);
            level = level != null ? level : attributeHelper.getTypeReportAttrFor(8, typeReportItem);
            Attribute state = attributeHelper.getTypeReportAttrFor(11, typeReportItem);
            if (title.equals("+") || title.equals("-")) {
                double actual = Double.valueOf(attributeHelper.getValueForAttr(level.getUuid())) + (title.equals("+") ? 10 : -10);
                attributeHelper.sendCommand(new Command(level.getUuid(), String.valueOf(Math.max(0D, Math.min(100D, actual)))));
            } else if (state != null) {
                attributeHelper.sendCommand(new Command(state.getUuid(), String.valueOf(title.equals("On"))));
            } else {
                attributeHelper.sendCommand(new Command(level.getUuid(), title.equals("On") ? "100.0" : "0.0"));
            }
        } catch (Exception e) {
            // no attributes, or no value known to step from
            Log.d("TvStatusActivity", title, e);
        }
    }

    /**
     * A guided step that lists device actions for one item. A click goes back to the host through
     * DialogContract as the action's title.
     */
    public static class AlertSelectionFragment extends BaseGuidedStepFragment<DialogContract> {
        private TypeReportItem typeReportItem;


        /**
         * Create instance of selection fragment
         *
         * @return alert selection dialog
         */
        public static AlertSelectionFragment newInstance( TypeReportItem typeReportItem) {
            // The item is kept in the arguments too, so a recreated fragment reads it back.
            Bundle args = new Bundle();
            args.putParcelable("ITEM", typeReportItem);
            AlertSelectionFragment fragment = new AlertSelectionFragment();
            fragment.setArguments(args);
            fragment.setTypeItem(typeReportItem);
            return fragment;
        }

        private void setTypeItem(TypeReportItem typeReportItem) {
            this.typeReportItem = typeReportItem;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTypeItem((TypeReportItem) getArguments().getParcelable("ITEM"));
            super.onCreate(savedInstanceState);
        }

        @TargetApi(21)
        @Override
        @NonNull
        public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
            String title = typeReportItem.getName();
            String breadcrumb = "";
            String description = typeReportItem.getDescription();
            Drawable icon = getResources().getDrawable(R.drawable.log_login_screen);
            return new GuidanceStylist.Guidance(title, description, breadcrumb, icon);
        }

        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

            // The bulb test is case-sensitive on the UI type name, and so is the "LED" test on the
            // item name. The switch test lowercases both names. Bulb/LED takes precedence when
            // both tests match, and an item matching neither gets no actions.
            if (typeReportItem.getUiType().getName().contains("bulb")
                    || typeReportItem.getName().contains("LED")) {
                // These ids are only labels here, because the click handler reports the title, not
                // the id.
                addAction(actions, 0, "+", "");
                addAction(actions, 1, "-", "");
                addAction(actions, 2, "Off", "");
                addAction(actions, 3, "On", "");
            } else if (typeReportItem.getName().toLowerCase().contains("switch")
                    || typeReportItem.getUiType().getName().toLowerCase().contains("switch")) {
                addAction(actions, 0, "On", "");
                addAction(actions,1,"Off","");
            }

        }


        /**
         * The host receives the title text, for example "+", "-", "On" or "Off".
         */
        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            DialogContract listener = getContract();
            listener.onSelection(action.getTitle().toString());
        }
    }


}
