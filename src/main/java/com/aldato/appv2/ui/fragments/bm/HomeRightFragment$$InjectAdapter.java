/*
 * Dagger 1 binding that creates HomeRightFragment and fills its injected fields. attach looks up,
 * from the Linker, the bindings for PreferenceHelper, SceneRepository and the AbsTypesFragment
 * members. getDependencies reports all three as members-injection dependencies. get builds a
 * fragment with the no-arg constructor and runs injectMembers on it. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package com.aldato.appv2.ui.fragments.bm;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.scene.SceneRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code members/com.aldato.appv2.ui.fragments.bm.HomeRightFragment} members.
 */
public final class HomeRightFragment$$InjectAdapter extends Binding<HomeRightFragment>
    implements MembersInjector<HomeRightFragment>, Provider<HomeRightFragment> {
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<SceneRepository> sceneRepository;
  private Binding<AbsTypesFragment> supertype;
  public HomeRightFragment$$InjectAdapter(){
    // The second key, with its "members/" prefix, is the one used to inject fields. The false flag
    // means no singleton scope, so every get call returns a new fragment.
    super("com.aldato.appv2.ui.fragments.bm.HomeRightFragment", "members/com.aldato.appv2.ui.fragments.bm.HomeRightFragment", false, HomeRightFragment.class);
  }
  @Override
  public void attach(Linker linker) {
    preferenceHelper = (Binding<PreferenceHelper>)linker.requestBinding("com.aldato.helper.PreferenceHelper", HomeRightFragment.class, getClass().getClassLoader());
    sceneRepository = (Binding<SceneRepository>)linker.requestBinding("com.aldato.model.scene.SceneRepository", HomeRightFragment.class, getClass().getClassLoader());
    // The members key asks only for injection of the fields declared in AbsTypesFragment. The
    // superclass is never constructed through this binding.
    supertype = (Binding<AbsTypesFragment>)linker.requestBinding("members/com.aldato.appv2.ui.fragments.bm.AbsTypesFragment", HomeRightFragment.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(sceneRepository);
    injectMembersBindings.add(supertype);
  }
  @Override
  public HomeRightFragment get() {
    HomeRightFragment result = new HomeRightFragment();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(HomeRightFragment object) {
    // The values come from whatever bindings the Linker resolved for these keys.
    object.preferenceHelper = preferenceHelper.get();
    object.sceneRepository = sceneRepository.get();
    // Runs after the subclass fields are set, so the inherited @Inject fields are filled on this
    // same instance.
    supertype.injectMembers(object);
  }
}
