/*
 * Dagger adapter that can both build the reports settings fragment and inject an existing one. get
 * creates an instance and passes it to injectMembers, which sets the REST client and then
 * delegates to the security base binding for the repositories. attach must have linked the
 * bindings before either method is used.
 */
package com.aldato.appv2.ui.fragments.security;

import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SecurityReportsSettingsFragment$$InjectAdapter extends Binding<SecurityReportsSettingsFragment> implements Provider<SecurityReportsSettingsFragment>, MembersInjector<SecurityReportsSettingsFragment> {
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<BaseSecurityFragment> supertype;

  public SecurityReportsSettingsFragment$$InjectAdapter() {
    // Unlike the base adapter, this one supplies a provide key, so the graph can construct this
    // fragment through get.
    super("com.aldato.appv2.ui.fragments.security.SecurityReportsSettingsFragment", "members/com.aldato.appv2.ui.fragments.security.SecurityReportsSettingsFragment", false, SecurityReportsSettingsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", SecurityReportsSettingsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseSecurityFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.security.BaseSecurityFragment", SecurityReportsSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SecurityReportsSettingsFragment get() {
    SecurityReportsSettingsFragment result = new SecurityReportsSettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SecurityReportsSettingsFragment object) {
    object.restTemplate = restTemplate.get();
    // Delegating fills the repository fields of the base class and, through that binding's own
    // supertype, the fields further up.
    supertype.injectMembers(object);
  }

}
