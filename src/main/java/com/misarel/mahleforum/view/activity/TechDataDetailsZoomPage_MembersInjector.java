/*
 * Supplies TechDataDetailsZoomPage with its API service. injectMembers null-checks the page
 * instance, then reads the stored provider; create simply wraps the constructor.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class TechDataDetailsZoomPage_MembersInjector implements MembersInjector<TechDataDetailsZoomPage> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public TechDataDetailsZoomPage_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<TechDataDetailsZoomPage> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new TechDataDetailsZoomPage_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TechDataDetailsZoomPage instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Calls get on each injection, so two injected pages share a service only if the provider
    // itself returns one instance.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Same assignment without the null check, taking its provider as an argument.
   */
  public static void injectIapiServiceInterface(TechDataDetailsZoomPage instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
