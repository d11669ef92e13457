package com.aldato.appv2.tv.status;

import com.aldato.helper.AttributeHelper;
import com.aldato.model.typereport.TypeReportRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<TvStatusActivity>} implementation which satisfies 
 * dependencies of instances of {@code TvStatusActivity}, and handles Android 
 * lifecycle-based dependency injection. 
 */
public final class TvStatusActivity$$InjectAdapter 
    extends Binding<TvStatusActivity> implements Provider<TvStatusActivity>, MembersInjector<TvStatusActivity>
{

    // Injected Dependencies 
    private Binding<TypeReportRepository> typeReportRepository; 
    private Binding<AttributeHelper> attributeHelper; 

    // [ Constructor ] ---------------------------------------
    public TvStatusActivity$$InjectAdapter() 
    { 
        // Binding Proxy Configuration 
        super("com.aldato.appv2.tv.status.TvStatusActivity", "members/com.aldato.appv2.tv.status.TvStatusActivity", false, TvStatusActivity.class); 
    } 

    // [ Bindings ] ------------------------------------------
    @SuppressWarnings("unchecked") // To silence Binding<Class<?>> casting warning.
	@Override
    public void attach(Linker linker) 
    {
        // These we expect to be provided by some Module with @Provides methods 
        typeReportRepository = (Binding<TypeReportRepository>) linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", TvStatusActivity.class, getClass().getClassLoader()); 
        // The binding keys are fully qualified type names. Each must match the key a module
        // provides for that type.
        attributeHelper = (Binding<AttributeHelper>) linker.requestBinding("com.aldato.helper.AttributeHelper", TvStatusActivity.class, getClass().getClassLoader()); 
    } 

    // [ Dependencies ] ----------------------------------------
    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) 
    {
        // Both fields are listed as members-injection dependencies because they are assigned to
        // fields, not passed to a constructor.
        injectMembersBindings.add(typeReportRepository);
        injectMembersBindings.add(attributeHelper);
    }

    // [ Methods ] ------------------------------------------------
    @Override 
    public TvStatusActivity get() 
    {
        // Create instance with Constructor 
        TvStatusActivity result = new TvStatusActivity(); 

        // Inject any members 
        injectMembers(result); 
        // get() builds the activity with its no-arg constructor and then fills its fields.
        // Activities the system creates do not pass through here, so onCreate injects them
        // separately.
        return result; 
    } 

    @Override 
    public void injectMembers(TvStatusActivity object) 
    {
		// Members injection 
        object.typeReportRepository = typeReportRepository.get(); 
        object.attributeHelper = attributeHelper.get(); 
    }

}
