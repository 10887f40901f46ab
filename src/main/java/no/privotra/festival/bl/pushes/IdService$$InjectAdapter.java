/*
 * Dagger binding that both creates IdService and fills its injected field. attach resolves
 * PushProvider and the members binding of FirebaseInstanceIdService. Both are listed as members
 * dependencies because IdService is built with a plain constructor and then injected.
 */
package no.privotra.festival.bl.pushes;

import com.google.firebase.iid.FirebaseInstanceIdService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IdService$$InjectAdapter extends Binding<IdService> implements Provider<IdService>, MembersInjector<IdService> {
  private Binding<PushProvider> pushProvider;
  private Binding<FirebaseInstanceIdService> supertype;

  public IdService$$InjectAdapter() {
    super("no.privotra.festival.bl.pushes.IdService", "members/no.privotra.festival.bl.pushes.IdService", false, IdService.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    pushProvider = (Binding<PushProvider>) linker.requestBinding("no.privotra.festival.bl.pushes.PushProvider", IdService.class, getClass().getClassLoader());
    // With mustHaveInjections false and library true, a supertype that declares no injected
    // members is accepted.
    supertype = (Binding<FirebaseInstanceIdService>) linker.requestBinding("members/com.google.firebase.iid.FirebaseInstanceIdService", IdService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(pushProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IdService get() {
    IdService result = new IdService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IdService object) {
    object.pushProvider = pushProvider.get();
    // The subclass field is set first; the supertype binding then injects anything declared higher
    // in the hierarchy.
    supertype.injectMembers(object);
  }

}
