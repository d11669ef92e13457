/*
 * Shows one page of home-screen items in a staggered grid and lets the user add more through a
 * footer tile that opens a menu of add dialogs. The item list comes from the host activity's
 * interactor through provideTypesList, and the page number comes from the fragment arguments, so
 * onActivityCreated must run before anything is added. Each add dialog shows a checkbox list built
 * by a selector adapter. On OK, each chosen entry becomes a TypeReportItem tied to a Home record
 * that carries this page and the next order. The item is added to both the repository and the
 * shared types list, the grid adapter is told about the inserted range, and the repository is then
 * written on the injected executor.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.interactor.BrowserManagerInteractor;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.appv2.ui.adapters.controllers.GenericItemDecorator2;
import com.aldato.model.home.Home;
import com.aldato.model.room.Room;
import com.aldato.model.scene.Scene;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;
import com.aldato.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class HomeFragment extends AbsTypesFragment implements View.OnClickListener {

	private static final String TAG = "HomeFragment";
	/**
	 * Argument key that onActivityCreated reads to get the page number stamped on every Home
	 * created here.
	 */
	public static String PAGE_KEY = "PAGE_KEY";
	/**
	 * Filled by the Dagger inject adapter, along with the repositories and the three source lists
	 * below, which feed the type, room and scene pickers.
	 */
	@Inject
	ExecutorService executor;
	@Inject
	SceneRepository sceneRepository;
	@Inject
	TypeReportRepository typeReportRepository;
	@Inject
	List<Scene> scenes;
	@Inject
	List<Room> rooms;
	@Inject
	List<UiType> uiTypes;

	/**
	 * Taken from the host activity; while it is null, provideTypesList returns an empty list.
	 */
	private BrowserManagerInteractor browserManagerInteractor;
	/**
	 * Stays 0 when the arguments carry no PAGE_KEY.
	 */
	private int page;

	@Override
	protected List<TypeReportItem> provideTypesList() {
		// Replaces types on every call, so addTypeToHome and the insertion counts in the add
		// dialogs always work on the list this returned last.
		if (browserManagerInteractor == null) {
			types = new ArrayList<>();
		} else {
			types = browserManagerInteractor.getHome();
		}
		return types;
	}

	/**
	 * Shared by provideTypesList, the add dialogs and addTypeToHome; its size just before an add
	 * is the grid position of the first new item.
	 */
	private List<TypeReportItem> types;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Throws ClassCastException if the host activity is not a BrowserManagerActivity.
		browserManagerInteractor = ((BrowserManagerActivity) getActivity()).getInteractor();
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey(PAGE_KEY)) {
			page = bundle.getInt(PAGE_KEY);
		}
	}

	@Override
	protected int toWhom() {
		return 13;
	}

	@Override
	protected void initAddNewDeviceButton() {
		Context context = getContext();
		// Without an attached context no footer is built, and the add menu cannot be reached.
		if (context == null) {
			return;
		}
		footer = LayoutInflater.from(context).inflate(R.layout.row_add_home, null);
		footer.setBackgroundColor(getResources().getColor(R.color.color_add_new_background));
		TextView textViewIC = (TextView) footer.findViewById(R.id.textViewIC);
		textViewIC.setTextColor(getResources().getColor(R.color.color_add_new_text));
		textViewIC.setText("+");
		TextView textViewMsg = (TextView) footer.findViewById(R.id.textViewMsg);
		View v = footer.findViewById(R.id.viewClicker);
		// This footer area is the only view the shown code gives this fragment's listener to, so
		// tapping it opens the add menu.
		v.setOnClickListener(this);
		textViewMsg.setText(languageManager.translate("new_item"));
		textViewMsg.setTextColor(getResources().getColor(R.color.color_add_new_text));
		textViewIC.setTypeface(typeFaceUtils.getTypeFace("helveticaneue_ultra_light.otf"));
		textViewMsg.setTypeface(typeFaceUtils.getTypeFace("helveticaneue_ultra_light.otf"));
	}

	@Override
	protected void initRecyclerView() {
		// recyclerView is inherited and must already be set when this runs; the check fails early
		// instead of inside the layout setup.
		if (recyclerView == null) {
			throw new NullPointerException("recyclerView should not be null");
		}
		int orientation = getScreenOrientation();
		int numberOfColumns;
		// Both landscape variants get three columns and every other orientation gets two;
		// applySpanCount repeats this rule when the configuration changes.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
				orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			numberOfColumns = 3;
		} else {
			numberOfColumns = 2;
		}
		layoutManager = new StaggeredGridLayoutManager(numberOfColumns, StaggeredGridLayoutManager.VERTICAL);
		((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
		recyclerView.setLayoutManager(layoutManager);
		// The decorator is given the column count so that applySpanCount can update it together
		// with the grid.
		genericItemDecorator = new GenericItemDecorator2(getContext(), R.drawable.line_separator_empty, 1, numberOfColumns);
		recyclerView.addItemDecoration(genericItemDecorator);
	}

	@Override
	protected int getResourceView() {
		return R.layout.fragment_browser_content;
	}

	@Override
	protected void applySpanCount(Configuration newConfig) {
		// Only ORIENTATION_LANDSCAPE gives 3; portrait and undefined orientations give 2.
		int spanCount = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
		((StaggeredGridLayoutManager) layoutManager).setSpanCount(spanCount);
		genericItemDecorator.setSpanCount(spanCount);
		setAdapterToRecyclerView();
	}

	@Override
	protected boolean isFooterFullSpam() {
		return false;
	}

	@Override
	public void startingRearrange() {
	}

	@Override
	public void doneRearrange() {
	}

	@Override
	public void onClick(View v) {
		// Any click routed here opens the add menu; the footer's clicker area is where it comes
		// from.
		showMainMenu();
	}

	private void showMainMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// The raw array values are matched in handleMainMenuSelection, so they must equal the case
		// labels exactly; they are shown translated.
		final String[] homeMenuValues = getResources().getStringArray(R.array.home_menu_values);
		final String[] homeMenuLabels = new String[homeMenuValues.length];
		for (int i = 0; i < homeMenuValues.length; i++) homeMenuLabels[i] = languageManager.translate(homeMenuValues[i]);
		builder.setTitle(languageManager.translate("select_items"));
		builder.setItems(homeMenuLabels, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The 'which' argument contains the index position
				// of the selected item
				String selected = homeMenuValues[which];
				handleMainMenuSelection(selected);
				dialog.dismiss();
			}
		}).show();
	}

	private void handleMainMenuSelection(String selected) {
		// A value with no matching case is ignored, and the dialog still closes.
		switch (selected) {
			case "add_types":
				addTypes();
				break;
			case "add_rooms":
				addRooms();
				break;
			case "add_scenes":
				addScenes();
				break;
			case "add_widgets":
				addWidgets();
				break;
			case "add_apps":
				addApps();
				break;
			default:
				break;
		}
	}

	/**
	 * Used by all five pickers: OK runs onPositiveClick and Cancel only dismisses, and the dialog
	 * closes after either button.
	 */
	private void showItems(String title, RecyclerView view, DialogInterface.OnClickListener onPositiveClick) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		dialog.setTitle(title)
				.setView(view)
				.setPositiveButton("OK", onPositiveClick)
				.setNegativeButton(languageManager.translate("cancel"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	private void addTypes() {
		// Each call builds a new list view and adapter, so picks made in an earlier dialog are not
		// kept.
		RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The picker shows a copy of the injected list in the same order, so its selected
		// positions index uiTypes directly.
		final List<UiType> uiTypeList = new ArrayList<>(uiTypes);
		final UiTypeSelectorAdapter uiTypeSelectorAdapter = new UiTypeSelectorAdapter(uiTypeList);
		recyclerView.setAdapter(uiTypeSelectorAdapter);
		showItems(languageManager.translate("select_types"), recyclerView, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The keys are the adapter positions of the picked rows; SparseBooleanArray keeps
				// keys in ascending order, so items are appended in list order.
				SparseBooleanArray sba = uiTypeSelectorAdapter.getSelectedIds();
				int size = sba.size();
				// With nothing picked, nothing is added, the adapter is not notified and nothing
				// is written.
				if (size == 0) {
					return;
				}
				// Example: with 4 items shown and 2 picked, the new items get orders 4 and 5, and
				// the adapter is told of 2 insertions starting at position 4.
				final int start = types.size();
				for (int i = 0; i < size; i++) {
					// A failing entry is skipped and the rest are still added; the count below
					// uses the list size, so it covers only the items that reached types.
					try {
						UiType uitype = uiTypes.get(sba.keyAt(i));
						TypeReportItem t = new TypeReportItem();
						t.setName(uitype.getEndpointType());
						t.setUuid(UUID.randomUUID());
						t.setTemplateId("UI_TYPE_FAKE_TEMPLATE_ID");
						addTypeToHome(t);
					} catch (Exception e) {
						//ignore
					}
				}
				adapter.notifyItemRangeInserted(start, types.size() - start);
				// The repository write runs off the UI thread after the grid has been updated; a
				// failure is only logged at debug level, and the items stay on screen.
				executor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							typeReportRepository.write();
						} catch (Exception e) {
							Log.d(TAG, "", e);
						}
					}
				});
			}
		});
	}

	private void addRooms() {
		RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		final List<Room> roomList = new ArrayList<>(rooms);
		final RoomsSelectorAdapter roomsSelectorAdapter = new RoomsSelectorAdapter(roomList);
		recyclerView.setAdapter(roomsSelectorAdapter);
		showItems(languageManager.translate("select_rooms"), recyclerView, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SparseBooleanArray sba = roomsSelectorAdapter.getSelectedIds();
				int size = sba.size();
				if (size == 0) {
					return;
				}
				final int start = types.size();
				for (int i = 0; i < size; i++) {
					try {
						Room room = rooms.get(sba.keyAt(i));
						TypeReportItem t = new TypeReportItem();
						t.setName(room.getName());
						t.setUuid(UUID.randomUUID());
						t.setTemplateId("ROOM_FAKE_TEMPLATE_ID");
						// The returned Home stores the room id; setObject runs after the item is
						// already in types, so a failure there still leaves the item counted.
						addTypeToHome(t).setObject(room.getId());
					} catch (Exception e) {
						//ignore
					}
				}
				// Gives the same insertion range as addTypes, worked out by notifyHomeAdapter from
				// the current size.
				notifyHomeAdapter(types.size() - start);
				executor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							typeReportRepository.write();
						} catch (Exception e) {
							Log.d(TAG, "", e);
						}
					}
				});
			}
		});
	}

	private void addScenes() {
		RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		final List<Scene> sceneList = new ArrayList<>(scenes);
		final SceneSelectorAdapter sceneSelectorAdapter = new SceneSelectorAdapter(sceneList);
		recyclerView.setAdapter(sceneSelectorAdapter);
		showItems(languageManager.translate("select_scenes"), recyclerView, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SparseBooleanArray sba = sceneSelectorAdapter.getSelectedIds();
				int size = sba.size();
				if (size == 0) {
					return;
				}
				final int start = types.size();
				for (int i = 0; i < size; i++) {
					try {
						Scene scene = scenes.get(sba.keyAt(i));
						// The repository helper converts the scene, then the item gets a fresh
						// UUID, while Home stores the scene's own UUID.
						TypeReportItem t = SceneRepository.adaptSceneToType(scene);
						t.setUuid(UUID.randomUUID());
						addTypeToHome(t).setObject(scene.getUuid());
					} catch (Exception e) {
						//ignore
					}
				}
				notifyHomeAdapter(types.size() - start);
				executor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							typeReportRepository.write();
						} catch (Exception e) {
							Log.d(TAG, "", e);
						}
					}
				});
			}
		});
	}

	private void addWidgets() {
		RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The source is the interactor's raw type list, so browserManagerInteractor must already
		// be set by onActivityCreated or this throws.
		final List<TypeReportItem> typeReportItems = new ArrayList<>(browserManagerInteractor.getRawTypes());
		final TypeSelectorAdapter typeSelectorAdapter = new TypeSelectorAdapter(typeReportItems);
		recyclerView.setAdapter(typeSelectorAdapter);
		showItems(languageManager.translate("select_widgets"), recyclerView, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SparseBooleanArray sba = typeSelectorAdapter.getSelectedIds();
				int size = sba.size();
				if (size == 0) {
					return;
				}
				final int start = types.size();
				for (int i = 0; i < size; i++) {
					try {
						// The home page gets the result of homeCopy, not the picker's own item,
						// and Home stores that result's UUID.
						TypeReportItem typeReportItem = typeReportItems.get(sba.keyAt(i)).homeCopy();
						addTypeToHome(typeReportItem).setObject(typeReportItem.getUuid());
					} catch (Exception e) {
						//ignore
					}
				}
				notifyHomeAdapter(types.size() - start);
				executor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							typeReportRepository.write();
						} catch (Exception e) {
							Log.d(TAG, "", e);
						}
					}
				});
			}
		});
	}

	private void addApps() {
		RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The installed-app list is copied, so positions from the picker index this same list in
		// the OK handler.
		final List<ApplicationInfo> applicationInfoList = new ArrayList<>(Utils.fetchAppInfo(getContext()));
		final AppsSelectorAdapter appsSelectorAdapter = new AppsSelectorAdapter(applicationInfoList);
		recyclerView.setAdapter(appsSelectorAdapter);
		showItems(languageManager.translate("select_apps"), recyclerView, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SparseBooleanArray sba = appsSelectorAdapter.getSelectedIds();
				int size = sba.size();
				if (size == 0) {
					return;
				}
				final int start = types.size();
				for (int i = 0; i < size; i++) {
					try {
						ApplicationInfo applicationInfo = applicationInfoList.get(sba.keyAt(i));
						TypeReportItem typeReportItem = new TypeReportItem();
						typeReportItem.setUuid(UUID.randomUUID());
						// The dialog shows the app label, but the stored name is the package name.
						typeReportItem.setName(applicationInfo.packageName);
						typeReportItem.setTemplateId("APP_FAKE_TEMPLATE_ID");
						addTypeToHome(typeReportItem);
					} catch (Exception e) {
						//ignore
					}
				}
				notifyHomeAdapter(types.size() - start);
				executor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							typeReportRepository.write();
						} catch (Exception e) {
							Log.d(TAG, "", e);
						}
					}
				});
			}
		});
	}

	/**
	 * The order is taken before the add, so it equals the index the item gets in types. The
	 * repository add runs first; if it throws, the item never reaches types and is not counted.
	 */
	private Home addTypeToHome(TypeReportItem typeReportItem) {
		Home home = new Home();
		home.setPage(page);
		home.setOrder(types.size());
		typeReportItem.setHome(home);
		typeReportRepository.add(typeReportItem);
		types.add(typeReportItem);
		return home;
	}

	/**
	 * size must be the number of items just appended, and the start is recovered as current size
	 * minus size; for example, 6 items with 2 new gives a notification from position 4.
	 */
	private void notifyHomeAdapter(int size) {
		adapter.notifyItemRangeInserted(types.size() - size, size);
	}

	/**
	 * Base for the five picker lists: subclasses supply the row name and the item count, and all
	 * rows share one holder whose checkbox mirrors the adapter's selection set.
	 */
	abstract class AbsSelectionAdapter extends BaseRecyclerViewAdapter {

		protected abstract String nameForPos(int pos);

		protected abstract Drawable iconForPos(int pos);

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			SelectorVH vh = (SelectorVH) holder;
			vh.doBind(position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Rows are inflated with this fragment's context, so the adapter works only while the
			// fragment is attached.
			return new SelectorVH(LayoutInflater.from(HomeFragment.this.getContext()).inflate(R.layout.row_home_select, parent, false));
		}

		class SelectorVH extends RecyclerView.ViewHolder {
			@InjectView(R.id.textView)
			TextView textView;
			@InjectView(R.id.checkBox)
			CheckBox checkBox;

			@OnClick(R.id.checkBox)
			void onClick(View view) {
				// getAdapterPosition is the position of the bound row, so the toggle matches the
				// index the OK handlers read back later.
				toggleSelection(getAdapterPosition());
			}

			SelectorVH(View itemView) {
				super(itemView);
				// Binds textView and checkBox, and the checkbox click, through the generated view
				// injector.
				ButterKnife.inject(this, itemView);
			}

			void doBind(int position) {
				SparseBooleanArray sba = getSelectedIds();
				// The checkbox is set in both branches because holders are recycled and may still
				// show a previous row's check.
				if (sba.get(position)) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
				textView.setText(AbsSelectionAdapter.this.nameForPos(position));
				iconForPos(position);
			}
		}
	}

	/**
	 * Picker over the injected UI types; moves are refused and swipes do nothing.
	 */
	class UiTypeSelectorAdapter extends AbsSelectionAdapter {
		private final List<UiType> uiTypes;

		UiTypeSelectorAdapter(List<UiType> uiTypes) {
			this.uiTypes = uiTypes;
		}

		@Override
		protected String nameForPos(int pos) {
			return uiTypes.get(pos).getName();
		}

		@Override
		protected Drawable iconForPos(int pos) {
			return null;
		}

		@Override
		public int getItemCount() {
			// A null list shows as empty.
			return uiTypes == null ? 0 : uiTypes.size();
		}

		@Override
		public boolean onItemMove(int fromPosition, int toPosition) {
			return false;
		}

		@Override
		public void onItemSwiped(int position) {

		}
	}

	/**
	 * Picker over raw type items, used by addWidgets.
	 */
	class TypeSelectorAdapter extends AbsSelectionAdapter {
		private final List<TypeReportItem> typeReportItems;

		TypeSelectorAdapter(List<TypeReportItem> typeReportItems) {
			this.typeReportItems = typeReportItems;
		}

		@Override
		protected String nameForPos(int pos) {
			return typeReportItems.get(pos).getName();
		}

		@Override
		protected Drawable iconForPos(int pos) {
			return null;
		}

		@Override
		public int getItemCount() {
			return typeReportItems == null ? 0 : typeReportItems.size();
		}

		@Override
		public boolean onItemMove(int fromPosition, int toPosition) {
			return false;
		}

		@Override
		public void onItemSwiped(int position) {

		}
	}

	/**
	 * Picker over rooms, named by room name.
	 */
	class RoomsSelectorAdapter extends AbsSelectionAdapter {
		private final List<Room> rooms;

		RoomsSelectorAdapter(List<Room> rooms) {
			this.rooms = rooms;
		}

		@Override
		protected String nameForPos(int pos) {
			return rooms.get(pos).getName();
		}

		@Override
		protected Drawable iconForPos(int pos) {
			return null;
		}

		@Override
		public int getItemCount() {
			return rooms == null ? 0 : rooms.size();
		}

		@Override
		public boolean onItemMove(int fromPosition, int toPosition) {
			return false;
		}

		@Override
		public void onItemSwiped(int position) {

		}
	}

	/**
	 * Picker over scenes, named by scene name.
	 */
	class SceneSelectorAdapter extends AbsSelectionAdapter {

		private final List<Scene> scenes;

		SceneSelectorAdapter(List<Scene> scenes) {
			this.scenes = scenes;
		}

		@Override
		protected String nameForPos(int pos) {
			return scenes.get(pos).getName();
		}

		@Override
		protected Drawable iconForPos(int pos) {
			return null;
		}

		@Override
		public int getItemCount() {
			return scenes == null ? 0 : scenes.size();
		}

		@Override
		public boolean onItemMove(int fromPosition, int toPosition) {
			return false;
		}

		@Override
		public void onItemSwiped(int position) {

		}
	}

	/**
	 * Picker over installed apps, used by addApps.
	 */
	class AppsSelectorAdapter extends AbsSelectionAdapter {

		private final List<ApplicationInfo> applicationInfos;

		AppsSelectorAdapter(List<ApplicationInfo> applicationInfos) {
			this.applicationInfos = applicationInfos;
		}

		@Override
		protected String nameForPos(int pos) {
			// Shows the PackageManager label for the app, which needs the fragment to be attached
			// to a context.
			return HomeFragment.this.getContext().getPackageManager().getApplicationLabel(applicationInfos.get(pos)).toString();
		}

		@Override
		protected Drawable iconForPos(int pos) {
			return null;
		}

		@Override
		public int getItemCount() {
			return applicationInfos == null ? 0 : applicationInfos.size();
		}

		@Override
		public boolean onItemMove(int fromPosition, int toPosition) {
			return false;
		}

		@Override
		public void onItemSwiped(int position) {

		}
	}
}
