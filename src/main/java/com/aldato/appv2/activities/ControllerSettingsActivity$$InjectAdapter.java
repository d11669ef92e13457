/*
 * Dagger binding that builds ControllerSettingsActivity and fills its injected fields. The linker
 * first calls attach, which looks up bindings for the language manager, REST template and
 * preference helper by their class-name keys. getDependencies then reports those three as
 * members-injection dependencies so the linker resolves them too. get creates the activity with
 * its no-argument constructor and passes it to injectMembers, which copies one instance from each
 * binding into the activity's fields. attach must therefore run before get or injectMembers, or
 * the binding fields are still null.
 */
package com.aldato.appv2.activities;

import com.aldato.helper.PreferenceHelper;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for dependency injection.
 */
public final class ControllerSettingsActivity$$InjectAdapter extends Binding<ControllerSettingsActivity> implements Provider<ControllerSettingsActivity>, MembersInjector<ControllerSettingsActivity> {
    private Binding<LanguageManager> languageManager;
    private Binding<ApiV2RestTemplate> restTemplate;
    private Binding<PreferenceHelper> preferenceHelper;

    public ControllerSettingsActivity$$InjectAdapter() {
        // The first key requests instances of the activity and the second requests field injection
        // into an existing one; false marks the binding as not a singleton, so each get call
        // builds a new activity.
        super("com.aldato.appv2.activities.ControllerSettingsActivity", "members/com.aldato.appv2.activities.ControllerSettingsActivity", false, ControllerSettingsActivity.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        languageManager = (Binding<LanguageManager>)linker.requestBinding("com.aldato.translation.LanguageManager", ControllerSettingsActivity.class, getClass().getClassLoader());
        restTemplate = (Binding<ApiV2RestTemplate>)linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", ControllerSettingsActivity.class, getClass().getClassLoader());
        preferenceHelper = (Binding<PreferenceHelper>)linker.requestBinding("com.aldato.helper.PreferenceHelper", ControllerSettingsActivity.class, getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(languageManager);
        injectMembersBindings.add(restTemplate);
        injectMembersBindings.add(preferenceHelper);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ControllerSettingsActivity get() {
        ControllerSettingsActivity result = new ControllerSettingsActivity();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(ControllerSettingsActivity object) {
        object.languageManager = languageManager.get();
        object.restTemplate = restTemplate.get();
        object.preferenceHelper = preferenceHelper.get();
    }
}
