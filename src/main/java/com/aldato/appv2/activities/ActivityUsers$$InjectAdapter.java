package com.aldato.appv2.activities;

import com.aldato.helper.PreferenceHelper;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A binding from com.aldato.appv2.activities.ActivityUsers to
 * members/com.aldato.appv2.activities.ActivityUsers.
 */
public final class ActivityUsers$$InjectAdapter extends Binding<ActivityUsers> implements
                                                                                       Provider<ActivityUsers>,
                                                                                       MembersInjector<ActivityUsers> {
    private Binding<ApiV2RestTemplate> restTemplate;
    private Binding<PreferenceHelper> preferenceHelper;
    private Binding<ExecutorService> executor;

    public ActivityUsers$$InjectAdapter() {
        // The type name is the provide key and the "members/" form is the members-injection key.
        // false means instances are not singletons.
        super("com.aldato.appv2.activities.ActivityUsers", "members/com.aldato.appv2.activities.ActivityUsers", false,
                ActivityUsers.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their declared dependencies.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Keys are fully qualified class names, so moving or renaming those types means changing
        // these strings.
        this.restTemplate = (Binding<ApiV2RestTemplate>) linker
                .requestBinding("com.aldato.v2.client.ApiV2RestTemplate", ActivityUsers.class,
                        getClass().getClassLoader());
        this.preferenceHelper = (Binding<PreferenceHelper>) linker
                .requestBinding("com.aldato.helper.PreferenceHelper", ActivityUsers.class, getClass().getClassLoader());
        this.executor = (Binding<ExecutorService>) linker
                .requestBinding("java.util.concurrent.ExecutorService", ActivityUsers.class, getClass().getClassLoader());
    }

    /**
     * Used internally to gather the dependencies of a class.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are members bindings only; get() uses the default constructor, which takes no
        // dependencies.
        injectMembersBindings.add(this.restTemplate);
        injectMembersBindings.add(this.preferenceHelper);
        injectMembersBindings.add(this.executor);
    }

    /**
     * Returns a fully constructed instance of ActivityUsers, built with the default constructor
     * and then member-injected.
     */
    @Override
    public ActivityUsers get() {
        ActivityUsers result = new ActivityUsers();
        injectMembers(result);
        return result;
    }

    /** Injects any {@literal @Inject} annotated fields in the given instance.  */
    @Override
    public void injectMembers(ActivityUsers object) {
        // These direct assignments need the fields non-private and in this package.
        object.restTemplate = this.restTemplate.get();
        object.preferenceHelper = this.preferenceHelper.get();
        object.executor = this.executor.get();
    }

}
