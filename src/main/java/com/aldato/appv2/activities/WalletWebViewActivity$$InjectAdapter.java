/*
 * Dagger binding that builds WalletWebViewActivity instances and fills their four injected fields.
 * The linker calls attach to look up a binding by key for each of the language manager,
 * connectivity helper, executor service and remote cookie helper. getDependencies reports those
 * bindings as members-injection dependencies, and get or injectMembers then copies each binding's
 * value into the activity's package-visible fields. attach must run before injectMembers, because
 * the binding fields stay null until then.
 */
package com.aldato.appv2.activities;

import com.aldato.helper.ConnectivityHelper;
import com.aldato.translation.LanguageManager;
import com.aldato.util.RemoteCookieUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class WalletWebViewActivity$$InjectAdapter extends Binding<WalletWebViewActivity> implements Provider<WalletWebViewActivity>, MembersInjector<WalletWebViewActivity> {
  private Binding<LanguageManager> languageManager;
  private Binding<ConnectivityHelper> connectivityHelper;
  private Binding<ExecutorService> executor;
  private Binding<RemoteCookieUtil> remoteCookieUtil;

  public WalletWebViewActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix; false
    // marks the binding as not a singleton, so each get call builds a new activity.
    super("com.aldato.appv2.activities.WalletWebViewActivity", "members/com.aldato.appv2.activities.WalletWebViewActivity", false, WalletWebViewActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", WalletWebViewActivity.class, getClass().getClassLoader());
    connectivityHelper = (Binding<ConnectivityHelper>) linker.requestBinding("com.aldato.helper.ConnectivityHelper", WalletWebViewActivity.class, getClass().getClassLoader());
    executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", WalletWebViewActivity.class, getClass().getClassLoader());
    remoteCookieUtil = (Binding<RemoteCookieUtil>) linker.requestBinding("com.aldato.util.RemoteCookieUtil", WalletWebViewActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go only into the members set, because the activity is built with its no-argument
    // constructor and needs nothing at construction time.
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(connectivityHelper);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(remoteCookieUtil);
  }

  @Override
  public WalletWebViewActivity get() {
    WalletWebViewActivity result = new WalletWebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WalletWebViewActivity object) {
    object.languageManager = languageManager.get();
    object.connectivityHelper = connectivityHelper.get();
    object.executor = executor.get();
    object.remoteCookieUtil = remoteCookieUtil.get();
  }

}
