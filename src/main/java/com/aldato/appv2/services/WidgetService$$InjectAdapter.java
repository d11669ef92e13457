/*
 * Lets the dependency-injection library create and populate WidgetService objects. The adapter
 * resolves one binding for each of the seven injected fields in attach, reports them as
 * members-injection dependencies in getDependencies, and then copies each binding's value into the
 * matching field in injectMembers. get builds a new WidgetService with the no-argument constructor
 * and fills it through injectMembers. attach has to run before get or injectMembers, because until
 * then every binding field is null.
 */
package com.aldato.appv2.services;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class WidgetService$$InjectAdapter extends Binding<WidgetService> implements Provider<WidgetService>, MembersInjector<WidgetService> {
  private Binding<TypeReportRepository> typeReportRepository;
  private Binding<AttributeValueRepository> attributeValueRepository;
  private Binding<ThermostatRepository> thermostatRepository;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<PartitionRepository> partitionRepository;
  private Binding<LanguageManager> languageManager;
  private Binding<EventBus> eventBus;

  public WidgetService$$InjectAdapter() {
    // The keys are the provide key and the members key for WidgetService; false marks the binding
    // as not a singleton, so each call to get returns a new instance.
    super("com.aldato.appv2.services.WidgetService", "members/com.aldato.appv2.services.WidgetService", false, WidgetService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each dependency is requested by its fully qualified class name as the key, with
    // WidgetService recorded as the class that needs it. The linker returns an untyped Binding, so
    // every result is cast to the expected type.
    typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", WidgetService.class, getClass().getClassLoader());
    attributeValueRepository = (Binding<AttributeValueRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeValueRepository", WidgetService.class, getClass().getClassLoader());
    thermostatRepository = (Binding<ThermostatRepository>) linker.requestBinding("com.aldato.model.thermostat.ThermostatRepository", WidgetService.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", WidgetService.class, getClass().getClassLoader());
    partitionRepository = (Binding<PartitionRepository>) linker.requestBinding("com.aldato.model.alarm.PartitionRepository", WidgetService.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", WidgetService.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", WidgetService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings are listed as members-injection dependencies and none as a get
    // dependency, because WidgetService takes nothing through its constructor.
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(attributeValueRepository);
    injectMembersBindings.add(thermostatRepository);
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(partitionRepository);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(eventBus);
  }

  @Override
  public WidgetService get() {
    // The object is created with the plain constructor and then filled, so the fields are not set
    // while the constructor runs.
    WidgetService result = new WidgetService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WidgetService object) {
    // The fields are assigned directly, which needs them to be package-private in WidgetService.
    object.typeReportRepository = typeReportRepository.get();
    object.attributeValueRepository = attributeValueRepository.get();
    object.thermostatRepository = thermostatRepository.get();
    object.preferenceHelper = preferenceHelper.get();
    object.partitionRepository = partitionRepository.get();
    object.languageManager = languageManager.get();
    object.eventBus = eventBus.get();
  }
}
