package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.thermostat.ThermostatRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@code ThermosWdigetController}: provides instances and
 * injects its {@literal @}{@code Inject} annotated members.
 *
 * Generated code.
 */
public final class ThermosWdigetController$$InjectAdapter extends Binding<ThermosWdigetController>
    implements Provider<ThermosWdigetController>, MembersInjector<ThermosWdigetController> {
  private Binding<ThermostatRepository> thermostatRepository;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<BaseWidgetController> supertype;

  public ThermosWdigetController$$InjectAdapter() {
    // Provider key, then members key, then false so that get() builds a new instance on every
    // call.
    super("com.aldato.appv2.ui.fragments.controller.widgetcontroller.ThermosWdigetController", "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.ThermosWdigetController", false, ThermosWdigetController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    thermostatRepository = (Binding<ThermostatRepository>) linker.requestBinding("com.aldato.model.thermostat.ThermostatRepository", ThermosWdigetController.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", ThermosWdigetController.class, getClass().getClassLoader());
    // Members-only binding for the base class, so the base class's injected fields are filled as
    // well.
    supertype = (Binding<BaseWidgetController>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.BaseWidgetController", ThermosWdigetController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve the set of bindings this Binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a members-injection one. The class itself is built with its no-argument
    // constructor.
    injectMembersBindings.add(thermostatRepository);
    injectMembersBindings.add(preferenceHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of {@code ThermosWdigetController}.
   */
  @Override
  public ThermosWdigetController get() {
    ThermosWdigetController result = new ThermosWdigetController();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the
   * given instance, and the superclass injectable members.
   */
  @Override
  public void injectMembers(ThermosWdigetController object) {
    // attach must have run first, or these bindings are null. This class's own fields are set
    // before the base class members.
    object.thermostatRepository = thermostatRepository.get();
    object.preferenceHelper = preferenceHelper.get();
    supertype.injectMembers(object);
  }
}
