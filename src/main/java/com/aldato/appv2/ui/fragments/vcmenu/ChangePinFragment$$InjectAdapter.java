package com.aldato.appv2.ui.fragments.vcmenu;

import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.util.TypeFaceUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A binding that allows instances of class
 * {@code com.aldato.appv2.ui.fragments.vcmenu.ChangePinFragment} to have their members injected
 * by Dagger.
 */
public final class ChangePinFragment$$InjectAdapter extends Binding<ChangePinFragment> implements Provider<ChangePinFragment>, MembersInjector<ChangePinFragment> {
  private Binding<ExecutorService> executor;
  private Binding<TypeFaceUtils> typeFaceUtils;
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<BaseFragment> supertype;

  public ChangePinFragment$$InjectAdapter() {
    // The provider key is the class name and the members key adds "members/". The false flag marks
    // the binding as not a singleton.
    super("com.aldato.appv2.ui.fragments.vcmenu.ChangePinFragment", "members/com.aldato.appv2.ui.fragments.vcmenu.ChangePinFragment", false, ChangePinFragment.class);
  }

  /**
   * Used internally by adapters and injectors to declare dependencies.
   */
  @Override
  public void attach(Linker linker) {
    // These strings are binding keys and must match the injected field types exactly.
    executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", ChangePinFragment.class, getClass().getClassLoader());
    typeFaceUtils = (Binding<TypeFaceUtils>) linker.requestBinding("com.aldato.util.TypeFaceUtils", ChangePinFragment.class, getClass().getClassLoader());
    restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", ChangePinFragment.class, getClass().getClassLoader());
    // The "members/" key lets BaseFragment's own @Inject fields be filled.
    supertype = (Binding<BaseFragment>)(Binding<?>)linker.requestBinding("members/com.aldato.appv2.ui.fragments.BaseFragment", ChangePinFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by adapters and injectors to declare dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set because injection is field-only and the constructor
    // takes no arguments. getBindings stays empty.
    injectMembersBindings.add(executor);
    injectMembersBindings.add(typeFaceUtils);
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding's type.
   */
  @Override
  public ChangePinFragment get() {
    ChangePinFragment result = new ChangePinFragment();
    // get() builds the instance with the no-argument constructor and then injects its fields.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ChangePinFragment object) {
    object.executor = executor.get();
    object.typeFaceUtils = typeFaceUtils.get();
    object.restTemplate = restTemplate.get();
    // The superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
