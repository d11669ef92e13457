/*
 * Injects BaseWidgetConfigActivity for Dagger: it fills the activity's own ConnectivityHelper
 * field and then hands the instance to the members binding of BaseWidgetActivity for the inherited
 * fields. The linker must call attach first, because both binding fields stay null until then, and
 * getDependencies and injectMembers read them.
 */
package com.aldato.appv2.activities;

import com.aldato.helper.ConnectivityHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link com.aldato.appv2.activities.BaseWidgetConfigActivity}
 */
public final class BaseWidgetConfigActivity$$InjectAdapter extends Binding<BaseWidgetConfigActivity> implements MembersInjector<BaseWidgetConfigActivity>
{
    private Binding<ConnectivityHelper> connectivityHelper;
    private Binding<BaseWidgetActivity> supertype;

    public BaseWidgetConfigActivity$$InjectAdapter()
    {
        // The key starts with "members/", so this binding only injects fields into an existing
        // instance and never builds one itself.
        super(null, "members/com.aldato.appv2.activities.BaseWidgetConfigActivity", false, BaseWidgetConfigActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker)
    {
        connectivityHelper = (Binding<ConnectivityHelper>) linker.requestBinding("com.aldato.helper.ConnectivityHelper", BaseWidgetConfigActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseWidgetActivity>) linker.requestBinding("members/com.aldato.appv2.activities.BaseWidgetActivity", BaseWidgetConfigActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(connectivityHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(BaseWidgetConfigActivity object)
    {
        // The subclass field is set first, then the supertype binding fills the fields declared
        // higher up the hierarchy.
        object.connectivityHelper = connectivityHelper.get();
        supertype.injectMembers(object);
    }
}
