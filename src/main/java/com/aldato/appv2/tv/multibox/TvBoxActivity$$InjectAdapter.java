/*
 * Supplies TvBoxActivity instances and fills the seven injected fields of existing ones for a
 * Dagger 1 object graph. The linker first calls attach, which looks up one binding per field by
 * its key string. getDependencies then reports those bindings as members-injection dependencies so
 * the graph can link them. Finally, get or injectMembers copies each binding's value into the
 * matching activity field. attach must run before get or injectMembers, because the binding fields
 * stay null until it does.
 */
package com.aldato.appv2.tv.multibox;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.network.NetworkRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;
import com.aldato.util.RemoteCookieUtil;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class TvBoxActivity$$InjectAdapter extends Binding<TvBoxActivity>
    implements Provider<TvBoxActivity>, MembersInjector<TvBoxActivity> {
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<AttributeValueRepository> attributeValueRepository;
  private Binding<NetworkRepository> networkRepository;
  private Binding<TypeReportRepository> typeReportRepository;
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<List<UiType>> uiTypes;
  private Binding<RemoteCookieUtil> remoteCookieUtil;

  public TvBoxActivity$$InjectAdapter() {
    // The first key lets the graph provide the activity, and the second serves members injection.
    // false marks the binding as not a singleton, and the class is named as the one being bound.
    super("com.aldato.appv2.tv.multibox.TvBoxActivity", "members/com.aldato.appv2.tv.multibox.TvBoxActivity", false, TvBoxActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the dependency's full type name, resolved with this adapter's class loader;
    // TvBoxActivity is passed as the class that requires it.
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", TvBoxActivity.class, getClass().getClassLoader());
    attributeValueRepository = (Binding<AttributeValueRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeValueRepository", TvBoxActivity.class, getClass().getClassLoader());
    networkRepository = (Binding<NetworkRepository>) linker.requestBinding("com.aldato.model.network.NetworkRepository", TvBoxActivity.class, getClass().getClassLoader());
    typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", TvBoxActivity.class, getClass().getClassLoader());
    restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", TvBoxActivity.class, getClass().getClassLoader());
    // The list is keyed by its full parameterised type, so only a binding registered for List of
    // UiType matches, not one for a raw List.
    uiTypes = (Binding<List<UiType>>) linker.requestBinding("java.util.List<com.aldato.model.typereport.UiType>", TvBoxActivity.class, getClass().getClassLoader());
    remoteCookieUtil = (Binding<RemoteCookieUtil>) linker.requestBinding("com.aldato.util.RemoteCookieUtil", TvBoxActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members set and none into the get set, because they feed
    // field injection, not constructor arguments.
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(attributeValueRepository);
    injectMembersBindings.add(networkRepository);
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(uiTypes);
    injectMembersBindings.add(remoteCookieUtil);
  }

  @Override
  public TvBoxActivity get() {
    // The no-argument constructor is used and every field is filled before the instance is
    // returned.
    TvBoxActivity result = new TvBoxActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TvBoxActivity object) {
    // Direct field writes need these fields to be visible from this package, which is why none of
    // them are private in the activity.
    object.preferenceHelper = preferenceHelper.get();
    object.attributeValueRepository = attributeValueRepository.get();
    object.networkRepository = networkRepository.get();
    object.typeReportRepository = typeReportRepository.get();
    object.restTemplate = restTemplate.get();
    object.uiTypes = uiTypes.get();
    object.remoteCookieUtil = remoteCookieUtil.get();
  }

}
