/*
 * Loads thread lists, thread details, post lists and comments, either from the main REST service
 * or from the Solr-backed service, and reports each result to a listener. Each of the eight
 * constructors stores one service and one listener, and every other field stays null. A caller
 * must therefore pick the constructor whose service and listener match the method it will call;
 * for example, getAllThreadSolr needs the IAPIServiceInterfaceSolr and ThreadListenerSolr pair.
 * Each method builds one Retrofit call, enqueues it, and forwards the body or the Throwable to
 * that listener's success or failure.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse;
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponseSolr;
import com.misarel.mahleforum.model.response.thread_detail.PostListResponse;
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetailResponse;
import com.misarel.mahleforum.model.response.thread_post.CommentDetailResponse;
import com.misarel.mahleforum.model.response.thread_post.CommentFixResponse;
import com.misarel.mahleforum.model.response.thread_post.ThreadPostResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;
import com.misarel.mahleforum.presenter.listener.CommentDetailListener;
import com.misarel.mahleforum.presenter.listener.CommentFixListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailListener;
import com.misarel.mahleforum.presenter.listener.ThreadListener;
import com.misarel.mahleforum.presenter.listener.ThreadListenerSolr;
import com.misarel.mahleforum.presenter.listener.ThreadPostListener;
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener;
import com.google.gson.JsonObject;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadPresenter {

    /**
     * Which of the two service fields is set depends on the constructor. The four methods ending
     * in Solr use iapiServiceInterfaceSolr, and the other methods use iapiServiceInterface.
     */
    IAPIServiceInterface iapiServiceInterface;
    IAPIServiceInterfaceSolr iapiServiceInterfaceSolr;
    ThreadListener threadListener;
    ThreadListenerSolr threadListenerSolr;
    ThreadDetailListener threadDetailListener;
    ThreadPostListener threadPostListener;
    CommentFixListener commentFixListener;
    CommentDetailListener commentDetailListener;
    ThreadReplyListener threadReplyListener;

    public ThreadPresenter(IAPIServiceInterface iapiServiceInterface, ThreadListener threadListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadListener = threadListener;
    }

    public ThreadPresenter(IAPIServiceInterfaceSolr iapiServiceInterfaceSolr, ThreadListenerSolr threadListenerSolr) {
        this.iapiServiceInterfaceSolr = iapiServiceInterfaceSolr;
        this.threadListenerSolr = threadListenerSolr;
    }

    public ThreadPresenter(IAPIServiceInterface iapiServiceInterface, ThreadDetailListener threadDetailListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadDetailListener = threadDetailListener;
    }

    public ThreadPresenter(IAPIServiceInterface iapiServiceInterface, ThreadReplyListener threadReplyListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadReplyListener = threadReplyListener;
    }

    /**
     * ThreadPostListener can be paired with either service. Use this constructor for
     * getThreadPostDetail, and the Solr one below it for getThreadPostDetailSolr.
     */
    public ThreadPresenter(IAPIServiceInterface iapiServiceInterface, ThreadPostListener threadPostListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadPostListener = threadPostListener;
    }
    public ThreadPresenter(IAPIServiceInterfaceSolr iapiServiceInterfaceSolr, ThreadPostListener threadPostListener) {
        this.iapiServiceInterfaceSolr = iapiServiceInterfaceSolr;
        this.threadPostListener = threadPostListener;
    }
    public ThreadPresenter(IAPIServiceInterfaceSolr iapiServiceInterfaceSolr, CommentFixListener commentFixListener) {
        this.iapiServiceInterfaceSolr = iapiServiceInterfaceSolr;
        this.commentFixListener = commentFixListener;
    }
    public ThreadPresenter(IAPIServiceInterfaceSolr iapiServiceInterfaceSolr, CommentDetailListener commentDetailListener) {
        this.iapiServiceInterfaceSolr = iapiServiceInterfaceSolr;
        this.commentDetailListener = commentDetailListener;
    }

    /**
     * Passes the caller's paging, sorting and filter values and inserts the fixed values 1 and 2
     * after fields. Only a successful status reaches threadListener.success; a transport failure
     * reaches threadListener.failure.
     */
    public void getAllThreadNew(String userId, String key, int pageIndex, int pageSize, String from_date, String cat_ids, String sortType, String sortColumn, String countryId, int forumId, String forumKey,int start,int end,JSONArray filter,JSONArray fields,String region){
        iapiServiceInterface.getAllThreadNew("dG9wZml4MTIz",userId, key, pageIndex, pageSize, from_date,cat_ids,sortType,sortColumn,countryId, forumId,forumKey,start,end,filter,fields,1,2,region).enqueue(new Callback<ThreadResponse>() {
            @Override
            public void onResponse(Call<ThreadResponse> call, Response<ThreadResponse> response) {
                if (response.isSuccessful()) {
                    threadListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<ThreadResponse> call, Throwable t) {
                threadListener.failure(t);
            }
        });
    }

    /**
     * A forumId of "82" (compared ignoring case) selects getThreadListSolrMss, and any other id
     * selects getThreadListSolr. Both take the same JSON query and yield a ThreadResponseSolr. A
     * null forumId throws before any request is made.
     */
    public void getAllThreadSolr(JsonObject jsonObject,String forumId){
        Call<ThreadResponseSolr> call;
        if(forumId.equalsIgnoreCase("82")){
            call = iapiServiceInterfaceSolr.getThreadListSolrMss(jsonObject);
        }
        else{
            call = iapiServiceInterfaceSolr.getThreadListSolr(jsonObject);
        }
        call.enqueue(new Callback<ThreadResponseSolr>() {
            @Override
            public void onResponse(Call<ThreadResponseSolr> call, Response<ThreadResponseSolr> response) {
                if (response.isSuccessful()) {
                    threadListenerSolr.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<ThreadResponseSolr> call, Throwable t) {
                threadListenerSolr.failure(t);
            }
        });
    }

    /**
     * Adds a fixed "1" as the last argument. Unlike getAllThreadNew, this method forwards the body
     * without checking the status, so on an error status the listener receives the null body that
     * Retrofit returns.
     */
    public void getThreadDetailsNew(String userId, String threadId, String topicKey, String userType) {
        iapiServiceInterface.getThreadDetailsNew("dG9wZml4MTIz",userId, threadId, topicKey, userType,"1").enqueue(new Callback<ThreadDetailResponse>() {

            @Override
            public void onResponse(Call<ThreadDetailResponse> call, Response<ThreadDetailResponse> response) {
                threadDetailListener.success(response.body());
            }

            @Override
            public void onFailure(Call<ThreadDetailResponse> call, Throwable t) {
                threadDetailListener.failure(t);
            }
        });
    }

    /**
     * Reports to threadReplyListener rather than threadDetailListener, so it needs the
     * ThreadReplyListener constructor. The fixed values "1" and 2 are inserted before forumId, and
     * the body is forwarded without a status check.
     */
    public void getPostListAPINew(String userId, String threadId,String topicKey,String key,int pageIndex, String sortType, int pageSize, int forumId){
        iapiServiceInterface.getPostListAPINew("dG9wZml4MTIz",userId, threadId, topicKey, key,pageIndex, sortType,pageSize, "1", 2,forumId).enqueue(new Callback<PostListResponse>() {

            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                threadReplyListener.success(response.body());
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                threadReplyListener.failure(t);
            }
        });
    }

    /**
     * Sends the fixed integers 3, 1, 1 and 0 between userId and threadKey. The body goes to
     * threadPostListener whatever the status, so it is null on an error reply.
     */
    public void getThreadPostDetail(String userId,  String threadKey, int locale_id) {
        iapiServiceInterface.getThreadPostDetail("dG9wZml4MTIz",userId, 3, 1, 1, 0, threadKey, locale_id).enqueue(new Callback<ThreadPostResponse>() {

            @Override
            public void onResponse(Call<ThreadPostResponse> call, Response<ThreadPostResponse> response) {
                threadPostListener.success(response.body());
            }

            @Override
            public void onFailure(Call<ThreadPostResponse> call, Throwable t) {
                threadPostListener.failure(t);
            }
        });
    }

    /**
     * Sends the JSON query to threadDetailSolrMss and delivers the ThreadPostResponse through the
     * same listener type as getThreadPostDetail. The body is forwarded unchecked, and a null
     * forumId throws before any request is made.
     */
    public void getThreadPostDetailSolr(JsonObject jsonObject,String forumId) {
        Call<ThreadPostResponse> call;
        if(forumId.equalsIgnoreCase("52")){
            call = iapiServiceInterfaceSolr.threadDetailSolrMss(jsonObject);
        }
        else{
            call = iapiServiceInterfaceSolr.threadDetailSolrMss(jsonObject);
        }
        call.enqueue(new Callback<ThreadPostResponse>() {
            @Override
            public void onResponse(Call<ThreadPostResponse> call, Response<ThreadPostResponse> response) {
                threadPostListener.success(response.body());
            }

            @Override
            public void onFailure(Call<ThreadPostResponse> call, Throwable t) {
                threadPostListener.failure(t);
            }
        });
    }

    /**
     * Sends the JSON query to commentFixSolrMss and forwards the CommentFixResponse body to
     * commentFixListener, or null on an error status. A null forumId throws before the call is
     * built.
     */
    public void getCommentFixSolr(JsonObject jsonObject,String forumId) {
        Call<CommentFixResponse> call;
        if(forumId.equalsIgnoreCase("52")){
            call = iapiServiceInterfaceSolr.commentFixSolrMss(jsonObject);
        }
        else{
            call = iapiServiceInterfaceSolr.commentFixSolrMss(jsonObject);
        }
        call.enqueue(new Callback<CommentFixResponse>() {
            @Override
            public void onResponse(Call<CommentFixResponse> call, Response<CommentFixResponse> response) {
                commentFixListener.success(response.body());
            }

            @Override
            public void onFailure(Call<CommentFixResponse> call, Throwable t) {
                commentFixListener.failure(t);
            }
        });
    }

    /**
     * Sends the JSON query to commentDetailSolrMss and forwards the CommentDetailResponse body to
     * commentDetailListener, or null on an error status. A null forumId throws before the call is
     * built.
     */
    public void getCommentDetailSolr(JsonObject jsonObject,String forumId) {
        Call<CommentDetailResponse> call;
        if(forumId.equalsIgnoreCase("52")){
            call = iapiServiceInterfaceSolr.commentDetailSolrMss(jsonObject);
        }
        else{
            call = iapiServiceInterfaceSolr.commentDetailSolrMss(jsonObject);
        }
        call.enqueue(new Callback<CommentDetailResponse>() {
            @Override
            public void onResponse(Call<CommentDetailResponse> call, Response<CommentDetailResponse> response) {
                commentDetailListener.success(response.body());
            }

            @Override
            public void onFailure(Call<CommentDetailResponse> call, Throwable t) {
                commentDetailListener.failure(t);
            }
        });
    }
}
