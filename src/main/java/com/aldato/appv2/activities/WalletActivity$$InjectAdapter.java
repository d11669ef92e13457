package com.aldato.appv2.activities;

import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing member injection of {@code @}
 * {@link javax.inject.Inject}-annotated fields in
 * {@code com.aldato.appv2.activities.WalletActivity}. The annotated fields are
 * Injected when {@link #injectMembers} is invoked.
 */
public final class WalletActivity$$InjectAdapter
    extends Binding<WalletActivity> implements Provider<WalletActivity>, MembersInjector<WalletActivity> {
  /**
   * Both stay null until attach runs, so injectMembers must only be called after linking.
   */
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<LanguageManager> languageManager;

  /** Creates a binding for members injection. */
  public WalletActivity$$InjectAdapter() {
    // NOT_SINGLETON means each get() builds a new activity. The "members/" key covers field
    // injection only.
    super("com.aldato.appv2.activities.WalletActivity", "members/com.aldato.appv2.activities.WalletActivity", NOT_SINGLETON, WalletActivity.class);
  }

  /**
   * Links members fields to required bindings to provide.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys must match the fully qualified type names of the injected fields.
    restTemplate = (Binding<ApiV2RestTemplate>)linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", WalletActivity.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>)linker.requestBinding("com.aldato.translation.LanguageManager", WalletActivity.class, getClass().getClassLoader());
  }

  /**
   * Adds the member-injection dependencies of this binding to
   * {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(languageManager);
  }

  /**
   * Creates an instance and injects its members via {@link #injectMembers}.
   */
  @Override
  public WalletActivity get() {
    // Builds the activity directly. onCreate instead injects an existing instance through
    // AldatoApplication.
    WalletActivity result = new WalletActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@link MembersInjector}.
   */
  @Override
  public void injectMembers(WalletActivity object) {
    object.restTemplate = restTemplate.get();
    object.languageManager = languageManager.get();
  }

}
