package com.aldato.appv2.ui.fragments.dialog;

import com.aldato.translation.LanguageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger injector for com.aldato.appv2.ui.fragments.dialog.ControllerSettingsDialogFragment
 */
public final class ControllerSettingsDialogFragment$$InjectAdapter extends Binding<ControllerSettingsDialogFragment>
        implements Provider<ControllerSettingsDialogFragment>, MembersInjector<ControllerSettingsDialogFragment> {
    /**
     * Stays null until attach runs. injectMembers depends on that order.
     */
    private Binding<LanguageManager> languageManager;

    public ControllerSettingsDialogFragment$$InjectAdapter() {
        // The false flag means get() builds a new fragment on every call. The second key is the
        // one used for member injection.
        super("com.aldato.appv2.ui.fragments.dialog.ControllerSettingsDialogFragment", "members/com.aldato.appv2.ui.fragments.dialog.ControllerSettingsDialogFragment", false, ControllerSettingsDialogFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        languageManager = (Binding<LanguageManager>)linker.requestBinding("com.aldato.translation.LanguageManager", ControllerSettingsDialogFragment.class, getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies.  Indicate here all the other
     * bindings required by this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Registered only as a members dependency, since the fragment is built with its
        // no-argument constructor.
        injectMembersBindings.add(languageManager);
    }

    /**
     * Returns the binding's provided instance.
     */
    @Override
    public ControllerSettingsDialogFragment get() {
        ControllerSettingsDialogFragment result = new ControllerSettingsDialogFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@literal @}Inject annotated fields in the given instance,
     * plus any in injectable superclasses.
     */
    @Override
    public void injectMembers(ControllerSettingsDialogFragment object) {
        // Throws NullPointerException if attach has not run first.
        object.languageManager = languageManager.get();
    }

}
