/*
 * Sets the dashboard fragment's API service field from a provider, either through the
 * MembersInjector interface or through a static helper.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashBoardFragment_MembersInjector implements MembersInjector<DashBoardFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public DashBoardFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<DashBoardFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new DashBoardFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DashBoardFragment instance) {
    // A null instance is rejected with a NullPointerException instead of failing later on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check; a null instance fails with a plain
   * NullPointerException on the field write.
   */
  public static void injectIapiServiceInterface(
      DashBoardFragment instance, Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
