/*
 * Wires the four service dependencies of the user edit screen into the Dagger object graph. attach
 * asks the linker for a binding for each dependency by its key. getDependencies reports those
 * bindings as members-injection needs. get or injectMembers then copies each binding's current
 * value into the activity's fields. attach has to run before either get or injectMembers, because
 * the binding fields stay null until then.
 */
package com.aldato.appv2.activities;

import com.aldato.helper.PreferenceHelper;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Injector adapter
 */
public final class ActivityUsersEdit$$InjectAdapter extends Binding<ActivityUsersEdit> implements Provider<ActivityUsersEdit>, MembersInjector<ActivityUsersEdit> {
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<LanguageManager> languageManager;
  private Binding<ExecutorService> executor;

  public ActivityUsersEdit$$InjectAdapter() {
    // Registers both a provide key and a members key for the activity, and the false flag leaves
    // the binding unscoped.
    super("com.aldato.appv2.activities.ActivityUsersEdit", "members/com.aldato.appv2.activities.ActivityUsersEdit", false, ActivityUsersEdit.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names the activity class as the requester and passes this adapter's class
    // loader, which the linker uses to find that dependency's own binding.
    restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", ActivityUsersEdit.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", ActivityUsersEdit.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", ActivityUsersEdit.class, getClass().getClassLoader());
    executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", ActivityUsersEdit.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are members-injection dependencies. Nothing goes into getBindings, because the
    // activity is built with its no-argument constructor.
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(executor);
  }

  @Override
  public ActivityUsersEdit get() {
    // Builds a fresh activity on every call and then fills its fields through injectMembers.
    ActivityUsersEdit result = new ActivityUsersEdit();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivityUsersEdit object) {
    object.restTemplate = restTemplate.get();
    object.preferenceHelper = preferenceHelper.get();
    object.languageManager = languageManager.get();
    object.executor = executor.get();
  }

}
