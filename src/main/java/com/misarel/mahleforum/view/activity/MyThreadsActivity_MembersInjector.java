/*
 * Sets MyThreadsActivity's iapiServiceInterface from a Provider captured at construction.
 * injectMembers rejects a null activity with NullPointerException and then delegates to the static
 * injectIapiServiceInterface, which can be called with any provider without building an injector.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyThreadsActivity_MembersInjector implements MembersInjector<MyThreadsActivity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public MyThreadsActivity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<MyThreadsActivity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new MyThreadsActivity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(MyThreadsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectIapiServiceInterface(instance, iapiServiceInterfaceProvider);
  }

  public static void injectIapiServiceInterface(MyThreadsActivity instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    // Calls get on every injection, so whether activities share one service depends on the
    // provider's scope.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
