/*
 * Dagger members injector that gives ThreadDetailsFragment2 two API services, one of type
 * IAPIServiceInterface and one of type IAPIServiceInterfaceSolr, each from its own Provider.
 * create only wraps the constructor and keeps the argument order. injectMembers throws
 * NullPointerException for a null fragment before touching any field. Otherwise it sets both
 * fields in a fixed order, asking each provider on every call.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadDetailsFragment2_MembersInjector implements MembersInjector<ThreadDetailsFragment2> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  private final Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider;

  public ThreadDetailsFragment2_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
    this.apiServiceInterfaceSolrProvider = apiServiceInterfaceSolrProvider;
  }

  public static MembersInjector<ThreadDetailsFragment2> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider) {
    return new ThreadDetailsFragment2_MembersInjector(apiServiceInterfaceProvider, apiServiceInterfaceSolrProvider);
  }

  @Override
  public void injectMembers(ThreadDetailsFragment2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the first provider throws, the second field is left unset, since the assignments run one
    // after the other.
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
    instance.apiServiceInterfaceSolr = apiServiceInterfaceSolrProvider.get();
  }
}
