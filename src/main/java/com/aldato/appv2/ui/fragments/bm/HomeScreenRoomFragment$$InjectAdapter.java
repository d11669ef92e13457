package com.aldato.appv2.ui.fragments.bm;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.scene.SceneRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding} for {@link HomeScreenRoomFragment}.
 *
 * @generated
 */
public final class HomeScreenRoomFragment$$InjectAdapter extends Binding<HomeScreenRoomFragment>
    implements Provider<HomeScreenRoomFragment>, MembersInjector<HomeScreenRoomFragment> {
  private Binding<EventBus> eventBus;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<SceneRepository> sceneRepository;
  private Binding<AbsTypesFragment> supertype;

  public HomeScreenRoomFragment$$InjectAdapter() {
    super("com.aldato.appv2.ui.fragments.bm.HomeScreenRoomFragment", "members/com.aldato.appv2.ui.fragments.bm.HomeScreenRoomFragment", false, HomeScreenRoomFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", HomeScreenRoomFragment.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", HomeScreenRoomFragment.class, getClass().getClassLoader());
    sceneRepository = (Binding<SceneRepository>) linker.requestBinding("com.aldato.model.scene.SceneRepository", HomeScreenRoomFragment.class, getClass().getClassLoader());
    supertype = (Binding<AbsTypesFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.bm.AbsTypesFragment", HomeScreenRoomFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of member fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(sceneRepository);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance of {@link HomeScreenRoomFragment}.
   */
  @Override
  public HomeScreenRoomFragment get() {
    HomeScreenRoomFragment result = new HomeScreenRoomFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, then
   * those of its superclass.
   */
  @Override
  public void injectMembers(HomeScreenRoomFragment object) {
    object.eventBus = eventBus.get();
    object.preferenceHelper = preferenceHelper.get();
    object.sceneRepository = sceneRepository.get();
    supertype.injectMembers(object);
  }

}
