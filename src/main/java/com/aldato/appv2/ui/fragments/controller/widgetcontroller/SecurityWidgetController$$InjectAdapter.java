/*
 * Wires SecurityWidgetController into the Dagger object graph. attach resolves bindings for the
 * partition repository, the zones repository, the event bus and the BaseWidgetController members.
 * getDependencies reports all four as members-injection dependencies. get builds a controller with
 * its no-arg constructor and then injects it, and injectMembers fills the three fields before
 * handing the object to the superclass binding so inherited fields are set too. attach must run
 * before get or injectMembers, because every binding field stays null until then.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.alarm.ZonesRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between {@link SecurityWidgetController}'s members and the object
 * graph.
 */
public final class SecurityWidgetController$$InjectAdapter extends Binding<SecurityWidgetController> implements Provider<SecurityWidgetController>, MembersInjector<SecurityWidgetController> {

  private Binding<EventBus> eventBus;
  private Binding<PartitionRepository> partitionRepository;
  private Binding<ZonesRepository> zonesRepository;

  private Binding<BaseWidgetController> supertype;

  public SecurityWidgetController$$InjectAdapter() {
    // Registers both the provide key and the members/ key for the controller class; the false flag
    // means get creates a new controller on every call instead of a singleton.
    super("com.aldato.appv2.ui.fragments.controller.widgetcontroller.SecurityWidgetController", "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.SecurityWidgetController", false, SecurityWidgetController.class);
  }

  
  @Override
  public void attach(Linker linker) {
    partitionRepository = (Binding<PartitionRepository>) linker.requestBinding("com.aldato.model.alarm.PartitionRepository", SecurityWidgetController.class, getClass().getClassLoader());
    zonesRepository = (Binding<ZonesRepository>) linker.requestBinding("com.aldato.model.alarm.ZonesRepository", SecurityWidgetController.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SecurityWidgetController.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injector, not for a provider of
    // BaseWidgetController instances, because this adapter only needs the inherited fields filled.
    supertype = (Binding<BaseWidgetController>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.BaseWidgetController", SecurityWidgetController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(partitionRepository);
    injectMembersBindings.add(zonesRepository);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SecurityWidgetController get() {
    SecurityWidgetController result = new SecurityWidgetController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SecurityWidgetController object) {
    object.partitionRepository = partitionRepository.get();
    object.zonesRepository = zonesRepository.get();
    object.eventBus = eventBus.get();
    // The superclass injection runs last, after this class's three fields are assigned.
    supertype.injectMembers(object);
  }

}
