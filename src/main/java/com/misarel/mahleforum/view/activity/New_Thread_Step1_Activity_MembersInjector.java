/*
 * Sets iapiServiceInterface on New_Thread_Step1_Activity, the screen MyThreadsActivity opens for a
 * new thread, from a Provider captured at construction. injectMembers rejects a null activity with
 * NullPointerException, then delegates to the static injectIapiServiceInterface, which can also be
 * called directly with any provider.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class New_Thread_Step1_Activity_MembersInjector implements MembersInjector<New_Thread_Step1_Activity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public New_Thread_Step1_Activity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<New_Thread_Step1_Activity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new New_Thread_Step1_Activity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(New_Thread_Step1_Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectIapiServiceInterface(instance, iapiServiceInterfaceProvider);
  }

  public static void injectIapiServiceInterface(New_Thread_Step1_Activity instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    // Calls get on every injection, so whether activities share one service depends on the
    // provider's scope.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
