package com.aldato.appv2.ui.fragments;

import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A {@code Binding<CreateWeatherFragment>} implementation which satisfies
 * dependencies of instances of CreateWeatherFragment, and handles the injection of any
 * {@link javax.inject.Inject @Inject} annotated fields.
 */
public final class CreateWeatherFragment$$InjectAdapter extends Binding<CreateWeatherFragment> implements Provider<CreateWeatherFragment>, MembersInjector<CreateWeatherFragment> {
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<ExecutorService> executor;
  private Binding<BaseFragment> supertype;

  public CreateWeatherFragment$$InjectAdapter() {
    // The third argument is false, so instances are not singletons and each get() builds a new
    // fragment.
    super("com.aldato.appv2.ui.fragments.CreateWeatherFragment", "members/com.aldato.appv2.ui.fragments.CreateWeatherFragment", false, CreateWeatherFragment.class);
  }

  /**
   * Links the bindings this adapter depends on.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", CreateWeatherFragment.class, getClass().getClassLoader());
    executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", CreateWeatherFragment.class, getClass().getClassLoader());
    // Only BaseFragment's members key is requested, with the flags marking it as not needing
    // injections of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.BaseFragment", CreateWeatherFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for injecting into a member set
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of CreateWeatherFragment.
   */
  @Override
  public CreateWeatherFragment get() {
    // Uses the no-argument constructor, then fills fields the same way as injectMembers.
    CreateWeatherFragment result = new CreateWeatherFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of an existing
   * CreateWeatherFragment, then into its supertype's members.
   */
  @Override
  public void injectMembers(CreateWeatherFragment object) {
    // This class's fields are set first, then BaseFragment's.
    object.restTemplate = restTemplate.get();
    object.executor = executor.get();
    supertype.injectMembers(object);
  }
}
