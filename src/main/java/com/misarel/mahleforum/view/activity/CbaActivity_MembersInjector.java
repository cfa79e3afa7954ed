/*
 * Fills CbaActivity's iapiServiceInterface field from a Provider when the activity is injected;
 * create is the factory entry point. Each injectMembers call asks the provider again, so whether
 * instances are shared depends on that provider's scope.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CbaActivity_MembersInjector implements MembersInjector<CbaActivity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public CbaActivity_MembersInjector(Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<CbaActivity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new CbaActivity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(CbaActivity instance) {
    // A null target is refused with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
