package com.aldato.appv2.ui.adapters;

import com.aldato.translation.LanguageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ClusterControllersAdapter>} implementation which satisfies 
 * dependencies of instances of {@code ClusterControllersAdapter}, and handles
 * Android lifecycle-based dependency injection. 
 */
public final class ClusterControllersAdapter$$InjectAdapter 
    extends Binding<ClusterControllersAdapter> implements MembersInjector<ClusterControllersAdapter>
{

    // Injected Dependencies 
    private Binding<LanguageManager> languageManager; 

    // [ Constructor ] ---------------------------------------
    public ClusterControllersAdapter$$InjectAdapter() 
    { 
        // Binding Proxy Configuration 
        super(null, "members/com.aldato.appv2.ui.adapters.ClusterControllersAdapter", false, ClusterControllersAdapter.class); 
    } 

    // [ Bindings ] ------------------------------------------
    @SuppressWarnings("unchecked") // To silence Binding<Class<?>> casting warning.
	@Override
    public void attach(Linker linker) 
    {
        // These we expect to be provided by some Module with @Provides methods 
        languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", ClusterControllersAdapter.class, getClass().getClassLoader()); 
    } 

    // [ Dependencies ] ----------------------------------------
    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) 
    {
        // This adapter only supports members injection: the provide key is null and there is no
        // get(). ClusterControllersAdapter injects itself in its constructor. languageManager is
        // registered as a members dependency so the linker resolves it before injectMembers
        // assigns the field.
        injectMembersBindings.add(languageManager);
    }

    // [ Methods ] ------------------------------------------------
    @Override 
    public void injectMembers(ClusterControllersAdapter object) 
    {
		// Members injection 
        object.languageManager = languageManager.get(); 
    }

}
