package com.aldato.appv2.ui.fragments.bm;

import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.home.HomeV2Repository;
import com.aldato.model.room.Room;
import com.aldato.model.room.RoomRepository;
import com.aldato.model.scene.Scene;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding} for {@link HomeScreenFragment}.
 *
 * @generated
 */
public final class HomeScreenFragment$$InjectAdapter extends Binding<HomeScreenFragment>
    implements Provider<HomeScreenFragment>, MembersInjector<HomeScreenFragment> {
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<AttributeHelper> attributeHelper;
  private Binding<ThermostatRepository> thermostatRepository;
  private Binding<PartitionRepository> partitionRepository;
  private Binding<AttributeValueRepository> attributeValueRepository;
  private Binding<SceneRepository> sceneRepository;
  private Binding<RoomRepository> roomRepository;
  private Binding<HomeV2Repository> homeV2Repository;
  private Binding<List<UiType>> uiTypes;
  private Binding<List<Scene>> scenes;
  private Binding<List<Room>> rooms;
  private Binding<LanguageManager> languageManager;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<TypeReportRepository> typeReportRepository;
  private Binding<EventBus> eventBus;
  private Binding<BaseFragment> supertype;

  public HomeScreenFragment$$InjectAdapter() {
    super("com.aldato.appv2.ui.fragments.bm.HomeScreenFragment", "members/com.aldato.appv2.ui.fragments.bm.HomeScreenFragment", false, HomeScreenFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", HomeScreenFragment.class, getClass().getClassLoader());
    attributeHelper = (Binding<AttributeHelper>) linker.requestBinding("com.aldato.helper.AttributeHelper", HomeScreenFragment.class, getClass().getClassLoader());
    thermostatRepository = (Binding<ThermostatRepository>) linker.requestBinding("com.aldato.model.thermostat.ThermostatRepository", HomeScreenFragment.class, getClass().getClassLoader());
    partitionRepository = (Binding<PartitionRepository>) linker.requestBinding("com.aldato.model.alarm.PartitionRepository", HomeScreenFragment.class, getClass().getClassLoader());
    attributeValueRepository = (Binding<AttributeValueRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeValueRepository", HomeScreenFragment.class, getClass().getClassLoader());
    sceneRepository = (Binding<SceneRepository>) linker.requestBinding("com.aldato.model.scene.SceneRepository", HomeScreenFragment.class, getClass().getClassLoader());
    roomRepository = (Binding<RoomRepository>) linker.requestBinding("com.aldato.model.room.RoomRepository", HomeScreenFragment.class, getClass().getClassLoader());
    homeV2Repository = (Binding<HomeV2Repository>) linker.requestBinding("com.aldato.model.home.HomeV2Repository", HomeScreenFragment.class, getClass().getClassLoader());
    uiTypes = (Binding<List<UiType>>) linker.requestBinding("java.util.List<com.aldato.model.typereport.UiType>", HomeScreenFragment.class, getClass().getClassLoader());
    scenes = (Binding<List<Scene>>) linker.requestBinding("java.util.List<com.aldato.model.scene.Scene>", HomeScreenFragment.class, getClass().getClassLoader());
    rooms = (Binding<List<Room>>) linker.requestBinding("java.util.List<com.aldato.model.room.Room>", HomeScreenFragment.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", HomeScreenFragment.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", HomeScreenFragment.class, getClass().getClassLoader());
    typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", HomeScreenFragment.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", HomeScreenFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.BaseFragment", HomeScreenFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of member fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(attributeHelper);
    injectMembersBindings.add(thermostatRepository);
    injectMembersBindings.add(partitionRepository);
    injectMembersBindings.add(attributeValueRepository);
    injectMembersBindings.add(sceneRepository);
    injectMembersBindings.add(roomRepository);
    injectMembersBindings.add(homeV2Repository);
    injectMembersBindings.add(uiTypes);
    injectMembersBindings.add(scenes);
    injectMembersBindings.add(rooms);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance of {@link HomeScreenFragment}.
   */
  @Override
  public HomeScreenFragment get() {
    HomeScreenFragment result = new HomeScreenFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, then
   * those of its superclass.
   */
  @Override
  public void injectMembers(HomeScreenFragment object) {
    object.restTemplate = restTemplate.get();
    object.attributeHelper = attributeHelper.get();
    object.thermostatRepository = thermostatRepository.get();
    object.partitionRepository = partitionRepository.get();
    object.attributeValueRepository = attributeValueRepository.get();
    object.sceneRepository = sceneRepository.get();
    object.roomRepository = roomRepository.get();
    object.homeV2Repository = homeV2Repository.get();
    object.uiTypes = uiTypes.get();
    object.scenes = scenes.get();
    object.rooms = rooms.get();
    object.languageManager = languageManager.get();
    object.preferenceHelper = preferenceHelper.get();
    object.typeReportRepository = typeReportRepository.get();
    object.eventBus = eventBus.get();
    supertype.injectMembers(object);
  }

}
