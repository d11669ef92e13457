/*
 * Dagger binding that builds ChangePinPasswordDialog and fills its languageManager and
 * preferenceHelper fields. attach resolves both bindings through the Linker and must run first;
 * get and injectMembers read those bindings. get creates a fresh dialog with the no-argument
 * constructor, then injects its members.
 */
package com.aldato.appv2.ui.fragments.dialog;

import com.aldato.helper.PreferenceHelper;
import com.aldato.translation.LanguageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangePinPasswordDialog$$InjectAdapter extends Binding<ChangePinPasswordDialog> implements Provider<ChangePinPasswordDialog>, MembersInjector<ChangePinPasswordDialog> {
  private Binding<LanguageManager> languageManager;
  private Binding<PreferenceHelper> preferenceHelper;

  public ChangePinPasswordDialog$$InjectAdapter() {
    // The first key provides instances and the second injects members. false means no singleton,
    // so each get() returns a new dialog.
    super("com.aldato.appv2.ui.fragments.dialog.ChangePinPasswordDialog", "members/com.aldato.appv2.ui.fragments.dialog.ChangePinPasswordDialog", false, ChangePinPasswordDialog.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The unchecked cast relies on the Linker returning a binding for the named type.
    languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", ChangePinPasswordDialog.class, getClass().getClassLoader());
    preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", ChangePinPasswordDialog.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are registered only as members bindings, because construction needs no
    // arguments.
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(preferenceHelper);
  }

  @Override
  public ChangePinPasswordDialog get() {
    ChangePinPasswordDialog result = new ChangePinPasswordDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangePinPasswordDialog object) {
    // Each field receives whatever its binding's get() returns at injection time.
    object.languageManager = languageManager.get();
    object.preferenceHelper = preferenceHelper.get();
  }

}
