/*
 * Fills both network service fields of a ThreadFragmentKot, one for the main API and one for the
 * Solr API, from two Dagger Providers. The constructor and the static create factory store both
 * providers. Each injectMembers call rejects a null instance and then assigns each field from its
 * own provider's get.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ThreadFragmentKot_MembersInjector implements MembersInjector<ThreadFragmentKot> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  private final Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider;

  public ThreadFragmentKot_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
    this.apiServiceInterfaceSolrProvider = apiServiceInterfaceSolrProvider;
  }

  public static MembersInjector<ThreadFragmentKot> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> apiServiceInterfaceSolrProvider) {
    return new ThreadFragmentKot_MembersInjector(apiServiceInterfaceProvider, apiServiceInterfaceSolrProvider);
  }

  @Override
  public void injectMembers(ThreadFragmentKot instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The two fields are assigned in this order. If the first get throws, the Solr field is left
    // unset.
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
    instance.apiServiceInterfaceSolr = apiServiceInterfaceSolrProvider.get();
  }
}
