/*
 * Sets NewThreadStep1Activity's iapiServiceInterface from a Provider captured at construction, and
 * create is a static factory for the same object. injectMembers rejects a null activity with
 * NullPointerException, then delegates to the static injectIapiServiceInterface, which can also be
 * called directly with any provider.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewThreadStep1Activity_MembersInjector implements MembersInjector<NewThreadStep1Activity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public NewThreadStep1Activity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<NewThreadStep1Activity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new NewThreadStep1Activity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(NewThreadStep1Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectIapiServiceInterface(instance, iapiServiceInterfaceProvider);
  }

  public static void injectIapiServiceInterface(NewThreadStep1Activity instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    // Calls get on every injection, so whether activities share one service depends on the
    // provider's scope.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
