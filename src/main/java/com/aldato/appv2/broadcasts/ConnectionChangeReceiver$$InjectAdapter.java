package com.aldato.appv2.broadcasts;

import com.aldato.helper.ConnectivityHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors, fields and methods.
 */
public final class ConnectionChangeReceiver$$InjectAdapter extends Binding<ConnectionChangeReceiver> implements Provider<ConnectionChangeReceiver>, MembersInjector<ConnectionChangeReceiver> {
    /**
     * Both bindings stay null until attach runs, so get and injectMembers depend on the linker
     * calling attach first.
     */
    private Binding<ConnectivityHelper> connectivityHelper;
    private Binding<EventBus> eventBus;

    public ConnectionChangeReceiver$$InjectAdapter() {
        // The false flag makes this binding not a singleton: each get builds a new receiver.
        super("com.aldato.appv2.broadcasts.ConnectionChangeReceiver", "members/com.aldato.appv2.broadcasts.ConnectionChangeReceiver", false, ConnectionChangeReceiver.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        // Bindings are looked up by fully qualified class name, so moving or renaming either class
        // means changing these strings.
        connectivityHelper = (Binding<ConnectivityHelper>) linker.requestBinding("com.aldato.helper.ConnectivityHelper", ConnectionChangeReceiver.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ConnectionChangeReceiver.class, getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are member-injection dependencies, because the receiver is built with its
        // no-argument constructor.
        injectMembersBindings.add(connectivityHelper);
        injectMembersBindings.add(eventBus);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<ConnectionChangeReceiver>}.
     */
    @Override
    public ConnectionChangeReceiver get() {
        ConnectionChangeReceiver result = new ConnectionChangeReceiver();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code MembersInjector<ConnectionChangeReceiver>}.
     */
    @Override
    public void injectMembers(ConnectionChangeReceiver object) {
        object.connectivityHelper = connectivityHelper.get();
        object.eventBus = eventBus.get();
    }
}
