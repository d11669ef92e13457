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
 * A binding representing an object's inject() method.
 */
public final class AccountContactsAddEdit$$InjectAdapter extends Binding<AccountContactsAddEdit> implements Provider<AccountContactsAddEdit>, MembersInjector<AccountContactsAddEdit> {
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<LanguageManager> languageManager;
  private Binding<ExecutorService> executor;

  public AccountContactsAddEdit$$InjectAdapter() {
    // Keys are the fully qualified class name. false means not a singleton, so each get() builds a
    // new instance.
    super("com.aldato.appv2.activities.AccountContactsAddEdit", "members/com.aldato.appv2.activities.AccountContactsAddEdit", false, com.aldato.appv2.activities.AccountContactsAddEdit.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys must match the type names the modules provide, or linking the graph fails.
    restTemplate = (Binding<ApiV2RestTemplate>)linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", AccountContactsAddEdit.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>)linker.requestBinding("com.aldato.helper.PreferenceHelper", AccountContactsAddEdit.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>)linker.requestBinding("com.aldato.translation.LanguageManager", AccountContactsAddEdit.class, getClass().getClassLoader());
    executor = (Binding<ExecutorService>)linker.requestBinding("java.util.concurrent.ExecutorService", AccountContactsAddEdit.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into injectMembersBindings and none into getBindings, since only fields are
    // injected and the constructor takes no arguments.
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(executor);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<AccountContactsAddEdit>}.
   */
  @Override
  public AccountContactsAddEdit get() {
    AccountContactsAddEdit result = new AccountContactsAddEdit();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<AccountContactsAddEdit>}.
   */
  @Override
  public void injectMembers(AccountContactsAddEdit object) {
    // The fields are package-private, so this adapter in the same package can assign them
    // directly.
    object.restTemplate = restTemplate.get();
    object.preferenceHelper = preferenceHelper.get();
    object.languageManager = languageManager.get();
    object.executor = executor.get();
  }

}
