/*
 * A Dagger binding that fills the six injected fields of BrowserManagerInteractor. attach asks the
 * linker for one binding per field by its key string, and getDependencies reports those bindings
 * as members-injection dependencies. injectMembers then copies each binding's value into the
 * matching field. attach must run before injectMembers, because the binding fields here stay null
 * until it does.
 */
package com.aldato.appv2.interactor;

import com.aldato.model.RepositoryFactory;
import com.aldato.model.room.Room;
import com.aldato.model.scene.Scene;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.UiType;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

/**
 * Injects the interactor's fields; the named lists are asked for by the keys the module binds.
 */
public final class BrowserManagerInteractor$$InjectAdapter extends Binding<BrowserManagerInteractor> implements MembersInjector<BrowserManagerInteractor> {
  private Binding<RepositoryFactory> repositories;
  private Binding<List<Room>> rooms;
  private Binding<List<Scene>> scenes;
  private Binding<List<UiType>> uiTypes;
  private Binding<List<TypeReportItem>> favoriteTypes;
  private Binding<List<TypeReportItem>> sceneTypes;

  public BrowserManagerInteractor$$InjectAdapter() {
    // The null first argument means there is no provider key. This binding only injects members
    // and never constructs the interactor, whose own constructor asks the application to inject
    // it.
    super(null, "members/com.aldato.appv2.interactor.BrowserManagerInteractor", NOT_SINGLETON, BrowserManagerInteractor.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The adapter's own class loader is handed to the linker to resolve every requested key.
    ClassLoader loader = getClass().getClassLoader();
    repositories = (Binding<RepositoryFactory>) linker.requestBinding("com.aldato.model.RepositoryFactory", BrowserManagerInteractor.class, loader);
    rooms = (Binding<List<Room>>) linker.requestBinding("java.util.List<com.aldato.model.room.Room>", BrowserManagerInteractor.class, loader);
    scenes = (Binding<List<Scene>>) linker.requestBinding("java.util.List<com.aldato.model.scene.Scene>", BrowserManagerInteractor.class, loader);
    uiTypes = (Binding<List<UiType>>) linker.requestBinding("java.util.List<com.aldato.model.typereport.UiType>", BrowserManagerInteractor.class, loader);
    // The @Named qualifier becomes a prefix of the key, which keeps the two List<TypeReportItem>
    // bindings apart.
    favoriteTypes = (Binding<List<TypeReportItem>>) linker.requestBinding("@javax.inject.Named(value=favoriteTypes)/java.util.List<com.aldato.model.typereport.TypeReportItem>", BrowserManagerInteractor.class, loader);
    // This key carries the name "scenes", not "sceneTypes", to match the @Named("scenes") on the
    // interactor's field.
    sceneTypes = (Binding<List<TypeReportItem>>) linker.requestBinding("@javax.inject.Named(value=scenes)/java.util.List<com.aldato.model.typereport.TypeReportItem>", BrowserManagerInteractor.class, loader);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(repositories);
    injectMembersBindings.add(rooms);
    injectMembersBindings.add(scenes);
    injectMembersBindings.add(uiTypes);
    injectMembersBindings.add(favoriteTypes);
    injectMembersBindings.add(sceneTypes);
  }

  @Override
  public void injectMembers(BrowserManagerInteractor object) {
    // Each get() runs at injection time, so the fields receive whatever the linked bindings
    // provide at that moment.
    object.repositories = repositories.get();
    object.rooms = rooms.get();
    object.scenes = scenes.get();
    object.uiTypes = uiTypes.get();
    object.favoriteTypes = favoriteTypes.get();
    object.sceneTypes = sceneTypes.get();
  }
}
