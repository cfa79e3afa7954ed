/*
 * Dagger members injector for AnnouncementDashboardFragment. It stores a provider of the API
 * service and, on each injectMembers call, assigns the provider's value to the fragment's
 * iApiServiceInterface field. The static create method is a plain factory over the constructor.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementDashboardFragment_MembersInjector implements MembersInjector<AnnouncementDashboardFragment> {
  private final Provider<IAPIServiceInterface> iApiServiceInterfaceProvider;

  public AnnouncementDashboardFragment_MembersInjector(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    this.iApiServiceInterfaceProvider = iApiServiceInterfaceProvider;
  }

  public static MembersInjector<AnnouncementDashboardFragment> create(
      Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
    return new AnnouncementDashboardFragment_MembersInjector(iApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(AnnouncementDashboardFragment instance) {
    // Null is rejected up front with a NullPointerException, so the provider is never consulted
    // for an invalid target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must be visible to this class, since injection is a direct field write rather than
    // a setter call.
    instance.iApiServiceInterface = iApiServiceInterfaceProvider.get();
  }
}
