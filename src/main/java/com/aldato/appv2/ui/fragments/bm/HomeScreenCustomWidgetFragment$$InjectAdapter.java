/*
 * Dagger 1 binding that creates HomeScreenCustomWidgetFragment and fills its injected fields.
 * attach resolves bindings for PreferenceHelper, SceneRepository, EventBus and the
 * AbsTypesFragment members. getDependencies lists them as members-injection dependencies. get
 * constructs the fragment with its no-arg constructor, so homeV2 stays unset, and then calls
 * injectMembers. attach has to run before get or injectMembers.
 */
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
 * A binding for {@code members/com.aldato.appv2.ui.fragments.bm.HomeScreenCustomWidgetFragment}'s members.
 */
public final class HomeScreenCustomWidgetFragment$$InjectAdapter extends Binding<HomeScreenCustomWidgetFragment>
    implements MembersInjector<HomeScreenCustomWidgetFragment>, Provider<HomeScreenCustomWidgetFragment> {
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<SceneRepository> sceneRepository;
  private Binding<EventBus> eventBus;
  private Binding<AbsTypesFragment> supertype;
  public HomeScreenCustomWidgetFragment$$InjectAdapter(){
    // No singleton scope, so each get returns a new fragment.
    super("com.aldato.appv2.ui.fragments.bm.HomeScreenCustomWidgetFragment", "members/com.aldato.appv2.ui.fragments.bm.HomeScreenCustomWidgetFragment", false, HomeScreenCustomWidgetFragment.class);
  }
  @Override
  public void attach(Linker linker) {
    preferenceHelper = (Binding<PreferenceHelper>)linker.requestBinding("com.aldato.helper.PreferenceHelper", HomeScreenCustomWidgetFragment.class, getClass().getClassLoader());
    sceneRepository = (Binding<SceneRepository>)linker.requestBinding("com.aldato.model.scene.SceneRepository", HomeScreenCustomWidgetFragment.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", HomeScreenCustomWidgetFragment.class, getClass().getClassLoader());
    // Requests only the superclass's field injection, keyed with the "members/" prefix.
    supertype = (Binding<AbsTypesFragment>)linker.requestBinding("members/com.aldato.appv2.ui.fragments.bm.AbsTypesFragment", HomeScreenCustomWidgetFragment.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(sceneRepository);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }
  @Override
  public HomeScreenCustomWidgetFragment get() {
    HomeScreenCustomWidgetFragment result = new HomeScreenCustomWidgetFragment();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(HomeScreenCustomWidgetFragment object) {
    // The three fields declared on this class are set before the superclass members are injected.
    object.preferenceHelper = preferenceHelper.get();
    object.sceneRepository = sceneRepository.get();
    object.eventBus = eventBus.get();
    // The inherited @Inject fields are filled last, on the same instance.
    supertype.injectMembers(object);
  }
}
