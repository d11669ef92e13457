package com.aldato.appv2.interactor;

import android.content.Context;
import android.util.Log;

import com.aldato.appv2.AldatoApplication;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.RepositoryFactory;
import com.aldato.model.SimpleRepository;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.box.Box;
import com.aldato.model.home.HomeV2;
import com.aldato.model.home.HomeV2Repository;
import com.aldato.model.network.NetworkRepository;
import com.aldato.model.room.Room;
import com.aldato.model.room.RoomRepository;
import com.aldato.model.scene.Scene;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;
import com.aldato.util.CollectionUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The main screen's data. After login it reads what the device kept (home tiles, the type report
 * with its home places), fetches the user and the home from the server and fills the shared lists;
 * its lists are the type report's devices filtered for the screens, each in a new list.
 */
public class BrowserManagerInteractor {

    private static final String TAG = "BrowserManagerInteractor";

    @Inject
    RepositoryFactory repositories;
    @Inject
    List<Room> rooms;
    @Inject
    List<Scene> scenes;
    @Inject
    List<UiType> uiTypes;
    @Inject
    @Named("favoriteTypes")
    List<TypeReportItem> favoriteTypes;
    @Inject
    @Named("scenes")
    List<TypeReportItem> sceneTypes;

    private final ApiV2RestTemplate restTemplate;
    private final TypeReportRepository typeReportRepository;
    private final RoomRepository roomRepository;
    private final SceneRepository sceneRepository;
    private final HomeV2Repository homeV2Repository;
    private final PreferenceHelper preferenceHelper;
    private final List<TypeReportItem> home = new ArrayList<>();

    public BrowserManagerInteractor(Context context) {
        ((AldatoApplication) context.getApplicationContext()).inject(this);
        restTemplate = repositories.getRestTemplate();
        typeReportRepository = repositories.getRepository(TypeReportRepository.class);
        roomRepository = repositories.getRepository(RoomRepository.class);
        sceneRepository = repositories.getRepository(SceneRepository.class);
        homeV2Repository = repositories.getRepository(HomeV2Repository.class);
        preferenceHelper = new PreferenceHelper(context);
    }

    /**
     * Off the main thread: what the device kept (only when nothing is loaded yet), then the user,
     * the controller's temperature scale (kept as TEM_SCALE, "C" or "F"), the network tree with
     * its attributes and the type report (both kept for the widgets), the attributes' values,
     * rooms, scenes, partitions and thermostats. Throws when the server cannot be read.
     */
    public void loadData() throws Exception {
        if (homeV2Repository.isEmpty() && typeReportRepository.isEmpty()) {
            for (SimpleRepository<?, ?> kept : new SimpleRepository<?, ?>[]{homeV2Repository, typeReportRepository}) {
                try {
                    kept.restore();
                } catch (FileNotFoundException e) {
                    Log.d(TAG, "nothing kept yet");
                }
            }
        }
        restTemplate.fetchUser();
        Box box = restTemplate.getForObject("v2/box", Box.class);
        if (box.getConfig() != null) {
            preferenceHelper.putStringPref(PreferenceHelper.Preference.TEM_SCALE, box.getConfig().getTemperatureScale());
        }
        repositories.getRepository(NetworkRepository.class).loadTree();
        typeReportRepository.searchAll();
        typeReportRepository.write();
        repositories.getRepository(AttributeValueRepository.class).fetchAll();
        roomRepository.fetchAll();
        sceneRepository.fetchAll();
        repositories.getRepository(PartitionRepository.class).fetchAll();
        repositories.getRepository(ThermostatRepository.class).fetchAll();
    }

    /**
     * On the main thread, after loadData: rooms by id, scenes and UI types by name, the devices in
     * scenes (with a setting in one), and the favourites.
     */
    public void fillLists() {
        rooms.clear();
        rooms.addAll(roomRepository.values());
        Collections.sort(rooms, new Comparator<Room>() {
            @Override
            public int compare(Room a, Room b) {
                return a.getId() - b.getId();
            }
        });
        scenes.clear();
        scenes.addAll(sceneRepository.values());
        Collections.sort(scenes, new Comparator<Scene>() {
            @Override
            public int compare(Scene a, Scene b) {
                return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
            }
        });
        uiTypes.clear();
        sceneTypes.clear();
        for (TypeReportItem item : getRawTypes()) {
            if (item.getUiType() != null && !uiTypes.contains(item.getUiType())) {
                uiTypes.add(item.getUiType());
            }
            for (Scene scene : scenes) {
                if (sceneRepository.containsSettingsFor(scene.getUuid(), item.getAttributes())) {
                    item.setSceneUUID(scene.getUuid());
                    sceneTypes.add(item);
                    break;
                }
            }
        }
        Collections.sort(uiTypes, UiType.NAME_COMPARATOR);
        fillFavorites();
    }

    /**
     * The favourites are the entries of the home pages, in the order the user gave them, then in
     * their pages' order.
     */
    public void fillFavorites() {
        favoriteTypes.clear();
        favoriteTypes.addAll(getHome());
        Collections.sort(favoriteTypes, new Comparator<TypeReportItem>() {
            @Override
            public int compare(TypeReportItem a, TypeReportItem b) {
                return favOrder(a) - favOrder(b);
            }
        });
    }

    private static int favOrder(TypeReportItem item) {
        return item.getFavOrder() == null ? Integer.MAX_VALUE : Integer.parseInt(item.getFavOrder());
    }

    /**
     * The entries of the home pages (items with a Home), by page and order: always the same list,
     * filled again, which the home page adds its new entries to.
     */
    public List<TypeReportItem> getHome() {
        home.clear();
        for (TypeReportItem item : typeReportRepository.values()) {
            if (item.getHome() != null) {
                home.add(item);
            }
        }
        Collections.sort(home, new Comparator<TypeReportItem>() {
            @Override
            public int compare(TypeReportItem a, TypeReportItem b) {
                int page = a.getHome().getPage() - b.getHome().getPage();
                return page != 0 ? page : a.getHome().getOrder() - b.getHome().getOrder();
            }
        });
        return home;
    }

    /** The tiles of a home screen page, in their order. */
    public Collection<HomeV2> getHomeV2(int page) {
        List<HomeV2> tiles = new ArrayList<>();
        for (HomeV2 tile : homeV2Repository.values()) {
            if (tile.getPage() == page) {
                tiles.add(tile);
            }
        }
        Collections.sort(tiles, HomeV2.HOME_ORDER_COMPARATOR);
        return tiles;
    }

    /** The type report's own items (not home page entries), by name. */
    public List<TypeReportItem> getRawTypes() {
        return filter(new CollectionUtils.Predicate<TypeReportItem>() {
            @Override
            public boolean apply(TypeReportItem item) {
                return true;
            }
        });
    }

    public List<TypeReportItem> performRoomFiltering(final int room) {
        return filter(new CollectionUtils.Predicate<TypeReportItem>() {
            @Override
            public boolean apply(TypeReportItem item) {
                return item.getRoom() != null && item.getRoom() == room;
            }
        });
    }

    /** The devices of a custom tile (their home tags hold its uuid), in the tile's order. */
    public List<TypeReportItem> performHomeFiltering(final UUID home) {
        List<TypeReportItem> items = filter(new CollectionUtils.Predicate<TypeReportItem>() {
            @Override
            public boolean apply(TypeReportItem item) {
                return item.getHomeTags().contains(home);
            }
        });
        Collections.sort(items, new Comparator<TypeReportItem>() {
            @Override
            public int compare(TypeReportItem a, TypeReportItem b) {
                return a.getHomeV2Order(home) - b.getHomeV2Order(home);
            }
        });
        return items;
    }

    public List<TypeReportItem> performUiTypeFiltering(final String endpointType) {
        return filter(new CollectionUtils.Predicate<TypeReportItem>() {
            @Override
            public boolean apply(TypeReportItem item) {
                return item.getUiType() != null && item.getUiType().getEndpointType().equals(endpointType);
            }
        });
    }

    /** The scene's devices: those with a setting in it, each told it is in this scene. */
    public List<TypeReportItem> getTypesForScene(final UUID scene) {
        List<TypeReportItem> items = filter(new CollectionUtils.Predicate<TypeReportItem>() {
            @Override
            public boolean apply(TypeReportItem item) {
                return sceneRepository.containsSettingsFor(scene, item.getAttributes());
            }
        });
        for (TypeReportItem item : items) {
            item.setSceneUUID(scene);
        }
        return items;
    }

    private List<TypeReportItem> filter(final CollectionUtils.Predicate<TypeReportItem> predicate) {
        List<TypeReportItem> items = new ArrayList<>();
        CollectionUtils.addMatching(typeReportRepository.values(), items, new CollectionUtils.Predicate<TypeReportItem>() {
            @Override
            public boolean apply(TypeReportItem item) {
                return item.getHome() == null && predicate.apply(item);
            }
        });
        Collections.sort(items, TypeReportItem.ORDER_NAME_COMPARATOR);
        return items;
    }
}
