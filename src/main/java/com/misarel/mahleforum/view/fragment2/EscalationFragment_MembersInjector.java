/*
 * Fills EscalationFragment's API service field from a provider kept since construction; create is
 * a static factory that is the same as calling the constructor.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EscalationFragment_MembersInjector implements MembersInjector<EscalationFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public EscalationFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<EscalationFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new EscalationFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(EscalationFragment instance) {
    // A null fragment is rejected before anything is read from the provider.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    injectIapiServiceInterface(instance, iapiServiceInterfaceProvider);
  }

  // Reads a new value from the provider on each call, so whether fragments share one service
  // depends on the provider's scope.
  public static void injectIapiServiceInterface(EscalationFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
