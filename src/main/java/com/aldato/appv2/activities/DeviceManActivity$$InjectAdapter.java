/*
 * Dagger binding that builds and fills a DeviceManActivity. attach asks the linker for the
 * ApiV2RestTemplate binding, getDependencies reports it as a members-injection dependency, and
 * injectMembers copies its current value into the activity's restTemplate field. get creates a new
 * activity and injects it. attach must run first, since the restTemplate binding stays null until
 * then.
 */
package com.aldato.appv2.activities;

import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceManActivity$$InjectAdapter extends Binding<DeviceManActivity>
		implements Provider<DeviceManActivity>, MembersInjector<DeviceManActivity> {
	private Binding<ApiV2RestTemplate> restTemplate;

	public DeviceManActivity$$InjectAdapter() {
		// The false flag marks this binding as not a singleton, so each get call builds a new
		// activity.
		super("com.aldato.appv2.activities.DeviceManActivity", "members/com.aldato.appv2.activities.DeviceManActivity", false,
				DeviceManActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		restTemplate = (Binding<ApiV2RestTemplate>) linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate",
				DeviceManActivity.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(restTemplate);
	}

	@Override
	public DeviceManActivity get() {
		DeviceManActivity result = new DeviceManActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(DeviceManActivity object) {
		object.restTemplate = restTemplate.get();
	}

}
