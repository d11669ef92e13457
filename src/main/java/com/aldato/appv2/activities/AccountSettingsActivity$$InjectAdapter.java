/*
 * Lets Dagger build an AccountSettingsActivity or fill the fields of an existing one. attach asks
 * the Linker for four bindings by their class-name keys, and getDependencies reports them as
 * members-injection dependencies. injectMembers copies each binding's value into the matching
 * activity field. get creates the activity with its no-argument constructor and then runs
 * injectMembers on it. attach has to run before get or injectMembers, because the binding fields
 * stay null until then and the get calls would throw NullPointerException.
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
 * A binding representing member injected fields.
 *
 * Injected By dagger
 */
public final class AccountSettingsActivity$$InjectAdapter extends Binding<AccountSettingsActivity> implements Provider<AccountSettingsActivity>, MembersInjector<AccountSettingsActivity> {
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<LanguageManager> languageManager;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<ExecutorService> executor;

  public AccountSettingsActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix. false marks
    // the binding as not singleton.
    super("com.aldato.appv2.activities.AccountSettingsActivity", "members/com.aldato.appv2.activities.AccountSettingsActivity", false, AccountSettingsActivity.class);
  }

  @Override public void attach(Linker linker) {
    restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", AccountSettingsActivity.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", AccountSettingsActivity.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", AccountSettingsActivity.class, getClass().getClassLoader());
    executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", AccountSettingsActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Each of the four goes into injectMembersBindings and none goes into getBindings, because
    // construction takes no arguments and the dependencies are only needed for field injection.
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(executor);
  }

  @Override
  public AccountSettingsActivity get() {
    AccountSettingsActivity result = new AccountSettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountSettingsActivity object) {
    object.restTemplate = restTemplate.get();
    object.languageManager = languageManager.get();
    object.preferenceHelper = preferenceHelper.get();
    object.executor = executor.get();
  }

}
