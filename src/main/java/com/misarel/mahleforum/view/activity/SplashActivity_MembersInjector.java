/*
 * Supplies SplashActivity with its API service. injectMembers checks that the activity is
 * non-null, then sets its iapiServiceInterface field from the provider passed in at construction
 * or through create.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public SplashActivity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new SplashActivity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Static route to the same assignment, using a provider the caller supplies. Unlike
   * injectMembers it does no null check, so a null instance fails with a NullPointerException on
   * the field write.
   */
  public static void injectIapiServiceInterface(SplashActivity instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
