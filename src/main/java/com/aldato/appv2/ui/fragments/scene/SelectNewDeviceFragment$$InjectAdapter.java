/*
 * Builds and fills SelectNewDeviceFragment for the dependency graph. attach asks the Linker for
 * one binding per injected field, keyed by type name, plus a members binding for BaseFragment.
 * getDependencies then reports all of them as members-injection dependencies. get creates the
 * fragment with its no-argument constructor and hands it to injectMembers. injectMembers copies
 * each binding's value into the matching field and lets the BaseFragment binding fill the
 * inherited fields. attach must run before get or injectMembers, since every binding field is null
 * until then.
 */
package com.aldato.appv2.ui.fragments.scene;

import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.util.TypeFaceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class SelectNewDeviceFragment$$InjectAdapter extends Binding<SelectNewDeviceFragment>
    implements Provider<SelectNewDeviceFragment>, MembersInjector<SelectNewDeviceFragment> {
  private Binding<TypeReportRepository> typeReportRepository;
  private Binding<SceneRepository> sceneRepository;
  private Binding<AttributeRepository> attributeRepository;
  private Binding<AttributeValueRepository> attributeValueRepository;
  private Binding<ExecutorService> executor;
  private Binding<List<TypeReportItem>> scenesTypes;
  private Binding<TypeFaceUtils> typeFaceUtils;
  /**
   * Injects the members declared on BaseFragment and is applied after this class's own fields.
   */
  private Binding<BaseFragment> supertype;

  public SelectNewDeviceFragment$$InjectAdapter() {
    // The first key provides a new instance and the second injects members into an existing one;
    // the false flag marks the binding as not a singleton, so each get() builds a fresh fragment.
    super("com.aldato.appv2.ui.fragments.scene.SelectNewDeviceFragment", "members/com.aldato.appv2.ui.fragments.scene.SelectNewDeviceFragment", false, SelectNewDeviceFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", SelectNewDeviceFragment.class, getClass().getClassLoader());
    sceneRepository = (Binding<SceneRepository>) linker.requestBinding("com.aldato.model.scene.SceneRepository", SelectNewDeviceFragment.class, getClass().getClassLoader());
    attributeRepository = (Binding<AttributeRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeRepository", SelectNewDeviceFragment.class, getClass().getClassLoader());
    attributeValueRepository = (Binding<AttributeValueRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeValueRepository", SelectNewDeviceFragment.class, getClass().getClassLoader());
    executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", SelectNewDeviceFragment.class, getClass().getClassLoader());
    // The key carries the Named("scenes") qualifier, so this list binding is separate from any
    // unqualified List of TypeReportItem.
    scenesTypes = (Binding<List<TypeReportItem>>) linker.requestBinding("@javax.inject.Named(value=scenes)/java.util.List<com.aldato.model.typereport.TypeReportItem>", SelectNewDeviceFragment.class, getClass().getClassLoader());
    typeFaceUtils = (Binding<TypeFaceUtils>) linker.requestBinding("com.aldato.util.TypeFaceUtils", SelectNewDeviceFragment.class, getClass().getClassLoader());
    // Requested by its members key, so BaseFragment is only injected through this binding and
    // never constructed by it.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.BaseFragment", SelectNewDeviceFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is reported as a members-injection dependency; none is added to getBindings.
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(sceneRepository);
    injectMembersBindings.add(attributeRepository);
    injectMembersBindings.add(attributeValueRepository);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(scenesTypes);
    injectMembersBindings.add(typeFaceUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SelectNewDeviceFragment get() {
    // Uses the fragment's no-argument constructor; nothing is injected through a constructor.
    SelectNewDeviceFragment result = new SelectNewDeviceFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SelectNewDeviceFragment object) {
    object.typeReportRepository = typeReportRepository.get();
    object.sceneRepository = sceneRepository.get();
    object.attributeRepository = attributeRepository.get();
    object.attributeValueRepository = attributeValueRepository.get();
    object.executor = executor.get();
    object.scenesTypes = scenesTypes.get();
    object.typeFaceUtils = typeFaceUtils.get();
    // Superclass fields are filled last, after the seven fields declared on the fragment itself.
    supertype.injectMembers(object);
  }
}
