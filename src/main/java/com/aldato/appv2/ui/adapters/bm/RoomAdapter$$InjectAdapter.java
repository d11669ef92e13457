package com.aldato.appv2.ui.adapters.bm;

import com.squareup.picasso.Picasso;
import com.aldato.appv2.ui.adapters.FooterRVAdapter;
import com.aldato.model.room.Room;
import com.aldato.translation.LanguageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

/**
 * A manifest of {@code @Inject}-annotated constructors and fields.
 */
public final class RoomAdapter$$InjectAdapter extends Binding<RoomAdapter> implements MembersInjector<RoomAdapter> {
  private Binding<List<Room>> rooms;
  private Binding<LanguageManager> languageManager;
  private Binding<Picasso> picasso;
  private Binding<FooterRVAdapter> supertype;

  public RoomAdapter$$InjectAdapter() {
    // A members-only binding: RoomAdapter is built by hand and only its fields are injected.
    super(null, "members/com.aldato.appv2.ui.adapters.bm.RoomAdapter", false, RoomAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // attach must run before injectMembers, because these bindings stay null until then.
    rooms = (Binding<List<Room>>) linker.requestBinding("java.util.List<com.aldato.model.room.Room>", RoomAdapter.class, getClass().getClassLoader());
    languageManager = (Binding<LanguageManager>) linker.requestBinding("com.aldato.translation.LanguageManager", RoomAdapter.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", RoomAdapter.class, getClass().getClassLoader());
    supertype = (Binding<FooterRVAdapter>) linker.requestBinding("members/com.aldato.appv2.ui.adapters.FooterRVAdapter", RoomAdapter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings whose members must be injected into this instance.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings are listed as member injections, since there is no injected constructor.
    injectMembersBindings.add(rooms);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  /**
   * injectMembers sets the {@code @Inject} members of a supplied
   * object with bindings stored in this {@code MembersInjector}.
   */
  @Override
  public void injectMembers(RoomAdapter object) {
    object.rooms = rooms.get();
    object.languageManager = languageManager.get();
    object.picasso = picasso.get();
    // This class's fields are set first, then the superclass's fields.
    supertype.injectMembers(object);
  }
}
