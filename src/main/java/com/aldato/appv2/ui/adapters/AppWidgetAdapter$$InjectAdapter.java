package com.aldato.appv2.ui.adapters;

import com.aldato.translation.LanguageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<AppWidgetAdapter>} implementation which satisfies 
 * dependencies of instances of {@code AppWidgetAdapter}, and handles
 * Android lifecycle-based dependency injection. 
 */
public final class AppWidgetAdapter$$InjectAdapter 
    extends Binding<AppWidgetAdapter> implements MembersInjector<AppWidgetAdapter>
{

    // Injected Dependencies 
    private Binding<LanguageManager> languageManager; 

    // [ Constructor ] ---------------------------------------
    public AppWidgetAdapter$$InjectAdapter() 
    { 
        // Binding Proxy Configuration 
        super(null, "members/com.aldato.appv2.ui.adapters.AppWidgetAdapter", false, AppWidgetAdapter.class); 
    } 

    // [ Bindings ] ------------------------------------------
    @SuppressWarnings("unchecked") // To silence Binding<Class<?>> casting warning.
	@Override
    public void attach(Linker linker) 
    {
        // These we expect to be provided by some Module with @Provides methods 
        languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", AppWidgetAdapter.class, getClass().getClassLoader()); 
    } 

    // [ Dependencies ] ----------------------------------------
    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) 
    {
        // Only members injection is supported: the provide key is null and there is no get(). The
        // adapter is built by hand and injects itself in its constructor. The languageManager
        // binding is registered here so it is resolved before injectMembers runs.
        injectMembersBindings.add(languageManager);
    }

    // [ Methods ] ------------------------------------------------
    @Override 
    public void injectMembers(AppWidgetAdapter object) 
    {
		// Members injection 
        object.languageManager = languageManager.get(); 
    }

}
