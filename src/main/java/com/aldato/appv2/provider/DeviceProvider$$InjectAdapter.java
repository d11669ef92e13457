/*
 * Dagger 1 binding that builds a DeviceProvider and fills its three injected repository fields.
 * The linker calls attach first, which resolves the repository bindings by class name; get and
 * injectMembers read from those bindings, so using them before attach fails on null fields.
 * getDependencies reports the three bindings as members-injection dependencies so the linker can
 * check them.
 */
package com.aldato.appv2.provider;

import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for {@link com.aldato.appv2.provider.DeviceProvider}.
 */
public final class DeviceProvider$$InjectAdapter extends Binding<DeviceProvider>
                implements Provider<DeviceProvider>, MembersInjector<DeviceProvider> {
    private Binding<TypeReportRepository> typeReportRepository;
    private Binding<AttributeRepository> attributeRepository;
    private Binding<SceneRepository> sceneRepository;

    public DeviceProvider$$InjectAdapter() {
        // Passes the provide key, the members key, false so the binding is not a singleton and
        // each get builds a new instance, and the bound class.
        super("com.aldato.appv2.provider.DeviceProvider", "members/com.aldato.appv2.provider.DeviceProvider", false, DeviceProvider.class);
    }

    @Override
    public void attach(Linker linker) {
        typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", DeviceProvider.class, getClass().getClassLoader());
        attributeRepository = (Binding<AttributeRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeRepository", DeviceProvider.class, getClass().getClassLoader());
        sceneRepository = (Binding<SceneRepository>) linker.requestBinding("com.aldato.model.scene.SceneRepository", DeviceProvider.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(typeReportRepository);
        injectMembersBindings.add(attributeRepository);
        injectMembersBindings.add(sceneRepository);
    }

    @Override
    public DeviceProvider get() {
        // Uses the no-argument constructor and then runs the same field filling as injectMembers.
        DeviceProvider result = new DeviceProvider();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DeviceProvider object) {
        // Each field receives whatever the matching repository binding returns; whether that
        // instance is shared depends on that binding.
        object.typeReportRepository = typeReportRepository.get();
        object.attributeRepository = attributeRepository.get();
        object.sceneRepository = sceneRepository.get();
    }
}
