package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse;
import com.misarel.mahleforum.model.response.replyPostEdit.ReplyPostResponse;
import com.misarel.mahleforum.model.response.replyThread.PostListAPIResponse;
import com.misarel.mahleforum.model.response.thread_detail.Post;
import com.misarel.mahleforum.model.response.thread_detail.PostListResponse;
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetailResponse;
import com.misarel.mahleforum.model.response.thread_post.Comment;
import com.misarel.mahleforum.model.response.thread_post.ThreadPostResponse;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CloseThreadListener;
import com.misarel.mahleforum.presenter.listener.EditPostListener;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.PostListListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailListener;
import com.misarel.mahleforum.presenter.listener.ThreadListener;
import com.misarel.mahleforum.presenter.listener.ThreadPostListener;
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Opening a thread and working on it (replies, likes, close, delete, edit) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadDetailJobsTest {

    private static IAPIServiceInterface api;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.startForTests();
        api = ApiModuleService.provideApiService();
    }

    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            java.lang.Thread.sleep(10);
        }
        return value.get();
    }

    private static JSONObject json(Response<ResponseBody> response) {
        try {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a reply as ThreadDetailsFragment2 does (parent "" for a comment); its postId, or null when refused. */
    private static String reply(String userId, String threadId, String parent, String text) throws Exception {
        ReplyPostResponse answer = api.postReplyPostNew("dG9wZml4MTIz", userId, "1", threadId, parent, "false", text, "", "",
                "No", new JSONArray(), new JSONArray(), "", "", "", "1").execute().body();
        return answer.getStatus().equals("Success") ? answer.getData().getPostId() : null;
    }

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

    private static List<String> contents(List<Post> posts) {
        List<String> texts = new ArrayList<>();
        for (Post p : posts) {
            texts.add(p.getContent());
        }
        return texts;
    }

    private static com.misarel.mahleforum.model.response.thread_detail.Thread detail(String userId, String threadId) throws Exception {
        AtomicReference<ThreadDetailResponse> detail = new AtomicReference<>();
        new ThreadPresenter(api, new ThreadDetailListener() {
            @Override
            public void success(ThreadDetailResponse response) {
                detail.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getThreadDetailsNew(userId, threadId, "", "");
        return await(detail).getData().getThread().get(0);
    }

    @Test
    public void aPostedReplyAppearsOnceAfterTheEarlierOnes() throws Exception {
        String first = reply("101", "1", "", "<p>Swapped the plugs.</p>");
        String second = reply("101", "1", "", "<p>Idle is smooth now.</p>");
        List<String> texts = contents(comments("101", "1"));
        assertEquals(texts.indexOf("<p>Swapped the plugs.</p>"), texts.lastIndexOf("<p>Swapped the plugs.</p>"));
        assertTrue(texts.indexOf("<p>Swapped the plugs.</p>") > texts.indexOf("Check the coolant temperature sensor."));
        assertEquals(texts.size() - 1, texts.indexOf("<p>Idle is smooth now.</p>"));
        assertTrue(Integer.parseInt(first) < Integer.parseInt(second));
    }

    @Test
    public void aNestedReplyLandsUnderItsParentOnly() throws Exception {
        String parent = reply("101", "5", "", "<p>Which scan tool?</p>");
        reply("102", "5", parent, "<p>The dealer one.</p>");
        AtomicReference<PostListResponse> nested = new AtomicReference<>();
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
        assertFalse(contents(comments("101", "5")).contains("<p>The dealer one.</p>"));

        AtomicReference<PostListAPIResponse> replies = new AtomicReference<>();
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
        for (Comment c : await(shown).getData().get(0).getThread().getPostListData()) {
            for (com.misarel.mahleforum.model.response.thread_post.Reply n : c.getCommentNestedReplies()) {
                nestedTexts.add(c.getCommentPostId() + ":" + n.getReplyContent());
            }
        }
        assertEquals(List.of(parent + ":<p>The dealer one.</p>"), nestedTexts);
    }

    /** Sends a like / pin / +1 in the detail screens' order (rateType "1" the thread, "0" a reply); the answer's data. */
    private static JSONObject likePin(String threadId, String postId, String rateType, String state, String kind) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new LikePinPresenter(api, new LikePinListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                answer.set(json(response));
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getLikePinStatusNew("103", "1", threadId, Integer.parseInt(postId), rateType, state, kind, "1");
        return await(answer).getJSONObject("data");
    }

    @Test
    public void likePinAndPlusOneFlipAndTheirCountsFollow() throws Exception {
        com.misarel.mahleforum.model.response.thread_detail.Thread before = detail("103", "6");
        int likes = before.getLikeCount();
        assertEquals(likes + 1, likePin("6", "6", "1", "Liked", "like").getInt("threadLike"));
        assertEquals(1, (int) detail("103", "6").getLikeStatus());
        assertEquals(likes, likePin("6", "6", "1", "Disliked", "like").getInt("threadLike"));
        assertEquals(before.getPinCount() + 1, likePin("6", "6", "1", "Pined", "pin").getInt("threadPin"));
        assertEquals((int) before.getPinCount(), likePin("6", "6", "1", "Unpined", "pin").getInt("threadPin"));
        assertEquals(before.getPlusOneCount() + 1, likePin("6", "6", "1", "Yes", "plusone").getInt("threadPlusOne"));
        assertEquals((int) before.getPlusOneCount(), likePin("6", "6", "1", "No", "plusone").getInt("threadPlusOne"));

        String postId = reply("102", "6", "", "<p>Relay clicks.</p>");
        assertEquals(1, likePin("6", postId, "0", "Liked", "like").getInt("postLike"));
        Post liked = comments("103", "6").get(0);
        assertEquals(1, (int) liked.getLikeStatus());
        assertEquals(1, (int) liked.getLikeCount());
    }

    @Test
    public void aClosedThreadRefusesRepliesUntilReopened() throws Exception {
        AtomicReference<Response<ResponseBody>> closed = new AtomicReference<>();
        new CloseThreadPresenter(api, new CloseThreadListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                closed.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).closeThread("102", "4", "1", "1", "1");
        assertEquals("Success", json(await(closed)).getString("status"));
        assertEquals(1, (int) detail("102", "4").getCloseStatus());
        assertEquals(null, reply("101", "4", "", "<p>Too late?</p>"));
        assertEquals("Failure", new JSONObject(api.validateCloseThread("dG9wZml4MTIz", "1", "102", "1", "4", "").execute().body().string()).getString("status"));

        api.reopenThread("dG9wZml4MTIz", "4", "102", "1", 0, "1").execute();
        assertEquals(0, (int) detail("102", "4").getCloseStatus());
        assertTrue(reply("101", "4", "", "<p>Reopened, so here.</p>") != null);
        assertTrue(contents(comments("101", "4")).contains("<p>Reopened, so here.</p>"));
    }

    @Test
    public void aDeletedReplyLeavesTheList() throws Exception {
        String postId = reply("101", "5", "", "<p>Wrong thread, sorry.</p>");
        assertEquals("<p>Wrong thread, sorry.</p>", api.deleteReply("dG9wZml4MTIz", "101", "1", "5", postId, "1").execute().body().getReplyContent());
        assertFalse(contents(comments("101", "5")).contains("<p>Wrong thread, sorry.</p>"));
    }

    private static JSONObject postForEdit(String threadId, String userId, String postId) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new EditPostPresenter(api, new EditPostListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                answer.set(json(response));
            }

            @Override
            public void failure(Throwable t) {
            }
        }).EditPostDetail(threadId, "1", userId, postId, "1");
        return await(answer).getJSONObject("data").getJSONArray("post").getJSONObject(0);
    }

    @Test
    public void anEditChangesTheTextTheDetailReturns() throws Exception {
        String postId = reply("101", "1", "", "<p>Torque to 20 Nm.</p>");
        assertEquals("<p>Torque to 20 Nm.</p>", postForEdit("1", "101", postId).getString("content"));
        api.PostUpdatePost("dG9wZml4MTIz", "1", postId, "101", "1", "<p>Torque to 25 Nm.</p>", "reply", "", new JSONArray(),
                "", "", "", "", "", "1").execute();
        assertEquals("<p>Torque to 25 Nm.</p>", postForEdit("1", "101", postId).getString("content"));
        assertTrue(contents(comments("101", "1")).contains("<p>Torque to 25 Nm.</p>"));
        assertFalse(contents(comments("101", "1")).contains("<p>Torque to 20 Nm.</p>"));
    }

    @Test
    public void myThreadsChartListsTheUsersThreadsOfOneStatus() throws Exception {
        AtomicReference<ThreadResponse> list = new AtomicReference<>();
        new ThreadPresenter(api, new ThreadListener() {
            @Override
            public void success(ThreadResponse response) {
                list.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getAllThreadNew("102", "1", 0, 10, "", "ownthread", "1", "", "1", 0, "", 0, 0, new JSONArray(), new JSONArray(), "");
        assertFalse(await(list).getData().getThread().isEmpty());
        for (com.misarel.mahleforum.model.response.ThreadList.Thread t : list.get().getData().getThread()) {
            assertEquals("102", t.getUserId());
            assertEquals("1", t.getThreadStatus());
        }
    }
}
