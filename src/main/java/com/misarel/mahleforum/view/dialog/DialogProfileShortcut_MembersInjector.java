/*
 * Sets the API service of a DialogProfileShortcut. The provider passed to the constructor or to
 * create is stored, and each injectMembers call reads one value from it into the fragment's
 * iapiServiceInterface field.
 */
package com.misarel.mahleforum.view.dialog;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets iapiServiceInterface on DialogProfileShortcut from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class DialogProfileShortcut_MembersInjector implements MembersInjector<DialogProfileShortcut> {
  /**
   * Asked for a value on each injection, never earlier.
   */
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public DialogProfileShortcut_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<DialogProfileShortcut> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new DialogProfileShortcut_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DialogProfileShortcut instance) {
    // A null shortcut throws a NullPointerException here, so the provider is not asked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
