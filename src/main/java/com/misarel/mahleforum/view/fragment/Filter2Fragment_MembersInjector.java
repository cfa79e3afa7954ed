/*
 * Fills the second filter fragment's two API service fields, a general one and a Solr one, from
 * two providers held from construction. create is a static factory that takes the same two
 * providers as the constructor.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Filter2Fragment_MembersInjector implements MembersInjector<Filter2Fragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  /**
   * Second provider; it is kept separate so the Solr-backed service can be scoped or replaced on
   * its own.
   */
  private final Provider<IAPIServiceInterfaceSolr> mApiServiceInterfaceSolrProvider;

  public Filter2Fragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> mApiServiceInterfaceSolrProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
    this.mApiServiceInterfaceSolrProvider = mApiServiceInterfaceSolrProvider;
  }

  public static MembersInjector<Filter2Fragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider,
      Provider<IAPIServiceInterfaceSolr> mApiServiceInterfaceSolrProvider) {
    return new Filter2Fragment_MembersInjector(mApiServiceInterfaceProvider, mApiServiceInterfaceSolrProvider);
  }

  @Override
  public void injectMembers(Filter2Fragment instance) {
    // A null instance is rejected up front, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The general service is fetched and set before the Solr one; if the first provider throws,
    // neither field is set.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
    instance.mApiServiceInterfaceSolr = mApiServiceInterfaceSolrProvider.get();
  }
}
