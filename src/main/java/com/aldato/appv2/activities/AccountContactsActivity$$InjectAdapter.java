/*
 * Dagger binding for the contacts activity. attach looks up the three dependency bindings by fully
 * qualified type name, getDependencies reports them as members-injection dependencies, and
 * injectMembers copies each resolved value into the activity's package-visible fields. attach must
 * run before get or injectMembers, because the binding fields stay null until then.
 */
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
 * Dagger binding that creates {@code AccountContactsActivity} instances and injects their annotated fields.
 */
public final class AccountContactsActivity$$InjectAdapter extends Binding<AccountContactsActivity>
		implements
			Provider<AccountContactsActivity>,
			MembersInjector<AccountContactsActivity> {
	private Binding<ApiV2RestTemplate> restTemplate;
	private Binding<PreferenceHelper> preferenceHelper;
	private Binding<ExecutorService> executor;

	public AccountContactsActivity$$InjectAdapter() {
		// The false flag marks this binding as not a singleton, so each get call constructs a
		// fresh activity.
		super("com.aldato.appv2.activities.AccountContactsActivity", "members/com.aldato.appv2.activities.AccountContactsActivity", false, AccountContactsActivity.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		// Each request uses this adapter's class loader and names the activity as the requester.
		restTemplate = (Binding<ApiV2RestTemplate>)linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", AccountContactsActivity.class, getClass().getClassLoader());
		preferenceHelper = (Binding<PreferenceHelper>)linker.requestBinding("com.aldato.helper.PreferenceHelper", AccountContactsActivity.class, getClass().getClassLoader());
		executor = (Binding<ExecutorService>)linker.requestBinding("java.util.concurrent.ExecutorService", AccountContactsActivity.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(restTemplate);
		injectMembersBindings.add(preferenceHelper);
		injectMembersBindings.add(executor);
	}

	@Override
	public AccountContactsActivity get() {
		AccountContactsActivity result = new AccountContactsActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(AccountContactsActivity object) {
		object.restTemplate = restTemplate.get();
		object.preferenceHelper = preferenceHelper.get();
		object.executor = executor.get();
	}

}
