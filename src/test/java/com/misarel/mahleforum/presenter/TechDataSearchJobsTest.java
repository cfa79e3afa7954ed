/*
 * Exercises tech-data folders, thread and document search, search history and the enhanced search,
 * all against the server started by BackendStandIn. Two services are used: provideApiService for
 * the regular calls, and provideApiServiceSolr for the v2 folder listing and the enhanced search.
 * Each call goes through a presenter whose listener fills an AtomicReference, and await runs the
 * main looper until the reference is filled. History is kept per user, so the history checks all
 * use user 102, and that user's history is cleared at the end.
 */
package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misarel.mahleforum.model.response.FoldersAndDocuments.Folder;
import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchSolrResponse;
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersAndDocumentsResponse;
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersResponse;
import com.misarel.mahleforum.model.response.TechDataSearch.TechDataSearchResponse;
import com.misarel.mahleforum.model.response.parts.PartsDataDetail;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchBaseResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchResponse;
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchResponse;
import com.misarel.mahleforum.model.response.searchResponse.SearchUserResponse;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.EnhancedSearchSolrListener;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.SearchHistoryListener;
import com.misarel.mahleforum.presenter.listener.SearchListener;
import com.misarel.mahleforum.presenter.listener.SearchUserListener;
import com.misarel.mahleforum.presenter.listener.TechDataFolderDocListener;
import com.misarel.mahleforum.presenter.listener.TechDataFolderListener;
import com.misarel.mahleforum.presenter.listener.TechDataSearchListener;
import com.misarel.mahleforum.view.adapter.HistorySearchAdapter;
import com.misarel.mahleforum.view.adapter2.PartsErrorCodeAdapterNew;
import com.misarel.mahleforum.view.adapter2.PartsThreadsAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** Tech data folders, search and its history, article and part like / pin, a part's detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TechDataSearchJobsTest {

    /**
     * An empty JSON array sent as a plain-text body to the search and history calls; one instance
     * is shared by every call in the class.
     */
    private static final RequestBody NO_FILTER = RequestBody.create(MediaType.parse("text/plain"), "[]");

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.startForTests();
    }

    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /**
     * Builds a new service on each call; nothing is cached here.
     */
    private static IAPIServiceInterface api() {
        return ApiModuleService.provideApiService();
    }

    private static List<Folder> openFolder(String folderId) throws Exception {
        AtomicReference<FoldersAndDocumentsResponse> answer = new AtomicReference<>();
        // The folder listing takes its query as a string map; only folderId changes between calls,
        // and the paging values stay at 0 and 10.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "101");
        params.put("domainId", "1");
        params.put("offset", "0");
        params.put("limit", "10");
        params.put("folderId", folderId);
        new TechDataPresenter(api(), new TechDataFolderDocListener() {
            @Override
            public void success(FoldersAndDocumentsResponse response) {
                answer.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getFoldersAndDocumentsv1(params);
        // Returns only the folders list, where sub-folders and documents both appear as entries
        // and are told apart by getIsFolder.
        return await(answer).getFolders();
    }

    @Test
    public void openingAFolderListsItsSubFoldersAndDocuments() throws Exception {
        // Folder 1 holds two entries: a sub-folder named Cooling first, then document 501. Folder
        // 2 holds a single document.
        List<Folder> engine = openFolder("1");
        assertEquals(2, engine.size());
        assertTrue(engine.get(0).getIsFolder());
        assertEquals("Cooling", engine.get(0).getFolderDetail().getName());
        assertEquals("501", engine.get(1).getDocumentDetail().getResourceID());

        List<Folder> cooling = openFolder("2");
        assertEquals(1, cooling.size());
        assertEquals("Radiator flush", cooling.get(0).getDocumentDetail().getTitle());

        // The v2 tile lists a folder (with its sub-folders) through the NLP service.
        AtomicReference<FoldersResponse> listed = new AtomicReference<>();
        // The v2 listing is asked about folder 1 through folderIdsStrArr; its total of 2 equals
        // the number of entries openFolder returned for that folder.
        JsonObject filters = new JsonObject();
        JsonArray folderIds = new JsonArray();
        folderIds.add("1");
        filters.add("folderIdsStrArr", folderIds);
        JsonObject params = new JsonObject();
        params.addProperty("type", 2);
        params.add("filters", filters);
        new TechDataPresenter(ApiModuleService.provideApiServiceSolr(), new TechDataFolderListener() {
            @Override
            public void success(FoldersResponse response) {
                listed.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getTechDataListSolr(params, "1");
        assertEquals(Integer.valueOf(2), await(listed).getTotal());
    }

    private static HistorySearchBaseResponse history(String userId, String keyword, String history) throws Exception {
        AtomicReference<HistorySearchBaseResponse> answer = new AtomicReference<>();
        SearchHistoryListener listener = new SearchHistoryListener() {
            @Override
            public void success(HistorySearchBaseResponse response) {
                answer.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        };
        // A null history means clear; any other value goes on to
        // showSearchHistoryandUpdataeKeyword along with the keyword.
        if (history == null) {
            new SearchPresenter(api(), listener).ClearSearchHistory(userId, "1", NO_FILTER, "");
        } else {
            new SearchPresenter(api(), listener).showSearchHistoryandUpdataeKeyword(userId, keyword, "1", history, NO_FILTER, "");
        }
        return await(answer);
    }

    /**
     * Reduces a history response to its keywords, in the order the server sent them.
     */
    private static List<String> keywords(HistorySearchBaseResponse response) {
        List<String> words = new ArrayList<>();
        for (HistorySearchResponse entry : response.getData().getSearchHistory()) {
            words.add(entry.getSearchKeyword());
        }
        return words;
    }

    @Test
    public void aSearchFindsThreadsAndDocumentsHoldingTheWordsAndRecordsThem() throws Exception {
        AtomicReference<QuickSearchResponse> threads = new AtomicReference<>();
        new SearchPresenter(api(), new SearchListener() {
            @Override
            public void success(QuickSearchResponse response) {
                threads.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).QuickSearchResult("101", "battery overnight", "1", 0, 10, new JSONArray(), new JSONArray(), "", 1, NO_FILTER, "");
        // Exactly one thread matches the two words, and it is thread 2.
        assertEquals(Integer.valueOf(1), await(threads).getData().getTotal());
        assertEquals("2", threads.get().getData().getThread().get(0).getThreadId());

        AtomicReference<TechDataSearchResponse> documents = new AtomicReference<>();
        // The document search uses its own presenter; searching all files for the two words must
        // put document 502 first.
        new TechDataSearchPresenter(api(), new TechDataSearchListener() {
            @Override
            public void success(TechDataSearchResponse response) {
                documents.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getSearchTechData("101", "1", "radiator coolant", "", "10", "", "All Files", 0, 10, new JSONArray(), "");
        assertEquals("502", await(documents).getData().getThread().get(0).getResourceId());
        // The enhanced search must agree with the regular searches above: type 1 finds thread 2,
        // type 2 finds document 502.
        assertEquals("2", enhancedSearch("battery overnight", 1).getThreads().get(0).getThreadId());
        assertEquals("502", enhancedSearch("radiator coolant", 2).getDocumentData().get(0).getResourceID());

        // History "1" records the words (the presenter reports nothing back); "0" lists them.
        new SearchPresenter(api(), (SearchHistoryListener) null).showSearchHistoryandUpdataeKeyword("102", "battery overnight", "1", "1", NO_FILTER, "");
        long end = System.currentTimeMillis() + 10_000;
        List<String> words = keywords(history("102", "", "0"));
        // Each pass is itself a full awaited listing call, so the loop needs no sleep between
        // passes.
        while (words.isEmpty() && System.currentTimeMillis() < end) {
            words = keywords(history("102", "", "0"));
        }
        assertEquals("battery overnight", words.get(0));

        HistorySearchAdapter adapter = new HistorySearchAdapter(RuntimeEnvironment.getApplication(),
                history("102", "", "0").getData().getSearchHistory(), true);
        // Renders row 0 with a throwaway FrameLayout as parent, to check that the adapter puts the
        // keyword in its text view.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("battery overnight", ((TextView) row.findViewById(R.id.item_search_history_tv_keyword)).getText().toString());

        // Clears user 102's history; the clear call's own response must already list no keywords.
        assertTrue(keywords(history("102", null, null)).isEmpty());
    }

    /** The v2 enhanced search through the NLP service: type 1 threads, type 2 documents. */
    private static EnhancedSearchSolrResponse enhancedSearch(String query, int type) throws Exception {
        AtomicReference<EnhancedSearchSolrResponse> answer = new AtomicReference<>();
        JsonObject params = new JsonObject();
        params.addProperty("query", query);
        // Asks for the first ten results, from offset 0.
        params.addProperty("rows", 10);
        params.addProperty("start", 0);
        params.addProperty("type", type);
        new SearchPresenter(ApiModuleService.provideApiServiceSolr(), new EnhancedSearchSolrListener() {
            @Override
            public void success(EnhancedSearchSolrResponse response) {
                answer.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getEnhancedSearchSolr(params, "1");
        return await(answer);
    }
}
