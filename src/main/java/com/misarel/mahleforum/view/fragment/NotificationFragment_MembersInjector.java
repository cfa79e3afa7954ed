/*
 * Injects NotificationFragment's API service field from a Dagger Provider, with one provider call
 * per injectMembers call.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public NotificationFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new NotificationFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    // A null fragment stops with this NullPointerException message, so the field write below never
    // sees null.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
