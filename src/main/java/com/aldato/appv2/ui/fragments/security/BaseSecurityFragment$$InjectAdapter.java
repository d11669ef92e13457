/*
 * Dagger wiring that fills the abstract security base fragment's injected fields. attach resolves
 * bindings for both repositories and for the parent fragment's members, and getDependencies
 * reports them to the graph. injectMembers sets the two repository fields and then hands the same
 * object to the parent binding. attach must run first, because the binding fields stay null until
 * then.
 */
package com.aldato.appv2.ui.fragments.security;

import com.aldato.appv2.ui.fragments.vcmenu.BaseTypesFragment;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.alarm.ZonesRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseSecurityFragment$$InjectAdapter extends Binding<BaseSecurityFragment> implements MembersInjector<BaseSecurityFragment> {
  private Binding<ZonesRepository> zonesRepository;
  private Binding<PartitionRepository> partitionRepository;
  private Binding<BaseTypesFragment> supertype;

  public BaseSecurityFragment$$InjectAdapter() {
    // A null provide key means this binding only injects an existing instance and never constructs
    // one, which fits an abstract class.
    super(null, "members/com.aldato.appv2.ui.fragments.security.BaseSecurityFragment", false, BaseSecurityFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    zonesRepository = (Binding<ZonesRepository>) linker.requestBinding("com.aldato.model.alarm.ZonesRepository", BaseSecurityFragment.class, getClass().getClassLoader());
    partitionRepository = (Binding<PartitionRepository>) linker.requestBinding("com.aldato.model.alarm.PartitionRepository", BaseSecurityFragment.class, getClass().getClassLoader());
    // Covers fields declared higher up; the extra flags mark it as not required to have injections
    // and as coming from a library.
    supertype = (Binding<BaseTypesFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.vcmenu.BaseTypesFragment", BaseSecurityFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(zonesRepository);
    injectMembersBindings.add(partitionRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseSecurityFragment object) {
    object.zonesRepository = zonesRepository.get();
    object.partitionRepository = partitionRepository.get();
    supertype.injectMembers(object);
  }

}
