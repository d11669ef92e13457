/*
 * Supplies WeatherWidgetController instances to Dagger and fills their @Inject fields. attach must
 * run first to resolve the two helper bindings and the BaseWidgetController members binding; get
 * and injectMembers then read from them, and would throw a NullPointerException if called before
 * attach.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import com.aldato.helper.AttributeHelper;
import com.aldato.helper.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WeatherWidgetController$$InjectAdapter extends Binding<WeatherWidgetController> implements Provider<WeatherWidgetController>, MembersInjector<WeatherWidgetController> {
    private Binding<AttributeHelper> attributeHelper;
    private Binding<PreferenceHelper> preferenceHelper;
    private Binding<BaseWidgetController> supertype;

    public WeatherWidgetController$$InjectAdapter() {
        // The first key is used to provide instances and the "members/" key to inject into
        // existing ones; false marks the binding as not a singleton, so each get() builds a new
        // controller.
        super("com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController", "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController", false, WeatherWidgetController.class);
    }

    @Override
    public void attach(Linker linker) {
        this.attributeHelper = (Binding<AttributeHelper>) linker.requestBinding("com.aldato.helper.AttributeHelper", WeatherWidgetController.class, getClass().getClassLoader());
        this.preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.aldato.helper.PreferenceHelper", WeatherWidgetController.class, getClass().getClassLoader());
        // The base class is requested by its members key, so its own field injection is reused;
        // the flag after the class loader is false, so the base class is not required to declare
        // injections.
        this.supertype = (Binding<BaseWidgetController>) linker.requestBinding("members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.BaseWidgetController", WeatherWidgetController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the member set and none into getBindings, since construction uses the
        // no-argument constructor and takes no dependencies.
        injectMembersBindings.add(this.attributeHelper);
        injectMembersBindings.add(this.preferenceHelper);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public WeatherWidgetController get() {
        WeatherWidgetController result = new WeatherWidgetController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(WeatherWidgetController object) {
        // Subclass fields are filled first, then the base class's fields, so everything is set
        // once this call returns.
        object.attributeHelper = this.attributeHelper.get();
        object.preferenceHelper = this.preferenceHelper.get();
        this.supertype.injectMembers(object);
    }
}
