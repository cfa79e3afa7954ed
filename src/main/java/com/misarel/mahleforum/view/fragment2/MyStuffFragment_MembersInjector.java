/*
 * Hands a MyStuffFragment its API service. The provider given to create or to the constructor is
 * stored, and injectMembers copies one value from it into the fragment's apiServiceInterface
 * field.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MyStuffFragment_MembersInjector implements MembersInjector<MyStuffFragment> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public MyStuffFragment_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<MyStuffFragment> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new MyStuffFragment_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(MyStuffFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The field is assigned directly, so it must not be private and must be visible from this
    // package for this assignment to compile.
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
