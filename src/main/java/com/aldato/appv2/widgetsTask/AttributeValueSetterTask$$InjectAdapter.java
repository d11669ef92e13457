/*
 * Dagger members injector for AttributeValueSetterTask: attach resolves bindings for the two
 * repositories and for WidgetTask's members, getDependencies reports them to the graph, and
 * injectMembers copies the provided instances into the task's fields before delegating to the
 * WidgetTask binding. attach must run before the other two methods, because until then all three
 * binding fields are null.
 */
package com.aldato.appv2.widgetsTask;

import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.typereport.TypeReportRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding inject adapter that sets members of subclasses of the supported class.
 */
public final class AttributeValueSetterTask$$InjectAdapter extends Binding<AttributeValueSetterTask> implements MembersInjector<AttributeValueSetterTask> {
  private Binding<AttributeRepository> attributeRepository;
  private Binding<TypeReportRepository> typeReportRepository;
  private Binding<WidgetTask> supertype;

  public AttributeValueSetterTask$$InjectAdapter() {
    // The provide key is null and the singleton flag is false, so this binding only fills fields
    // of an instance created elsewhere and never constructs one.
    super(null, "members/com.aldato.appv2.widgetsTask.AttributeValueSetterTask", false, com.aldato.appv2.widgetsTask.AttributeValueSetterTask.class);
  }

  /** Used internally to link bindings/providers together at run time. */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    attributeRepository = (Binding<AttributeRepository>)linker.requestBinding("com.aldato.model.attribute.AttributeRepository", com.aldato.appv2.widgetsTask.AttributeValueSetterTask.class, getClass().getClassLoader());
    typeReportRepository = (Binding<TypeReportRepository>)linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", com.aldato.appv2.widgetsTask.AttributeValueSetterTask.class, getClass().getClassLoader());
    // The members/ key asks for WidgetTask's member injector rather than a provider, so superclass
    // fields are set by that class's own adapter.
    supertype = (Binding<WidgetTask>)linker.requestBinding("members/com.aldato.appv2.widgetsTask.WidgetTask", com.aldato.appv2.widgetsTask.AttributeValueSetterTask.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally to get dependencies at run time. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings and getBindings stays untouched, since no binding is
    // needed to construct the object.
    injectMembersBindings.add(attributeRepository);
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(supertype);
  }

  /** Injects any {@code @Inject} annotated fields in the given instance, recursively. */
  @Override public void injectMembers(com.aldato.appv2.widgetsTask.AttributeValueSetterTask object) {
    object.attributeRepository = attributeRepository.get();
    object.typeReportRepository = typeReportRepository.get();
    // Superclass fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }
}
