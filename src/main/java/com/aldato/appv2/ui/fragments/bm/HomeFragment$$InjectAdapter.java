package com.aldato.appv2.ui.fragments.bm;

import com.aldato.model.room.Room;
import com.aldato.model.scene.Scene;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class HomeFragment$$InjectAdapter extends Binding<HomeFragment>
        implements Provider<HomeFragment>, MembersInjector<HomeFragment> {
    private Binding<ExecutorService> executor;
    private Binding<SceneRepository> sceneRepository;
    private Binding<TypeReportRepository> typeReportRepository;
    private Binding<List<Scene>> scenes;
    private Binding<List<Room>> rooms;
    private Binding<List<UiType>> uiTypes;
    private Binding<AbsTypesFragment> supertype;

    public HomeFragment$$InjectAdapter() {
        // The provide key and members key are the class name. false makes it non-singleton, so
        // each get() returns a new fragment.
        super("com.aldato.appv2.ui.fragments.bm.HomeFragment", "members/com.aldato.appv2.ui.fragments.bm.HomeFragment", false, HomeFragment.class);
    }

    /**
     * Used internally by Dagger to resolve references to <em>other</em>
     * instances that are managed by this {@code Binding}.
     * In this method, use {@code Linker#requestBinding}
     * to create {@code Binding} instances that describe the dependencies
     * of those instances you want to inject into fields of the object
     * whose {@code #get} method is called.
     * <p/>
     * This method must be called before {@code #get} or
     * {@code #injectMembers} are called. Thus, the method call is
     * a good place to store internally the return results of calling
     * {@code Linker#requestBinding}. The {@code get} and/or
     * {@code injectMembers} methods can use these stored values when they
     * create or inject objects.
     */
    @Override
    public void attach(Linker linker) {
        // Keys are the type names as strings and must match what the modules provide, or linking
        // fails.
        executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", HomeFragment.class, getClass().getClassLoader());
        sceneRepository = (Binding<SceneRepository>) linker.requestBinding("com.aldato.model.scene.SceneRepository", HomeFragment.class, getClass().getClassLoader());
        typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", HomeFragment.class, getClass().getClassLoader());
        scenes = (Binding<List<Scene>>) linker.requestBinding("java.util.List<com.aldato.model.scene.Scene>", HomeFragment.class, getClass().getClassLoader());
        rooms = (Binding<List<Room>>) linker.requestBinding("java.util.List<com.aldato.model.room.Room>", HomeFragment.class, getClass().getClassLoader());
        uiTypes = (Binding<List<UiType>>) linker.requestBinding("java.util.List<com.aldato.model.typereport.UiType>", HomeFragment.class, getClass().getClassLoader());
        // The superclass is requested by its members key, so only its fields are injected and no
        // instance is created.
        supertype = (Binding<AbsTypesFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.bm.AbsTypesFragment", HomeFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally by Dagger to collect all the dependencies of this binding and
     * those it relies upon for the operation of injecting a class of the user's choice into
     * its fields.
     *
     * @param getBindings       is the set to which to add bindings of objects the class depends on
     *                          to create instances of it.
     * @param injectMembersBindings is the set to which to add bindings of objects needed
     *                          to inject its fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Everything goes into the field-injection set; no constructor dependencies exist.
        injectMembersBindings.add(executor);
        injectMembersBindings.add(sceneRepository);
        injectMembersBindings.add(typeReportRepository);
        injectMembersBindings.add(scenes);
        injectMembersBindings.add(rooms);
        injectMembersBindings.add(uiTypes);
        injectMembersBindings.add(supertype);
    }

    /**
     * Set this class's {@code #javax.inject.Inject} fields. If the class being
     * injected has super-class fields, implementations must also inject those fields.
     * <p/>
     * Even though this interface is parameterized, don't assume that {@code type}'s
     * static type actually matches the parameter. Plugins may perform unchecked casts.
     * Generated implementations of this method <em>do</em> make assumptions about
     * {@code type}, so changing static types to depend on runtime behaviour in
     * plugin code is not recommended.
     *
     * @param object        is the object whose fields to inject. Implementations of this method
     *                      assume that {@code object} is always non-null.
     */
    @Override
    public void injectMembers(HomeFragment object) {
        object.executor = executor.get();
        object.sceneRepository = sceneRepository.get();
        object.typeReportRepository = typeReportRepository.get();
        object.scenes = scenes.get();
        object.rooms = rooms.get();
        object.uiTypes = uiTypes.get();
        // Own fields first, then the superclass fields.
        supertype.injectMembers(object);
    }

    /**
     * Get an instance of the user's class, using an {@code javax.inject.Inject}-annotated
     * constructor for the class and satisfying all of its dependencies.
     */
    @Override
    public HomeFragment get() {
        // No-arg constructor; the fields stay unset until injectMembers returns.
        HomeFragment result = new HomeFragment();
        injectMembers(result);
        return result;
    }
}
