/*
 * Dagger 1 binding that both creates and injects FavoritesFragment. get builds an instance with
 * the no-argument constructor and runs injectMembers. injectMembers sets types from the
 * List<TypeReportItem> binding qualified @Named("favoriteTypes"), then passes the object to the
 * AbsTypesFragment members binding, which fills eventBus and typeFaceUtils and continues to
 * BaseFragment. attach must run before get or injectMembers, because both read the bindings it
 * stores.
 */
package com.aldato.appv2.ui.fragments.bm;

import com.aldato.model.typereport.TypeReportItem;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class FavoritesFragment$$InjectAdapter extends Binding<FavoritesFragment> implements Provider<FavoritesFragment>, MembersInjector<FavoritesFragment> {
  private Binding<List<TypeReportItem>> types;
  private Binding<AbsTypesFragment> supertype;

  public FavoritesFragment$$InjectAdapter() {
    // Registered under both the provide key and the members key, and not a singleton, so each get
    // returns a new fragment.
    super("com.aldato.appv2.ui.fragments.bm.FavoritesFragment", "members/com.aldato.appv2.ui.fragments.bm.FavoritesFragment", NOT_SINGLETON, FavoritesFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    types = (Binding<List<TypeReportItem>>)linker.requestBinding("@javax.inject.Named(value=favoriteTypes)/java.util.List<com.aldato.model.typereport.TypeReportItem>", FavoritesFragment.class, getClass().getClassLoader());
    supertype = (Binding<AbsTypesFragment>)linker.requestBinding("members/com.aldato.appv2.ui.fragments.bm.AbsTypesFragment", FavoritesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(types);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FavoritesFragment get() {
    FavoritesFragment result = new FavoritesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FavoritesFragment object) {
    object.types = types.get();
    supertype.injectMembers(object);
  }

}
