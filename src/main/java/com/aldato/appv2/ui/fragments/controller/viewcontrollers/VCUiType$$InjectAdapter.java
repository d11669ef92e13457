/*
 * Dagger members-injection binding for VCUiType: attach resolves the AssetLoaderHelper binding and
 * the ViewController members binding, getDependencies reports both, and injectMembers sets the
 * field and then delegates to the superclass binding. attach has to run before injectMembers,
 * because both binding fields are still null until then.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import com.aldato.helper.AssetLoaderHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Generated adapter
 */
public final class VCUiType$$InjectAdapter extends Binding<VCUiType> implements
		MembersInjector<VCUiType> {
	private Binding<AssetLoaderHelper> assetLoaderHelper;
	private Binding<ViewController> supertype;

	public VCUiType$$InjectAdapter() {
		// No provide key is passed, so this binding only performs members injection and never
		// constructs a VCUiType; false marks it as non-singleton.
		super(
				null,
				"members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCUiType",
				false, VCUiType.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		assetLoaderHelper = (Binding<AssetLoaderHelper>) linker.requestBinding(
				"com.aldato.helper.AssetLoaderHelper", VCUiType.class,
				getClass().getClassLoader());
		// The extra flags let the superclass members binding resolve even when ViewController
		// declares no injected fields of its own.
		supertype = (Binding<ViewController>) linker.requestBinding(
				"members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.ViewController",
				VCUiType.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(assetLoaderHelper);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(
			VCUiType object) {
		object.assetLoaderHelper = assetLoaderHelper.get();
		// Delegating here also fills ViewController's injected fields; without this call they
		// would stay unset.
		supertype.injectMembers(object);
	}

}
