/*
 * Fills HistoryFragment's iapiServiceInterface field from a Provider, either through the
 * MembersInjector instance or through the static helper that writes the same field.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public HistoryFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new HistoryFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // A null fragment fails at once with NullPointerException carrying this message, before the
    // provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is queried on every call, so each injection takes whatever instance it returns
    // at that moment.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(
      HistoryFragment instance, Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    // Same assignment as injectMembers but without the null check, so a null instance fails with a
    // plain NullPointerException.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
