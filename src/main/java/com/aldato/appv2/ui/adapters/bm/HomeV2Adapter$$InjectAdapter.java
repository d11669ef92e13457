/*
 * Fills the injected fields of HomeV2Adapter through Dagger's runtime binding model. The linker
 * calls attach first, which looks up one binding per injected field by its fully qualified type
 * key, plus a members binding for the FooterRVAdapter superclass. getDependencies then reports all
 * of them, so the graph can check and link them before use. injectMembers runs last: it takes an
 * instance from each binding, stores it in the matching package-visible field, and finally lets
 * the superclass binding inject the inherited fields.
 */
package com.aldato.appv2.ui.adapters.bm;

import com.squareup.picasso.Picasso;
import com.aldato.appv2.ui.adapters.FooterRVAdapter;
import com.aldato.helper.AssetLoaderHelper;
import com.aldato.model.home.HomeV2Repository;
import com.aldato.model.room.RoomRepository;
import com.aldato.model.scene.SceneRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TypeFaceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HomeV2Adapter$$InjectAdapter extends Binding<HomeV2Adapter> implements MembersInjector<HomeV2Adapter> {
    private Binding<TypeFaceUtils> typeFaceUtils;
    private Binding<SceneRepository> sceneRepository;
    private Binding<HomeV2Repository> homeV2Repository;
    private Binding<RoomRepository> roomRepository;
    private Binding<AssetLoaderHelper> assetLoaderHelper;
    private Binding<LanguageManager> languageManager;
    private Binding<Picasso> picasso;
    private Binding<FooterRVAdapter> supertype;

    public HomeV2Adapter$$InjectAdapter() {
        // A null provide key and the "members/" key mean that this binding only injects fields
        // into existing objects and never constructs them. The false flag marks it as not a
        // singleton.
        super(null, "members/com.aldato.appv2.ui.adapters.bm.HomeV2Adapter", false, HomeV2Adapter.class);
    }

    @Override
    public void attach(Linker linker) {
        typeFaceUtils = (Binding<TypeFaceUtils>) linker.requestBinding("com.aldato.util.TypeFaceUtils", HomeV2Adapter.class, getClass().getClassLoader());
        sceneRepository = (Binding<SceneRepository>) linker.requestBinding("com.aldato.model.scene.SceneRepository", HomeV2Adapter.class, getClass().getClassLoader());
        homeV2Repository = (Binding<HomeV2Repository>) linker.requestBinding("com.aldato.model.home.HomeV2Repository", HomeV2Adapter.class, getClass().getClassLoader());
        roomRepository = (Binding<RoomRepository>) linker.requestBinding("com.aldato.model.room.RoomRepository", HomeV2Adapter.class, getClass().getClassLoader());
        assetLoaderHelper = (Binding<AssetLoaderHelper>) linker.requestBinding("com.aldato.helper.AssetLoaderHelper", HomeV2Adapter.class, getClass().getClassLoader());
        languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", HomeV2Adapter.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", HomeV2Adapter.class, getClass().getClassLoader());
        // The superclass is requested by its members key, so only its injected fields are handled
        // here. The two extra arguments relax the usual requirement that the requested class has
        // injections of its own.
        supertype = (Binding<FooterRVAdapter>) linker.requestBinding("members/com.aldato.appv2.ui.adapters.FooterRVAdapter", HomeV2Adapter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into the get set, because none of them
        // is needed to construct the adapter.
        injectMembersBindings.add(typeFaceUtils);
        injectMembersBindings.add(sceneRepository);
        injectMembersBindings.add(homeV2Repository);
        injectMembersBindings.add(roomRepository);
        injectMembersBindings.add(assetLoaderHelper);
        injectMembersBindings.add(languageManager);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(HomeV2Adapter object) {
        object.typeFaceUtils = typeFaceUtils.get();
        object.sceneRepository = sceneRepository.get();
        object.homeV2Repository = homeV2Repository.get();
        object.roomRepository = roomRepository.get();
        object.assetLoaderHelper = assetLoaderHelper.get();
        object.languageManager = languageManager.get();
        object.picasso = picasso.get();
        // Superclass fields are filled after this class's own fields. If the superclass has
        // nothing to inject, this call adds nothing.
        supertype.injectMembers(object);
    }
}
