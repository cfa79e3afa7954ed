/*
 * Fills the fragment's iapiServiceInterface field through Dagger's MembersInjector interface. Each
 * injection calls get() on the stored Provider, so the provider's scope decides whether the
 * fragment receives a shared service or a new one. The fragment reaches this code when
 * onCreateView calls inject on the application component.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationStepOneFragment_MembersInjector implements MembersInjector<RegistrationStepOneFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public RegistrationStepOneFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<RegistrationStepOneFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new RegistrationStepOneFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(RegistrationStepOneFragment instance) {
    // A null target fails fast with a message instead of a NullPointerException at the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Injects any {@code Provider<IAPIServiceInterface>} properties into the {@code
   * iapiServiceInterface} field.
   */
  public static void injectIapiServiceInterface(RegistrationStepOneFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
