/*
 * Gives New_Thread_Step3_Activity its API service for Dagger. Each injectMembers call asks the
 * stored Provider for a value and assigns it to the activity's iapiServiceInterface field.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class New_Thread_Step3_Activity_MembersInjector implements MembersInjector<New_Thread_Step3_Activity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public New_Thread_Step3_Activity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<New_Thread_Step3_Activity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new New_Thread_Step3_Activity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(New_Thread_Step3_Activity instance) {
    // A null activity is refused with a descriptive NullPointerException, and the provider is not
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Static form that takes the Provider directly. It has no null check, so a null instance fails
   * on the field write instead.
   */
  public static void injectIapiServiceInterface(New_Thread_Step3_Activity instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
