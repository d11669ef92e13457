/*
 * Dagger members injector for SecurityTask: attach resolves bindings for the type-report
 * repository, the REST template, the language manager, the connectivity helper and WidgetTask's
 * own members. getDependencies registers all five as member-injection dependencies. injectMembers
 * assigns the four provided instances to the task's fields, then hands the object to the
 * superclass injector. attach must come before getDependencies or injectMembers, because the
 * binding fields stay null until it runs.
 */
package com.aldato.appv2.widgetsTask;

import com.aldato.helper.ConnectivityHelper;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding inject adapter that sets members of subclasses of the supported class.
 */
public final class SecurityTask$$InjectAdapter extends Binding<SecurityTask> implements MembersInjector<SecurityTask> {
  private Binding<TypeReportRepository> typeReportRepository;
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<LanguageManager> languageManager;
  private Binding<ConnectivityHelper> connectivityHelper;
  private Binding<WidgetTask> supertype;

  public SecurityTask$$InjectAdapter() {
    // The provide key is null and the singleton flag is false, so this adapter only fills fields
    // of an instance created elsewhere.
    super(null, "members/com.aldato.appv2.widgetsTask.SecurityTask", false, com.aldato.appv2.widgetsTask.SecurityTask.class);
  }

  /** Used internally to link bindings/providers together at run time. */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    typeReportRepository = (Binding<TypeReportRepository>)linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", com.aldato.appv2.widgetsTask.SecurityTask.class, getClass().getClassLoader());
    restTemplate = (Binding<ApiV2RestTemplate>)linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", com.aldato.appv2.widgetsTask.SecurityTask.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>)linker.requestBinding("com.aldato.translation.LanguageManager", com.aldato.appv2.widgetsTask.SecurityTask.class, getClass().getClassLoader());
    connectivityHelper = (Binding<ConnectivityHelper>)linker.requestBinding("com.aldato.helper.ConnectivityHelper", com.aldato.appv2.widgetsTask.SecurityTask.class, getClass().getClassLoader());
    // Requested under the members/ key, so the superclass's injected fields are set by
    // WidgetTask's own adapter.
    supertype = (Binding<WidgetTask>)linker.requestBinding("members/com.aldato.appv2.widgetsTask.WidgetTask", com.aldato.appv2.widgetsTask.SecurityTask.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally to get dependencies at run time. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings, because no constructor argument is injected.
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(connectivityHelper);
    injectMembersBindings.add(supertype);
  }

  /** Injects any {@code @Inject} annotated fields in the given instance, recursively. */
  @Override public void injectMembers(com.aldato.appv2.widgetsTask.SecurityTask object) {
    object.typeReportRepository = typeReportRepository.get();
    object.restTemplate = restTemplate.get();
    object.languageManager = languageManager.get();
    object.connectivityHelper = connectivityHelper.get();
    // Delegating last means WidgetTask's fields are set after this class's four.
    supertype.injectMembers(object);
  }
}
