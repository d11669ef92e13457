/*
 * Right-hand pane of the browser screen, driven by event-bus events that carry an integer
 * eventType. A home-selection event refills typeReportItems from the activity's
 * BrowserManagerInteractor (by type, room, custom home or scene) and swaps in a matching adapter
 * on the inherited recyclerView. A widget event instead shows mRecycler, backed by an
 * AppWidgetAdapter over viewList. Deleting an item in scene mode asks for confirmation and then
 * removes the setting from SceneRepository. recyclerView and mRecycler are toggled so that only
 * one is visible at a time.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.appwidget.AppWidgetHostView;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.interactor.BrowserManagerInteractor;
import com.aldato.appv2.ui.adapters.AdapterListener;
import com.aldato.appv2.ui.adapters.AppWidgetAdapter;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapterHomeImp;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapterImp;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapterTypeImp;
import com.aldato.helper.DialogHelper;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.event.Event;
import com.aldato.model.event.ObjectHome;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class HomeRightFragment extends AbsTypesFragment implements AdapterListener
{

	@InjectView(R.id.fab)
	FloatingActionButton fab;

	@InjectView(R.id.recycler)
	RecyclerView mRecycler;

    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    SceneRepository sceneRepository;

    /**
     * Backing list handed to every adapter through provideTypesList. It is cleared and refilled in
     * place, so an adapter built on it sees later edits.
     */
    private List<TypeReportItem> typeReportItems = new ArrayList<>();
    private AppWidgetAdapter mAdapter;
	private List<View> viewList = new ArrayList<>();
	/**
	 * Widget ids already added to viewList; used to skip a widget host view that arrives twice.
	 */
	private List<Integer> idList = new ArrayList<>();

    @Override
    protected List<TypeReportItem> provideTypesList()
    {
        return typeReportItems;
    }

    @Override @SuppressWarnings("unchecked")
    public void onEventMainThread(Event event)
    {

        switch (event.eventType){
            // Home selection: each branch shows recyclerView, hides mRecycler, refills
            // typeReportItems and rebuilds the adapter before the event is passed to super.
            case 22:
                ObjectHome objectHome = (ObjectHome) event.eventObject;
                BrowserManagerInteractor interactor = ((BrowserManagerActivity) getActivity()).getInteractor();
                switch (objectHome.homeType){
                    case TYPE:
                        preferenceHelper.putBooleanPref(PreferenceHelper.Preference.SCENE, false);
                        recyclerView.setVisibility(View.VISIBLE);
						mRecycler.setVisibility(View.GONE);
                        typeReportItems.clear();
                        typeReportItems.addAll(interactor.performUiTypeFiltering(objectHome.object.toString()));
                        // Index 0 builds a GenericAdapterTypeImp; see setAdapterForId.
                        setAdapterForId(0, null);
                        break;
                    case ROOM:
                        preferenceHelper.putBooleanPref(PreferenceHelper.Preference.SCENE, false);
                        recyclerView.setVisibility(View.VISIBLE);
						mRecycler.setVisibility(View.GONE);
                        typeReportItems.clear();
                        // The payload is parsed through toString, so a non-numeric value throws
                        // NumberFormatException.
                        typeReportItems.addAll(interactor.performRoomFiltering(Integer.valueOf(objectHome.object.toString())));
                        setAdapterForId(1, null);
                        break;
                    case CUSTOM:
                        preferenceHelper.putBooleanPref(PreferenceHelper.Preference.SCENE, false);
                        recyclerView.setVisibility(View.VISIBLE);
						mRecycler.setVisibility(View.GONE);
                        // UUID.fromString throws IllegalArgumentException on a malformed string.
                        // That happens before the list is cleared, so the old items remain.
                        UUID home = UUID.fromString(objectHome.object.toString());
                        typeReportItems.clear();
                        typeReportItems.addAll(interactor.performHomeFiltering(home));
                        setAdapterForId(2, home);
                        break;
                    case SCENE:
                        recyclerView.setVisibility(View.VISIBLE);
						mRecycler.setVisibility(View.GONE);
                        typeReportItems.clear();
                        typeReportItems.addAll(interactor.getTypesForScene(UUID.fromString(objectHome.object.toString())));
                        setAdapterForId(0, null);
                        // The adapter was just rebuilt, so it is non-null here. An id of 1 gives
                        // mode 2 with the fab shown and the SCENE preference false; any other id
                        // gives mode 1, hides the fab and sets SCENE true.
                        if (objectHome.id == 1){
                            preferenceHelper.putBooleanPref(PreferenceHelper.Preference.SCENE, false);
                            adapter.setMode(2);
                            fab.setVisibility(View.VISIBLE);
                        }else {
                            preferenceHelper.putBooleanPref(PreferenceHelper.Preference.SCENE, true);
                            adapter.setMode(1);
                            fab.setVisibility(View.GONE);
                        }
                        break;
                }
                super.onEventMainThread(event);
                break;
            // Clear event: empties the list and detaches the adapter from the view before
            // resetting it. recyclerView stays visible but empty.
            case 23:
                mRecycler.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
                typeReportItems.clear();
                fab.setVisibility(View.GONE);
                if (adapter != null){
                    recyclerView.setAdapter(null);
                    adapter.reset();
                }
                break;
			case 28:
				recyclerView.setVisibility(View.VISIBLE);
				mRecycler.setVisibility(View.GONE);
				fab.setVisibility(View.VISIBLE);
				break;
			// Widget event: a new AppWidgetAdapter is built on each such event, while viewList
			// keeps the views collected so far.
			case 31:
				mAdapter = new AppWidgetAdapter(this, getActivity());
				recyclerView.setVisibility(View.GONE);
				mRecycler.setVisibility(View.VISIBLE);
				mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
				mRecycler.setItemAnimator(new DefaultItemAnimator());
				mRecycler.setAdapter(mAdapter);

				if (event.eventObject instanceof AppWidgetHostView) {
					// Example: two events carrying hosts with widget id 7 add only the first one,
					// but setData still runs for both.
					if (!idList.contains(((AppWidgetHostView)event.eventObject).getAppWidgetId())) {
						viewList.add((AppWidgetHostView) event.eventObject);
						idList.add(((AppWidgetHostView) event.eventObject).getAppWidgetId());
					}

					mAdapter.setData(viewList);
				}
				break;
            default: super.onEventMainThread(event);
        }
    }


    /**
     * Discards the current adapter by clearing its listener, resetting it and unhooking it from
     * tHCallbackImp. It then builds a new one over typeReportItems: 0 for type, 1 for room, 2 for
     * a custom home, which needs the home UUID.
     */
    private void setAdapterForId(int i, UUID home)
    {
		if (adapter != null) {
			adapter.setAdapterEvent(null);
			adapter.reset();
			tHCallbackImp.setAdapter(null);
		}

        switch (i){
            case 0:adapter = new GenericAdapterTypeImp(getContext(), provideTypesList(), recyclerView);
                break;
            case 1:adapter = new GenericAdapterImp<>(getContext(), provideTypesList(), recyclerView);
                break;
            case 2:adapter = new GenericAdapterHomeImp(getContext(), home, provideTypesList(), recyclerView);
                break;
        }

	    if (adapter != null) {
		    adapter.setAdapterEvent(this);
	    }

		// Reattaches the inherited footer, if one exists, to each newly built adapter.
		if (footer != null && adapter != null) {
			adapter.addFooter(footer);
		}

        recyclerView.setAdapter(adapter);
		// Points the touch-helper callback at the new adapter so drag and swipe act on the current
		// list.
		if (tHCallbackImp != null) {
			tHCallbackImp.setAdapter(adapter);
		}
    }

    /**
     * Left empty because the adapter is attached in setAdapterForId when an event arrives, not
     * during setup.
     */
    @Override
    protected void setAdapterToRecyclerView()
    {

    }

    /**
     * Posts event 27 and hides the fab; event 28 shows it again.
     */
    @OnClick(R.id.fab)
    void onFabClick()
    {
        eventBus.post(new Event(null, 27));
        fab.setVisibility(View.GONE);

    }


    /**
     * onDelete()
     * Removes the category at the given position from the scene.
     */
    @Override
    public void onDelete(final int position)
    {
        // Called through AdapterListener with the adapter position of the item.
        removeTypesFromScenes(position);
    }


    /**
     * removeTypesFromScenes()
     * Asks for confirmation, then removes the category's setting from its scene.
     */
    private void removeTypesFromScenes(final int position)
    {
        // Negative positions are ignored and no dialog opens.
        if (position >= 0){
            final TypeReportItem typeReportItem = typeReportItems.get(position);
            new DialogHelper.Builder(getContext()).setDialogIconRes(R.drawable.ic_warning)
                    .setDialogTitle(languageManager.translate("delete")+"?")
                    .setListItems(Collections.singletonList(typeReportItem.getName()))
                    .setTexMessage((typeReportItems.size() == 1) ? languageManager.translate("empty_scenes_msg") : "")
                    .setPosText(languageManager.translate("delete"))
                    .setNegativeText(languageManager.translate("cancel"))
                    .setListener(new DialogHelper.OnPositiveClicked()
                    {
                        @Override
                        public void onPositiveClicked()
                        {
                            // The repository is updated first; the list entry and the adapter row
                            // are removed only after the user confirms.
                            sceneRepository.removeSettingOf(typeReportItem.getSceneUUID(), typeReportItem.getAttributes());
                            typeReportItems.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    }).show();
        }
    }


    @Override
    protected int toWhom()
    {
        return -1;
    }

    @Override
    protected void initAddNewDeviceButton()
    {

    }

    @Override
    protected int getResourceView()
    {
        return R.layout.fragment_browser_content;
    }

    /**
     * Removes a widget row and posts event 33 with that widget's id, but only when the view is an
     * AppWidgetHostView.
     */
    @Override
    public void onItemRemoved(int position) {
		// The view is read before removal so its widget id is still available afterwards.
		View view = viewList.get(position);
		viewList.remove(position);
		mAdapter.notifyItemRemoved(position);
		ObjectHome customObject = new ObjectHome();
		if (view instanceof AppWidgetHostView) {
			customObject.object = ((AppWidgetHostView) view).getAppWidgetId();
			eventBus.post(new Event(((AppWidgetHostView) view).getAppWidgetId(), 33));
		}
	}

	@Override
	public void startingRearrange() {

	}

	@Override
	public void doneRearrange() {

	}
}
