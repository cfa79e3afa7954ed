/*
 * Runs thread presenters against the local server that BackendStandIn starts once per class,
 * checking that a nested reply shows up under its parent comment in every view that lists replies,
 * that the own-thread list is filtered by user and status, and that the forum 52 search-detail
 * calls get answers. Replies are posted synchronously through the service's execute(). Presenters
 * report through listener callbacks that fill AtomicReferences, and await pumps the main looper
 * until a value arrives. Most failure callbacks ignore the error, so a failed call shows up as
 * await returning null and the test then fails on a null dereference.
 */
package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse;
import com.misarel.mahleforum.model.response.replyPostEdit.ReplyPostResponse;
import com.misarel.mahleforum.model.response.replyThread.PostListAPIResponse;
import com.misarel.mahleforum.model.response.thread_detail.Post;
import com.misarel.mahleforum.model.response.thread_detail.PostListResponse;
import com.misarel.mahleforum.model.response.thread_post.Comment;
import com.misarel.mahleforum.model.response.thread_post.CommentDetailResponse;
import com.misarel.mahleforum.model.response.thread_post.CommentFixResponse;
import com.misarel.mahleforum.model.response.thread_post.ThreadPostResponse;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;
import com.misarel.mahleforum.presenter.listener.CommentDetailListener;
import com.misarel.mahleforum.presenter.listener.CommentFixListener;
import com.misarel.mahleforum.presenter.listener.PostListListener;
import com.misarel.mahleforum.presenter.listener.ThreadListener;
import com.misarel.mahleforum.presenter.listener.ThreadPostListener;
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Nested replies and the my-threads chart list, against the backend stand-in (the jobs themselves: jobs/ThreadDetailJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadDetailJobsTest {

    /**
     * Shared by every test in the class; set once in startBackend, after the server is running.
     */
    private static IAPIServiceInterface api;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before the service is created, so the calls below have a server to reach.
        BackendStandIn.startForTests();
        api = ApiModuleService.provideApiService();
    }

    /**
     * Polls for up to 10 seconds. Each pass idles the Robolectric main looper so queued callbacks
     * can run, then sleeps 10 ms so background calls can progress. It returns null on timeout, and
     * callers dereference the result directly.
     */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            java.lang.Thread.sleep(10);
        }
        return value.get();
    }

    /** Posts a reply as ThreadDetailsFragment2 does (parent "" for a comment); its postId, or null when refused. */
    private static String reply(String userId, String threadId, String parent, String text) throws Exception {
        // A status other than exactly "Success" gives null. Callers pass the id on unchecked, so a
        // refused parent would reach the nested reply as a null parent id.
        ReplyPostResponse answer = api.postReplyPostNew("dG9wZml4MTIz", userId, "1", threadId, parent, "false", text, "", "",
                "No", new JSONArray(), new JSONArray(), "", "", "", "1").execute().body();
        return answer.getStatus().equals("Success") ? answer.getData().getPostId() : null;
    }

    /**
     * Loads the thread's comment list as the given user sees it, through
     * ThreadPresenter.getPostListAPINew, and blocks in await until the listener fills the
     * reference.
     */
    private static List<Post> comments(String userId, String threadId) throws Exception {
        AtomicReference<PostListResponse> list = new AtomicReference<>();
        new ThreadPresenter(api, new ThreadReplyListener() {
            @Override
            public void success(PostListResponse response) {
                list.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getPostListAPINew(userId, threadId, "", "", 1, "", 50, 1);
        return await(list).getData().getPost();
    }

    /**
     * Keeps the posts' HTML content in list order, so the assertions can compare plain string
     * lists.
     */
    private static List<String> contents(List<Post> posts) {
        List<String> texts = new ArrayList<>();
        for (Post p : posts) {
            texts.add(p.getContent());
        }
        return texts;
    }

    @Test
    public void aNestedReplyLandsUnderItsParentOnly() throws Exception {
        // Creates a top-level comment by user 101 on thread 5; its returned postId links the reply
        // posted next.
        String parent = reply("101", "5", "", "<p>Which scan tool?</p>");
        // User 102 answers under that comment, so the reply belongs to the parent rather than to
        // the thread.
        reply("102", "5", parent, "<p>The dealer one.</p>");
        AtomicReference<PostListResponse> nested = new AtomicReference<>();
        // First view of the replies: NestedReplyPresenter lists the replies under the parent for
        // user 101, and exactly one is expected.
        new NestedReplyPresenter(api, new ThreadReplyListener() {
            @Override
            public void success(PostListResponse response) {
                nested.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getNestedReplyList("101", "1", "5", parent);
        assertEquals(List.of("<p>The dealer one.</p>"), contents(await(nested).getData().getPost()));
        // The nested reply must not leak into the thread's top-level comment list.
        assertFalse(contents(comments("101", "5")).contains("<p>The dealer one.</p>"));

        AtomicReference<PostListAPIResponse> replies = new AtomicReference<>();
        // Second view: ContentDetailPresenter.postListApi over the same parent, whose first entry
        // must be the reply.
        new ContentDetailPresenter(api, new PostListListener() {
            @Override
            public void success(PostListAPIResponse response) {
                replies.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).postListApi("101", "1", "5", parent);
        assertEquals("<p>The dealer one.</p>", await(replies).getData().get(0).getContent());

        AtomicReference<ThreadPostResponse> shown = new AtomicReference<>();
        // Third view: the thread detail, where each comment carries its own list of nested
        // replies.
        new ThreadPresenter(api, new ThreadPostListener() {
            @Override
            public void success(ThreadPostResponse response) {
                shown.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getThreadPostDetail("101", "5", 1);
        List<String> nestedTexts = new ArrayList<>();
        // Covers every comment on thread 5, including those other tests post. Each reply is
        // prefixed with its comment's postId, so the single expected entry checks both the text
        // and which comment it hangs under.
        for (Comment c : await(shown).getData().get(0).getThread().getPostListData()) {
            for (com.misarel.mahleforum.model.response.thread_post.Reply n : c.getCommentNestedReplies()) {
                nestedTexts.add(c.getCommentPostId() + ":" + n.getReplyContent());
            }
        }
        assertEquals(List.of(parent + ":<p>The dealer one.</p>"), nestedTexts);
    }

    @Test
    public void myThreadsChartListsTheUsersThreadsOfOneStatus() throws Exception {
        AtomicReference<ThreadResponse> list = new AtomicReference<>();
        // Asks for user 102's own threads ("ownthread"), with the status the comment below calls
        // 1.
        new ThreadPresenter(api, new ThreadListener() {
            @Override
            public void success(ThreadResponse response) {
                list.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getAllThreadNew("102", "1", 0, 10, "", "ownthread", "1", "", "1", 0, "", 0, 0, new JSONArray(), new JSONArray(), "");
        // Without this non-empty check, the loop below would pass on an empty list.
        assertFalse(await(list).getData().getThread().isEmpty());
        // Every returned thread must belong to user 102 and carry the status as its word rather
        // than its number.
        for (com.misarel.mahleforum.model.response.ThreadList.Thread t : list.get().getData().getThread()) {
            assertEquals("102", t.getUserId());
            assertEquals("Awaiting reply", t.getThreadStatus()); // status 1, answered as its word
        }
    }

    /** Forum 52's search detail calls (a comment, the thread, the comment fix) go out and are answered. */
    @Test
    public void forum52sSearchDetailCallsAreAnswered() throws Exception {
        // A fresh comment whose postId goes into the JSON body shared by all three search-detail
        // calls.
        String comment = reply("101", "5", "", "<p>Which scan tool?</p>");
        // These calls take their ids in a JsonObject body, with the domain id "52" also passed on
        // its own.
        JsonObject json = new JsonObject();
        json.addProperty("threadId", "5");
        json.addProperty("postId", comment);
        json.addProperty("userId", "101");
        json.addProperty("domainId", "52");
        // A separate service from the shared api field; all three presenters here use it.
        IAPIServiceInterfaceSolr solr = ApiModuleService.provideApiServiceSolr();
        AtomicReference<CommentDetailResponse> detail = new AtomicReference<>();
        // Typed Object so that either the response (as a string) or the Throwable can fill it, and
        // await only needs some answer to arrive.
        AtomicReference<Object> post = new AtomicReference<>();
        AtomicReference<Object> fix = new AtomicReference<>();
        // The three calls start without waiting for each other, and their results are awaited
        // afterwards.
        new ThreadPresenter(solr, new CommentDetailListener() {
            @Override
            public void success(CommentDetailResponse response) {
                detail.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getCommentDetailSolr(json, "52");
        new ThreadPresenter(solr, new ThreadPostListener() {
            @Override
            public void success(ThreadPostResponse response) {
                post.set(String.valueOf(response));
            }

            @Override
            public void failure(Throwable error) {
                post.set(error);
            }
        }).getThreadPostDetailSolr(json, "52");
        new ThreadPresenter(solr, new CommentFixListener() {
            @Override
            public void success(CommentFixResponse response) {
                fix.set(String.valueOf(response));
            }

            @Override
            public void failure(Throwable t) {
                fix.set(t);
            }
        }).getCommentFixSolr(json, "52");
        // Only the comment detail's content is checked; the other two calls just have to answer,
        // whether with success or failure.
        assertEquals("<p>Which scan tool?</p>", await(detail).getPostListData().getCommentContent());
        assertNotNull(await(post));
        assertNotNull(await(fix));
    }
}
