/*
 * Builds TvHomeFragment instances for a Dagger linker and fills their five injected fields. attach
 * must run first: it resolves a binding for each field by its key string, and get and
 * injectMembers later call get on those bindings. getDependencies reports all five as
 * members-injection dependencies, and get creates a fragment and then injects it.
 */
package com.aldato.appv2.tv.home;

import com.aldato.helper.AttributeHelper;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class TvHomeFragment$$InjectAdapter extends Binding<TvHomeFragment> implements Provider<TvHomeFragment>, MembersInjector<TvHomeFragment> {
  private Binding<AttributeValueRepository> attributeValueRepository;
  private Binding<AttributeHelper> attributesHelper;
  private Binding<TypeReportRepository> typeReportRepository;
  private Binding<AttributeRepository> attributeRepository;
  private Binding<List<UiType>> uiTypes;

  public TvHomeFragment$$InjectAdapter() {
    // Passes the provide key, the members key, false for not a singleton, and the class that
    // requires the bindings.
    super("com.aldato.appv2.tv.home.TvHomeFragment", "members/com.aldato.appv2.tv.home.TvHomeFragment", false, com.aldato.appv2.tv.home.TvHomeFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each binding is requested by the type's key string, with the fragment class recorded as the
    // class that needs it.
    attributeValueRepository = (Binding<AttributeValueRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeValueRepository", com.aldato.appv2.tv.home.TvHomeFragment.class, getClass().getClassLoader());
    attributesHelper = (Binding<AttributeHelper>) linker.requestBinding("com.aldato.helper.AttributeHelper", com.aldato.appv2.tv.home.TvHomeFragment.class, getClass().getClassLoader());
    typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", com.aldato.appv2.tv.home.TvHomeFragment.class, getClass().getClassLoader());
    attributeRepository = (Binding<AttributeRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeRepository", com.aldato.appv2.tv.home.TvHomeFragment.class, getClass().getClassLoader());
    // The key spells out the generic type, so the bound value must be a List of UiType.
    uiTypes = (Binding<List<UiType>>) linker.requestBinding("java.util.List<com.aldato.model.typereport.UiType>", com.aldato.appv2.tv.home.TvHomeFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set, since they are assigned to fields rather than passed to a
    // constructor.
    injectMembersBindings.add(attributeValueRepository);
    injectMembersBindings.add(attributesHelper);
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(attributeRepository);
    injectMembersBindings.add(uiTypes);
  }

  @Override
  public TvHomeFragment get() {
    // Created with the no-argument constructor, so the fields stay null until injectMembers fills
    // them.
    TvHomeFragment result = new TvHomeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TvHomeFragment object) {
    // Each field gets whatever its binding yields on this call.
    object.attributeValueRepository = attributeValueRepository.get();
    object.attributesHelper = attributesHelper.get();
    object.typeReportRepository = typeReportRepository.get();
    object.attributeRepository = attributeRepository.get();
    object.uiTypes = uiTypes.get();
  }
}
