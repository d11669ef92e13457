/*
 * Provides Dagger members injection for TypesAdapter. attach asks the linker for bindings of the
 * asset loader, the UiType list, the language manager and the FooterRVAdapter members binding.
 * getDependencies reports all four as members-injection dependencies. injectMembers copies each
 * binding's value into the adapter's fields, then runs the supertype binding. attach must run
 * before the other methods, because the binding fields stay null until then.
 */
package com.aldato.appv2.ui.adapters.bm;

import com.aldato.appv2.ui.adapters.FooterRVAdapter;
import com.aldato.helper.AssetLoaderHelper;
import com.aldato.model.typereport.UiType;
import com.aldato.translation.LanguageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

public final class TypesAdapter$$InjectAdapter extends Binding<TypesAdapter>
        implements MembersInjector<TypesAdapter> {
    private Binding<AssetLoaderHelper> assetLoaderHelper;
    private Binding<List<UiType>> uiTypes;
    private Binding<LanguageManager> languageManager;
    private Binding<FooterRVAdapter> supertype;

    public TypesAdapter$$InjectAdapter() {
        // A null provide key and a "members/" key make this binding inject fields only; it never
        // constructs a TypesAdapter.
        super(null, "members/com.aldato.appv2.ui.adapters.bm.TypesAdapter", false, TypesAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        assetLoaderHelper = (Binding<AssetLoaderHelper>) linker.requestBinding(
                "com.aldato.helper.AssetLoaderHelper", TypesAdapter.class,
                getClass().getClassLoader());
        uiTypes = (Binding<List<UiType>>) linker.requestBinding("java.util.List<com.aldato.model.typereport.UiType>",
                TypesAdapter.class, getClass().getClassLoader());
        languageManager = (Binding<LanguageManager>) linker.requestBinding(
                "com.aldato.translation.LanguageManager", TypesAdapter.class,
                getClass().getClassLoader());
        // The extra flags let the superclass binding resolve even when FooterRVAdapter declares no
        // injected members.
        supertype = (Binding<FooterRVAdapter>) linker.requestBinding("members/com.aldato.appv2.ui.adapters.FooterRVAdapter", TypesAdapter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(assetLoaderHelper);
        injectMembersBindings.add(uiTypes);
        injectMembersBindings.add(languageManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(TypesAdapter object) {
        object.assetLoaderHelper = assetLoaderHelper.get();
        object.uiTypes = uiTypes.get();
        object.languageManager = languageManager.get();
        // Inherited members are injected after this class's own fields.
        supertype.injectMembers(object);
    }
}
