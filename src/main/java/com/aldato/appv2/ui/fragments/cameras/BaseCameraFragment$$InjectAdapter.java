/*
 * Fills the three injected fields of BaseCameraFragment and then hands the same object to
 * BaseTypesFragment's member injection, using Dagger's Binding and Linker API. attach must run
 * first to resolve the four bindings by key. getDependencies then reports them as
 * members-injection dependencies, and injectMembers copies each binding's instance into the
 * fragment.
 */
package com.aldato.appv2.ui.fragments.cameras;

import com.squareup.picasso.Picasso;
import com.aldato.appv2.ui.fragments.vcmenu.BaseTypesFragment;
import com.aldato.model.camera.CameraRepository;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseCameraFragment$$InjectAdapter extends Binding<BaseCameraFragment>
    implements MembersInjector<BaseCameraFragment> {
  private Binding<CameraRepository> cameraRepository;
  private Binding<ApiV2RestTemplate> restTemplate;
  private Binding<Picasso> picasso;
  private Binding<BaseTypesFragment> supertype;

  public BaseCameraFragment$$InjectAdapter() {
    // The null provide key and the members/ key register this as a members-only binding: it
    // injects existing fragments instead of constructing them, and false marks it as not a
    // singleton.
    super(null, "members/com.aldato.appv2.ui.fragments.cameras.BaseCameraFragment", false, BaseCameraFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    cameraRepository = (Binding<CameraRepository>) linker.requestBinding("com.aldato.model.camera.CameraRepository", BaseCameraFragment.class, getClass().getClassLoader());
    restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", BaseCameraFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BaseCameraFragment.class, getClass().getClassLoader());
    // The members/ prefix makes this key name BaseTypesFragment's field injector rather than a
    // provider of BaseTypesFragment instances.
    supertype = (Binding<BaseTypesFragment>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.vcmenu.BaseTypesFragment", BaseCameraFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cameraRepository);
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseCameraFragment object) {
    object.cameraRepository = cameraRepository.get();
    object.restTemplate = restTemplate.get();
    object.picasso = picasso.get();
    // Without this call the fields that BaseCameraFragment inherits from BaseTypesFragment would
    // stay unset.
    supertype.injectMembers(object);
  }
}
