/*
 * Fills the iapiServiceInterface field of a NewAnnouncementFragment with an IAPIServiceInterface
 * taken from a Provider that this injector holds. create and the constructor only store the
 * provider. Each injectMembers call asks it for a value again, so whether fragments share one
 * instance depends on how the provider is scoped.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAnnouncementFragment_MembersInjector implements MembersInjector<NewAnnouncementFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public NewAnnouncementFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<NewAnnouncementFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new NewAnnouncementFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(NewAnnouncementFragment instance) {
    // A null fragment is rejected before the provider is touched, so get is not called for a
    // failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
