/*
 * Injects the IAPIServiceInterface into a SpeakerDetailFragment by writing the provider's result
 * straight into the fragment field, which therefore must be visible from this package. The
 * provider is stored at construction, either through the constructor or through create, and get()
 * is called once per injection.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SpeakerDetailFragment_MembersInjector implements MembersInjector<SpeakerDetailFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public SpeakerDetailFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<SpeakerDetailFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new SpeakerDetailFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SpeakerDetailFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Unlike injectMembers, this static entry does not check instance for null; a null fragment
   * fails with a NullPointerException on the assignment.
   */
  public static void injectIapiServiceInterface(SpeakerDetailFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
