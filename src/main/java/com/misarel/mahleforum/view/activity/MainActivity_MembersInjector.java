/*
 * Fills the iapiServiceInterface field of a MainActivity from a Provider held since construction,
 * and create is a static factory for the same object. Each injectMembers call rejects a null
 * activity with NullPointerException and then asks the provider again, so the provider's scope
 * decides whether activities share one instance.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public MainActivity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new MainActivity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
