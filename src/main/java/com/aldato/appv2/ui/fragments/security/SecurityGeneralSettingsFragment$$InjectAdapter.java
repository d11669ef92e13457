/*
 * Supplies SecurityGeneralSettingsFragment to the dependency graph. attach resolves one binding
 * for each of the fragment's four injected fields and one for the members of BaseSecurityFragment.
 * getDependencies reports those bindings, and get or injectMembers then fills a fragment from
 * them. attach must run before get or injectMembers, because the binding fields stay null until it
 * does.
 */
package com.aldato.appv2.ui.fragments.security;

import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.endpoint.ClusterEndpointRepository;
import com.aldato.model.endpoint.EndpointRepository;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Class to perform Dependency Injection on com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment
 */
public final class SecurityGeneralSettingsFragment$$InjectAdapter extends Binding<SecurityGeneralSettingsFragment> implements Provider<SecurityGeneralSettingsFragment>, MembersInjector<SecurityGeneralSettingsFragment> {

    /**
     * Registers under two keys: the plain type key, used when a new fragment is requested, and the
     * "members/" key, used when an existing fragment only needs its fields filled.
     */
    public SecurityGeneralSettingsFragment$$InjectAdapter() {
        super("com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment", "members/com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment", false, com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each dependency is looked up by its fully qualified type name. The fragment class is
        // recorded as the one that requires it, and this class's own class loader is used to find
        // it.
        this.endpointRepository = (Binding<com.aldato.model.endpoint.EndpointRepository>) linker.requestBinding("com.aldato.model.endpoint.EndpointRepository", com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment.class, getClass().getClassLoader());
        this.clusterEndpointRepository = (Binding<com.aldato.model.endpoint.ClusterEndpointRepository>) linker.requestBinding("com.aldato.model.endpoint.ClusterEndpointRepository", com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment.class, getClass().getClassLoader());
        this.restTemplate = (Binding<com.aldato.v2.client.ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment.class, getClass().getClassLoader());
        this.partitionRepository = (Binding<com.aldato.model.alarm.PartitionRepository>) linker.requestBinding("com.aldato.model.alarm.PartitionRepository", com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment.class, getClass().getClassLoader());
        // The base class is requested by its "members/" key, so this binding only injects
        // inherited fields into an object that already exists and never constructs one.
        this.supertype = (Binding<com.aldato.appv2.ui.fragments.security.BaseSecurityFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.security.BaseSecurityFragment", com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * All five bindings go into the members set and none into the get set. The fragment is built
     * with its no-argument constructor, so it needs dependencies only for its fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(endpointRepository);
        injectMembersBindings.add(clusterEndpointRepository);
        injectMembersBindings.add(restTemplate);
        injectMembersBindings.add(partitionRepository);
        injectMembersBindings.add(supertype);
    }

    /**
     * Builds a fresh fragment with the public no-argument constructor, then runs the same field
     * injection an existing instance would get.
     */
    @Override
    public com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment get() {
        com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment result = new com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment object) {
        object.endpointRepository = endpointRepository.get();
        object.clusterEndpointRepository = clusterEndpointRepository.get();
        object.restTemplate = restTemplate.get();
        object.partitionRepository = partitionRepository.get();
        supertype.injectMembers(object);
    }

    /**
     * One binding per injected field, assigned in attach and read in injectMembers.
     */
    private Binding<com.aldato.model.endpoint.EndpointRepository> endpointRepository;
    private Binding<com.aldato.model.endpoint.ClusterEndpointRepository> clusterEndpointRepository;
    private Binding<com.aldato.v2.client.ApiV2RestTemplate> restTemplate;
    private Binding<com.aldato.model.alarm.PartitionRepository> partitionRepository;
    private Binding<com.aldato.appv2.ui.fragments.security.BaseSecurityFragment> supertype;
}
