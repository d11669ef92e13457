/*
 * Dagger 1 members-injection binding for AbsTypesFragment. attach asks the Linker for the EventBus
 * and TypeFaceUtils bindings and for the members binding of BaseFragment. injectMembers fills the
 * two fields and then passes the same object to the BaseFragment binding. The provide key passed
 * to the constructor is null, so this binding can only inject an existing instance and cannot
 * create one.
 */
package com.aldato.appv2.ui.fragments.bm;

import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.util.TypeFaceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

public final class AbsTypesFragment$$InjectAdapter extends Binding<AbsTypesFragment> implements MembersInjector<AbsTypesFragment> {
  private Binding<EventBus> eventBus;
  private Binding<TypeFaceUtils> typeFaceUtils;
  private Binding<BaseFragment> supertype;

  public AbsTypesFragment$$InjectAdapter() {
    super(null, "members/com.aldato.appv2.ui.fragments.bm.AbsTypesFragment", NOT_SINGLETON, AbsTypesFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", AbsTypesFragment.class, getClass().getClassLoader());
    typeFaceUtils = (Binding<TypeFaceUtils>)linker.requestBinding("com.aldato.util.TypeFaceUtils", AbsTypesFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.aldato.appv2.ui.fragments.BaseFragment", AbsTypesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are reported as members-injection dependencies, so the linker resolves them before
    // injectMembers runs. attach must have run first, or these fields are still null.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(typeFaceUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AbsTypesFragment object) {
    object.eventBus = eventBus.get();
    object.typeFaceUtils = typeFaceUtils.get();
    // The subclass fields are set first, then the parent's injection runs on the same object.
    supertype.injectMembers(object);
  }

}
