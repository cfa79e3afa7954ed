/*
 * Declares the Retrofit calls to the search service: thread lists, thread and comment detail, make
 * and model filters, tech-data folders and lists, suggestions and full search. Each endpoint comes
 * in a pair, one variant with client=mss fixed in its query string and one without, sending the
 * same kind of request. The caller picks which variant to use. POST calls send a Gson JsonObject
 * body as JSON, and every path is relative, so it resolves against the Retrofit base URL.
 */
package com.misarel.mahleforum.network;

import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersResponse;
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponseSolr;
import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchSolrResponse;
import com.misarel.mahleforum.model.response.enhanced_search.QuickSearch;
import com.misarel.mahleforum.model.response.filter.FilterMakeResponse;
import com.misarel.mahleforum.model.response.thread_post.CommentDetailResponse;
import com.misarel.mahleforum.model.response.thread_post.CommentFixResponse;
import com.misarel.mahleforum.model.response.thread_post.ThreadPostResponse;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAPIServiceInterfaceSolr {

    /**
     * The body's shape is left to the caller; only the path and the fixed client=mss parameter are
     * set here.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("list?client=mss")
    Call<ThreadResponseSolr> getThreadListSolrMss(@Body JsonObject jsonMss);


    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("list")
    Call<ThreadResponseSolr> getThreadListSolr(@Body JsonObject jsonMss);

    /**
     * The same endpoint is declared again below with a different reply type.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("detail?client=mss")
    Call<ThreadPostResponse> threadDetailSolrMss(@Body JsonObject jsonMss);

    /**
     * Posts to detail/new, a path separate from detail.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("detail/new?client=mss")
    Call<CommentFixResponse> commentFixSolrMss(@Body JsonObject jsonMss);

    /**
     * Same detail?client=mss endpoint as threadDetailSolrMss, but Gson reads the reply as
     * CommentDetailResponse, so the two calls differ only in how the reply is parsed.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("detail?client=mss")
    Call<CommentDetailResponse> commentDetailSolrMss(@Body JsonObject jsonMss);




    /**
     * Gson parses the make and model lists in the reply into FilterMakeResponse.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("filters?client=mss")
    Call<FilterMakeResponse> getMakeModelSolrMss(@Body JsonObject jsonMss);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("filters")
    Call<FilterMakeResponse> getMakeModelSolr(@Body JsonObject jsonMss);


    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("folders?client=mss")
    Call<FoldersResponse> getTechDataFolderSolrMss(@Body JsonObject jsonMss);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("folders")
    Call<FoldersResponse> getTechDataFolderSolr(@Body JsonObject jsonMss);


    /**
     * Hits the same list?client=mss endpoint as getThreadListSolrMss but reads the reply as
     * FoldersResponse, so the body alone decides what the server returns.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("list?client=mss")
    Call<FoldersResponse> getTechDataListSolrMss(@Body JsonObject jsonMss);

    /**
     * Unprefixed twin of getTechDataListSolrMss, sharing the list path with getThreadListSolr.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("list")
    Call<FoldersResponse> getTechDataListSolr(@Body JsonObject jsonMss);


    /**
     * GET with no body; each Query value is appended after client=mss, and Retrofit leaves out any
     * parameter whose argument is null.
     */
    @GET("suggest?client=mss")
    Call<List<QuickSearch>> quickSearchSolrAPIMss(@Query("type") String type,
                                                  @Query("domainId") String domainId,
                                                  @Query("query") String query,
                                                  @Query("workstreamsIds") String workStreamId);

    /**
     * The trailing question mark adds no parameters of its own, so the four Query values alone
     * form the query string.
     */
    @GET("suggest?")
    Call<List<QuickSearch>> quickSearchSolrAPI(@Query("type") String type,
                                               @Query("domainId") String domainId,
                                               @Query("query") String query,
                                               @Query("workstreamsIds") String workStreamId);

    /**
     * Full search posts the caller's JSON and Gson parses the reply into
     * EnhancedSearchSolrResponse.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("search?client=mss")
    Call<EnhancedSearchSolrResponse> enhancedSearchSolrAPIMss(@Body JsonObject jsonMss);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("search")
    Call<EnhancedSearchSolrResponse> enhancedSearchSolrAPI(@Body JsonObject jsonMss);

}
