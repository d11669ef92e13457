/*
 * Builds and fills ActionIntentService instances for Dagger's linker-based object graph. The
 * linker calls attach first, which resolves one binding for each injected repository or manager.
 * getDependencies then reports those bindings as members-injection dependencies. Finally, get or
 * injectMembers reads each binding to set the service's package-visible fields.
 */
package com.aldato.appv2.services;

import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.alarm.ZonesRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injector for {@code ActionIntentService}.
 */
public final class ActionIntentService$$InjectAdapter extends Binding<ActionIntentService> implements Provider<ActionIntentService>,
    MembersInjector<ActionIntentService> {
  /**
   * Each field holds the resolved binding for one injected service field; all stay null until
   * attach runs, so calling get or injectMembers before attach would throw a NullPointerException.
   */
  private Binding<AttributeValueRepository> attributeValueRepository;
  private Binding<SceneRepository> sceneRepository;
  private Binding<TypeReportRepository> typeReportRepository;
  private Binding<PartitionRepository> partitionRepository;
  private Binding<LanguageManager> languageManager;
  private Binding<ZonesRepository> zonesRepository;

  public ActionIntentService$$InjectAdapter() {
    // The first key is the provider key and the second, prefixed with members/, is the key for
    // field injection alone; NOT_SINGLETON means each get builds a fresh service.
    super("com.aldato.appv2.services.ActionIntentService", "members/com.aldato.appv2.services.ActionIntentService", NOT_SINGLETON, ActionIntentService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified class name through this adapter's class loader;
    // the unchecked cast narrows the wildcard-typed binding that requestBinding returns.
    attributeValueRepository = (Binding<AttributeValueRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeValueRepository", ActionIntentService.class, getClass().getClassLoader());
    sceneRepository = (Binding<SceneRepository>) linker.requestBinding("com.aldato.model.scene.SceneRepository", ActionIntentService.class, getClass().getClassLoader());
    typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", ActionIntentService.class, getClass().getClassLoader());
    partitionRepository = (Binding<PartitionRepository>) linker.requestBinding("com.aldato.model.alarm.PartitionRepository", ActionIntentService.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", ActionIntentService.class, getClass().getClassLoader());
    zonesRepository = (Binding<ZonesRepository>) linker.requestBinding("com.aldato.model.alarm.ZonesRepository", ActionIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set and none into the get set, because the service is built with
    // its no-argument constructor and receives them only through field assignment.
    injectMembersBindings.add(attributeValueRepository);
    injectMembersBindings.add(sceneRepository);
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(partitionRepository);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(zonesRepository);
  }

  @Override
  public ActionIntentService get() {
    ActionIntentService result = new ActionIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActionIntentService object) {
    // Each get on a binding defers to that binding, so whether a dependency is shared or new is
    // decided by its own binding, not by this adapter.
    object.attributeValueRepository = attributeValueRepository.get();
    object.sceneRepository = sceneRepository.get();
    object.typeReportRepository = typeReportRepository.get();
    object.partitionRepository = partitionRepository.get();
    object.languageManager = languageManager.get();
    object.zonesRepository = zonesRepository.get();
  }
}
