/*
 * Dagger member injector that sets the activity's iapiServiceInterface field from a provider
 * supplied to the constructor or to create.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewThreadStep2Activity_MembersInjector implements MembersInjector<NewThreadStep2Activity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public NewThreadStep2Activity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<NewThreadStep2Activity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new NewThreadStep2Activity_MembersInjector(iapiServiceInterfaceProvider);
  }

  /**
   * Rejects a null activity, then asks the provider for a value on each call; whether that yields
   * a shared instance depends on how the provider was bound.
   */
  @Override
  public void injectMembers(NewThreadStep2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Static form used without an injector instance; the field must not be private because it is
   * assigned from this class.
   */
  public static void injectIapiServiceInterface(NewThreadStep2Activity instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
