/*
 * Supplies WeatherWidgetDialogFragment to Dagger and fills its seven @Inject fields. The
 * constructor registers the binding under the class name as provide key and the "members/" name as
 * members key. attach asks the Linker for one binding per dependency. getDependencies reports all
 * seven as members-injection dependencies so the graph can check them. get builds an instance with
 * the no-argument constructor and passes it to injectMembers, which assigns each field from its
 * binding's get(). attach must run before get or injectMembers, or those calls hit null bindings.
 */
package com.aldato.appv2.ui.fragments.dialog;

import com.squareup.picasso.Picasso;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Binder} which can inject the members of {@link com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment}.
 */
public final class WeatherWidgetDialogFragment$$InjectAdapter 
        extends Binding<com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment>
        implements Provider<com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment>
        , MembersInjector<com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment> {
    
    private Binding<ApiV2RestTemplate> restTemplate;
    private Binding<AttributeValueRepository> attributeValueRepository;
    private Binding<Picasso> picasso;
    private Binding<PreferenceHelper> preferenceHelper;
    private Binding<AttributeHelper> attributeHelper;
    private Binding<LanguageManager> languageManager;
    private Binding<ExecutorService> executor;

    /**
     * Creates a new instance of the injector. This constructor is meant to be called by
     * Dagger.
     */
    public WeatherWidgetDialogFragment$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key, false so that each get()
        // builds a new, non-singleton instance, and the class shown as the requester in linker
        // errors.
        super("com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment", "members/com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment", false, com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.class);
    }

    /**
     * Used internally by Dagger to inject the required dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is the dependency's fully qualified class name, so it only matches a binding
        // registered under that exact name. The fragment class is passed as the requester, and
        // this adapter's class loader is used to load the type.
        this.restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.class, getClass().getClassLoader());
        this.attributeValueRepository = (Binding<AttributeValueRepository>) linker.requestBinding("com.aldato.model.attribute.AttributeValueRepository", com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.class, getClass().getClassLoader());
        this.picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.class, getClass().getClassLoader());
        this.preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.class, getClass().getClassLoader());
        this.attributeHelper = (Binding<AttributeHelper>) linker.requestBinding("com.aldato.helper.AttributeHelper", com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.class, getClass().getClassLoader());
        this.languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.class, getClass().getClassLoader());
        this.executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.class, getClass().getClassLoader());
    }

    /**
     * Used internally to obtain dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing is added to getBindings, because the fragment is built with its no-argument
        // constructor and all seven dependencies reach it through fields.
        injectMembersBindings.add(restTemplate);
        injectMembersBindings.add(attributeValueRepository);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(preferenceHelper);
        injectMembersBindings.add(attributeHelper);
        injectMembersBindings.add(languageManager);
        injectMembersBindings.add(executor);
    }

    /**
     * Returns a fully-injected instance of {@link com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment}.
     * @return a fully-injected instance of {@link com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment}.
     */
    @Override
    public com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment get() {
        // The fragment has no constructor injection, so the plain constructor is used and the
        // fields are filled afterwards by injectMembers.
        com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment result = new com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects members into {@code object}.
     * @param object object to inject
     */
    @Override
    public void injectMembers(com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment object) {
        // The fields are assigned in declaration order. Each get() returns whatever its bound
        // provider supplies, and a binding that fails stops the remaining assignments.
        object.restTemplate = restTemplate.get();
        object.attributeValueRepository = attributeValueRepository.get();
        object.picasso = picasso.get();
        object.preferenceHelper = preferenceHelper.get();
        object.attributeHelper = attributeHelper.get();
        object.languageManager = languageManager.get();
        object.executor = executor.get();
    }

}
