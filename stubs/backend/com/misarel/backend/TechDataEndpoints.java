/*
 * Part of the backend stand-in (see BackendStandIn): tech data, knowledge articles, parts and
 * search. Tech data folders and documents (by folder, paged; the user's opened ones, newest first), a document's details, the tech data
 * search; the parts list and a part's details (the vehicles it fits, error codes, related threads from the threads
 * table); like / pin of parts and articles; the thread quick search over the domain's threads and the
 * user's search history (record, list, clear); knowledge article categories, lists and details; the NLP service's enhanced search (threads or
 * documents holding the words) and its suggestions, the enhanced search of users, attachments, parts and SIBs, its tech data folders and folder listings; the user search; the filter widgets (makes,
 * workstreams and error codes drawn from the tables). Its rows come from seed-techdata.json beside
 * seed.json. Field names are read as the app's IAPIServiceInterface sends them.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;

final class TechDataEndpoints implements BackendStandIn.EndpointGroup {

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        seed();
        b.on("resources/GetfoldersandDocumentsv1", this::foldersAndDocuments);
        // The announcements (HomeEndpoints) share these paths: what is not a tech data document goes on to them.
        for (String path : new String[]{"resources/getcontentDetails", "resources/getcontentDetailsAPI"}) {
            BackendStandIn.Endpoint other = b.endpoint(path);
            b.on(path, r -> b.find("techDocuments", "resourceID", r.get("resourceId")) == null && other != null
                    ? other.answer(r) : documentDetails(r));
        }
        b.on("resources/techinfoSearch", this::techDataSearch);
        b.on("parts/GetPartsListing", this::partsListing);
        b.on("parts/GetPartsDetails", this::partsDetails);
        b.on("parts/AddLikePins", r -> likePin("parts", "partId", r));
        b.on("softwaredl/AddLikePins", r -> likePin("articles", "threadId", r));
        b.on("search/threadsearchwithfilter", this::quickSearch);
        b.on("search/threadwithfilter_temp", this::searchHistory);
        b.on("search/clearsearchhistory", this::clearHistory);
        b.on("nlp/api/v2/search", this::enhancedSearchSolr);
        b.on("search/EnhancedsearchAPIV2", this::enhancedSearch);
        b.on("nlp/api/v2/folders", this::foldersSolr);
        // The thread list (type 1) shares this path: what is not a tech data listing goes on to it.
        BackendStandIn.Endpoint threadList = b.endpoint("nlp/api/v2/list");
        b.on("nlp/api/v2/list", r -> r.getInt("type", 0) == 4 ? partsSolr(r)
                : r.getInt("type", 0) != 2 && threadList != null ? threadList.answer(r) : documentsSolr(r));
        b.on("nlp/api/v2/suggest", this::suggest);
        b.on("search/getusersearch", this::userSearch);
        b.on("search/UpdateSearchKeyword", this::updateSearchKeyword);
        b.on("accounts/FilterWidgets", this::filterWidgets);
        b.on("softwaredl/GetKnowledgeArticlesByCategory", this::articleCategories);
        b.on("softwaredl/getKnowledgeArticlesList", this::articles);
        b.on("softwaredl/getKnowledgeArticlesDetails", this::articleDetails);
    }

    private void seed() {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).resolveSibling("seed-techdata.json");
        try {
            JsonObject extra = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : extra.entrySet()) {
                b.table(table.getKey()).addAll(table.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seed, e);
        }
    }

    private static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The vehicles the part fits; none (an empty list) for a part without vehicles. */
    private static JsonArray vehicles(JsonObject part) {
        JsonElement v = part.get("makeModelsNew");
        return v == null || v.isJsonNull() ? new JsonArray() : v.getAsJsonArray();
    }

    /** True when every word of the query stands in one of the texts (ignoring case). */
    private static boolean holdsWords(String query, String... texts) {
        String all = String.join(" ", texts).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !all.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject success() {
        return BackendStandIn.status("Success", "");
    }

    /**
     * The open folder's sub-folders first, then its documents; with recentHistory "1" the documents
     * the user opened instead, newest first; with a resourceId only that document. Offset / limit
     * page the whole list.
     */
    private JsonElement foldersAndDocuments(BackendStandIn.Request r) {
        String folderId = r.get("folderId").isEmpty() ? "0" : r.get("folderId");
        String resourceId = r.get("resourceId");
        boolean recent = resourceId.isEmpty() && r.get("recentHistory").equals("1");
        JsonArray items = new JsonArray();
        if (resourceId.isEmpty() && !recent) {
            for (JsonElement e : b.table("techFolders")) {
                JsonObject folder = e.getAsJsonObject();
                if (str(folder, "parentId").equals(folderId)) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("id", str(folder, "id"));
                    detail.addProperty("name", str(folder, "name"));
                    JsonObject item = new JsonObject();
                    item.addProperty("isFolder", true);
                    item.add("folderDetail", detail);
                    items.add(item);
                }
            }
        }
        JsonArray views = b.table("recentViews");
        for (int i = views.size() - 1; recent && i >= 0; i--) {
            JsonObject view = views.get(i).getAsJsonObject();
            JsonObject doc = b.find("techDocuments", "resourceID", str(view, "id"));
            if (str(view, "userId").equals(r.get("userId")) && str(view, "typeId").equals("4") && doc != null) {
                items.add(documentItem(doc));
            }
        }
        for (JsonElement e : b.table("techDocuments")) {
            JsonObject doc = e.getAsJsonObject();
            boolean wanted = resourceId.isEmpty() ? str(doc, "folderId").equals(folderId) : str(doc, "resourceID").equals(resourceId);
            if (wanted && !recent) {
                items.add(documentItem(doc));
            }
        }
        JsonArray page = page(items, r, "limit");
        JsonObject answer = success();
        answer.addProperty("total", items.size());
        answer.add("folders", page);
        return answer;
    }

    private static JsonObject documentItem(JsonObject doc) {
        JsonObject item = new JsonObject();
        item.addProperty("isFolder", false);
        item.add("documentDetail", doc);
        return item;
    }

    private JsonElement documentDetails(BackendStandIn.Request r) {
        HomeEndpoints.viewed(b, r.get("userId"), "4", r.get("resourceId"));
        JsonObject doc = b.find("techDocuments", "resourceID", r.get("resourceId"));
        if (doc == null) {
            return BackendStandIn.status("Failure", "No such document");
        }
        doc.addProperty("viewCount", doc.get("viewCount").getAsInt() + 1);
        JsonArray contents = new JsonArray();
        contents.add(doc);
        JsonObject data = new JsonObject();
        data.add("contents", contents);
        JsonObject answer = success();
        answer.add("data", data);
        return answer;
    }

    /** Documents whose title, description, make or model hold the words of "techData" (in the folder "type" names and its sub-folders, if any; "0" the root), paged by offset / size2. */
    private JsonElement techDataSearch(BackendStandIn.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : b.table("techDocuments")) {
            JsonObject doc = e.getAsJsonObject();
            if (holdsWords(r.get("techData"), str(doc, "title"), str(doc, "description"), str(doc, "make"), str(doc, "model"))
                    && (r.get("type").isEmpty() || documentsUnder(r.get("type")).contains(doc))) {
                JsonObject row = new JsonObject();
                row.addProperty("resourceId", str(doc, "resourceID"));
                row.addProperty("resourceTitle", str(doc, "title"));
                row.addProperty("modelMake", str(doc, "make"));
                row.addProperty("modelName", str(doc, "model"));
                row.addProperty("modelYear", str(doc, "year"));
                found.add(row);
            }
        }
        JsonArray page = page(found, r, "size2");
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("thread", page);
        JsonObject answer = success();
        answer.add("data", data);
        return answer;
    }

    private JsonElement partsListing(BackendStandIn.Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.table("parts")) {
            JsonObject part = e.getAsJsonObject();
            if (!holdsWords(r.get("searchText"), str(part, "partNo"), str(part, "partDesc"))
                    || !kept(part, "partId", r.get("partIdViewed"), r.get("pinnedType"), r.get("userId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"partId", "threadId", "partNo", "partDesc", "placeHolderText", "placeHolderBgColor", "pinCount", "viewCount"}) {
                row.add(field, part.get(field));
            }
            row.add("makeModelsJsonArr", vehicles(part));
            rows.add(row);
        }
        JsonArray page = page(rows, r, "limit");
        JsonObject answer = success();
        answer.addProperty("totalList", String.valueOf(rows.size()));
        answer.add("partsData", page);
        return answer;
    }

    /** The parts tile's listing through the NLP service (type 4): the parts listing under its names. */
    private JsonElement partsSolr(BackendStandIn.Request r) {
        r.params.put("offset", r.get("start"));
        r.params.put("limit", r.get("rows"));
        r.params.put("searchText", r.get("query"));
        JsonObject answer = partsListing(r).getAsJsonObject();
        answer.addProperty("total", Integer.parseInt(answer.remove("totalList").getAsString()));
        return answer;
    }

    /** A part with the vehicles it fits, its error codes and the threads it names (titles and vehicles from the threads table). */
    private JsonElement partsDetails(BackendStandIn.Request r) {
        JsonObject part = b.find("parts", "partId", r.get("partsId"));
        if (part == null) {
            return BackendStandIn.status("Failure", "No such part");
        }
        part.addProperty("viewCount", part.get("viewCount").getAsInt() + 1);
        String userId = r.get("userId");
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"threadId", "postId", "placeHolderText", "placeHolderBgColor", "likeCount", "pinCount", "viewCount"}) {
            detail.add(field, part.get(field));
        }
        detail.add("id", part.get("partId"));
        detail.addProperty("likeStatus", contains(part.getAsJsonArray("likes"), userId) ? 1 : 0);
        detail.addProperty("pinStatus", contains(part.getAsJsonArray("pins"), userId) ? 1 : 0);
        detail.add("tagsNames", new JsonArray());
        detail.add("workstreamsIds", new JsonArray());
        detail.add("uploadContents", new JsonArray());
        JsonObject commonData = new JsonObject();
        commonData.addProperty("title", str(part, "partNo"));
        commonData.addProperty("partNo", str(part, "partNo"));
        commonData.addProperty("partDesc", str(part, "partDesc"));
        commonData.add("makeModelsNew", vehicles(part));
        for (String list : new String[]{"colorInfo", "tadditionalInfoData1", "tadditionalInfoData2",
                "tadditionalInfoData3", "tadditionalInfoData4", "tadditionalInfoData5", "tadditionalInfoData6"}) {
            commonData.add(list, new JsonArray());
        }
        JsonObject source = b.find("threads", "threadId", str(part, "threadId"));
        commonData.addProperty("contributedById", source == null ? "" : str(source, "userId"));
        commonData.addProperty("contributedBy", source == null ? "" : str(source, "userName"));
        detail.add("commonData", commonData);
        // The part's described sections under their headings: the description holds partDesc, the others are empty.
        String[][] sections = {{"partDescription", "Description"}, {"alternatePartNo", "Alternate Part"},
                {"partSystem", "System"}, {"partAssembly", "Assembly"}, {"partFig", "Fig"}, {"partRef", "Ref"}};
        for (String[] section : sections) {
            JsonObject value = new JsonObject();
            value.addProperty("title", section[1]);
            value.addProperty("desc", section[0].equals("partDescription") ? str(part, "partDesc") : "");
            detail.add(section[0], value);
        }
        JsonObject partType = new JsonObject();
        partType.addProperty("title", "Part Type");
        partType.addProperty("partType", "");
        detail.add("partType", partType);
        JsonObject application = new JsonObject();
        application.addProperty("title", "Application");
        application.add("makeModelsNew", vehicles(part));
        detail.add("application", application);
        JsonObject errorCode = new JsonObject();
        errorCode.addProperty("title", "Error codes");
        errorCode.add("errorCode", part.getAsJsonArray("errorCodes"));
        detail.add("errorCode", errorCode);
        JsonArray threads = new JsonArray();
        for (JsonElement id : part.getAsJsonArray("relatedThreadIds")) {
            JsonObject thread = b.find("threads", "threadId", id.getAsString());
            if (thread != null) {
                JsonObject row = new JsonObject();
                row.add("threadId", thread.get("threadId"));
                row.addProperty("title", str(thread, "threadTitle"));
                for (String field : new String[]{"make", "model", "year"}) {
                    row.addProperty(field, str(thread, field));
                }
                threads.add(row);
            }
        }
        JsonObject related = new JsonObject();
        related.addProperty("title", "Related threads");
        related.add("threads", threads);
        detail.add("relatedThreads", related);
        JsonArray partsData = new JsonArray();
        partsData.add(detail);
        JsonObject answer = success();
        answer.add("partsData", partsData);
        return answer;
    }

    /**
     * Whether a listed item stays: with an id "viewed" only that item (the list refreshes the row
     * the user came back from), with pinnedType "pined" only the items the user pinned.
     */
    private static boolean kept(JsonObject item, String idField, String viewedId, String pinnedType, String userId) {
        if (!viewedId.isEmpty()) {
            return str(item, idField).equals(viewedId);
        }
        return !pinnedType.equalsIgnoreCase("pined") || contains(item.getAsJsonArray("pins"), userId);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like / pin of a part or an article. The callers send the user as platformId, the item as
     * tpLikeId, the wanted status as locationCode ("Liked" / "Pined" or their undoing) and "like"
     * / "Pin" as plantCode. Answers the new counts as data.threadLike / data.threadPin.
     */
    private JsonElement likePin(String table, String idField, BackendStandIn.Request r) {
        JsonObject item = b.find(table, idField, r.get("tpLikeId"));
        if (item == null) {
            return BackendStandIn.status("Failure", "No such item");
        }
        boolean pin = r.get("plantCode").equalsIgnoreCase("Pin");
        String status = r.get("locationCode");
        boolean on = status.equalsIgnoreCase(pin ? "Pined" : "Liked");
        JsonArray users = item.getAsJsonArray(pin ? "pins" : "likes");
        String userId = r.get("platformId");
        JsonArray kept = new JsonArray();
        for (JsonElement e : users) {
            if (!e.getAsString().equals(userId)) {
                kept.add(e);
            }
        }
        if (on) {
            kept.add(userId);
        }
        item.add(pin ? "pins" : "likes", kept);
        item.addProperty(pin ? "pinCount" : "likeCount", kept.size());
        JsonObject data = new JsonObject();
        data.addProperty("threadLike", item.get("likeCount").getAsInt());
        data.addProperty("threadPin", item.get("pinCount").getAsInt());
        JsonObject answer = success();
        answer.add("data", data);
        return answer;
    }

    /**
     * The domain's threads whose title or content hold the words of the keyword, narrowed by the
     * v1 filter's makes (filterArray) as the thread list narrows by them, paged by offset / limit.
     */
    private JsonElement quickSearch(BackendStandIn.Request r) {
        JsonObject makes = new JsonObject();
        makes.addProperty("make", r.get("filterArray"));
        JsonArray found = new JsonArray();
        for (JsonElement e : b.table("threads")) {
            JsonObject thread = e.getAsJsonObject();
            if (str(thread, "domainId").equals(r.get("domainId")) && ThreadListEndpoints.matches(thread, makes, r.get("userID"))
                    && holdsWords(r.get("keyword"), str(thread, "threadTitle"), str(thread, "content"))) {
                JsonObject row = new JsonObject();
                row.addProperty("threadId", str(thread, "threadId"));
                row.addProperty("threadTitle", str(thread, "threadTitle"));
                row.addProperty("modelMake", str(thread, "make"));
                row.addProperty("modelName", str(thread, "model"));
                row.addProperty("modelYear", str(thread, "year"));
                found.add(row);
            }
        }
        JsonArray page = page(found, r, "limit");
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("thread", page);
        JsonObject answer = success();
        answer.add("data", data);
        return answer;
    }

    /**
     * The user's search history, newest first, at most param8 entries. With history "1" the
     * keyword is recorded first (a word searched again moves to the top); with history "0" a
     * keyword narrows the list to the entries that start with it.
     */
    private JsonElement searchHistory(BackendStandIn.Request r) {
        // The thread search sends the user as "userID" (multipart), the tech data search as "userId".
        String userId = r.get("userID").isEmpty() ? r.get("userId") : r.get("userID");
        String keyword = r.get("keyword").trim();
        JsonArray table = b.table("searchHistory");
        if (r.get("history").equals("1") && !keyword.isEmpty()) {
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject row = table.get(i).getAsJsonObject();
                if (str(row, "userId").equals(userId) && str(row, "searchKeyword").equalsIgnoreCase(keyword)) {
                    table.remove(i);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(b.nextId("searchHistory", "id")));
            row.addProperty("userId", userId);
            row.addProperty("searchKeyword", keyword);
            table.add(row);
        }
        int max = r.getInt("param8", 10);
        JsonArray list = new JsonArray();
        for (int i = table.size() - 1; i >= 0 && list.size() < max; i--) {
            JsonObject row = table.get(i).getAsJsonObject();
            boolean narrowed = r.get("history").equals("0") && !keyword.isEmpty();
            if (str(row, "userId").equals(userId)
                    && (!narrowed || str(row, "searchKeyword").toLowerCase(Locale.ROOT).startsWith(keyword.toLowerCase(Locale.ROOT)))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", str(row, "id"));
                entry.addProperty("searchKeyword", str(row, "searchKeyword"));
                list.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("searchHistory", list);
        JsonObject answer = success();
        answer.add("data", data);
        return answer;
    }

    private JsonElement clearHistory(BackendStandIn.Request r) {
        JsonArray table = b.table("searchHistory");
        for (int i = table.size() - 1; i >= 0; i--) {
            if (str(table.get(i).getAsJsonObject(), "userId").equals(r.get("userId"))) {
                table.remove(i);
            }
        }
        return success();
    }

    /** The domain's article categories, each with how many articles it holds. */
    private JsonElement articleCategories(BackendStandIn.Request r) {
        JsonArray categories = new JsonArray();
        for (JsonElement e : b.table("knowledgeCategories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            if (!str(category, "domainId").equals(r.get("domainId"))) {
                continue;
            }
            int count = 0;
            for (JsonElement a : b.table("articles")) {
                if (str(a.getAsJsonObject(), "categoryId").equals(str(category, "id"))) {
                    count++;
                }
            }
            category.addProperty("fileCount", count);
            categories.add(category);
        }
        JsonObject answer = success();
        answer.addProperty("total", categories.size());
        answer.add("category", categories);
        return answer;
    }

    /** The domain's articles of a category (0: all), paged by offset / limit. */
    private JsonElement articles(BackendStandIn.Request r) {
        int categoryId = r.getInt("categoryId", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.table("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (str(article, "domainId").equals(r.get("domainId")) && (categoryId == 0 || article.get("categoryId").getAsInt() == categoryId)
                    && kept(article, "threadId", r.get("articleIdViewed"), r.get("pinnedType"), r.get("userId"))) {
                JsonObject row = article.deepCopy();
                row.remove("likes");
                row.remove("pins");
                row.remove("description");
                rows.add(row);
            }
        }
        JsonArray page = page(rows, r, "limit");
        JsonObject answer = success();
        answer.addProperty("total", rows.size());
        answer.add("articlesData", page);
        return answer;
    }

    /**
     * One article, with the asking user's like / pin status and its tags, attachments and makes
     * (empty lists when it has none); each read counts a view.
     */
    private JsonElement articleDetails(BackendStandIn.Request r) {
        JsonObject article = b.find("articles", "threadId", r.get("threadId"));
        if (article == null) {
            return BackendStandIn.status("Failure", "No such article");
        }
        article.addProperty("viewCount", article.get("viewCount").getAsInt() + 1);
        JsonObject detail = article.deepCopy();
        String userId = r.get("userId");
        detail.addProperty("likeStatus", contains(article.getAsJsonArray("likes"), userId) ? 1 : 0);
        detail.addProperty("pinStatus", contains(article.getAsJsonArray("pins"), userId) ? 1 : 0);
        detail.remove("likes");
        detail.remove("pins");
        for (String list : new String[]{"tagsNames", "uploadContents", "makeModelsNew"}) {
            if (!detail.has(list)) {
                detail.add(list, new JsonArray());
            }
        }
        JsonArray data = new JsonArray();
        data.add(detail);
        JsonObject answer = success();
        answer.add("articlesData", data);
        return answer;
    }

    /**
     * The NLP service's enhanced search: with "type" 1 the threads, with 2 the tech data documents
     * whose text holds the words of "query", paged by "start" / "rows"; "total" counts them all.
     */
    private JsonElement enhancedSearchSolr(BackendStandIn.Request r) {
        String query = r.get("query");
        boolean documents = r.getInt("type", 1) == 2;
        JsonArray found = new JsonArray();
        if (documents) {
            for (JsonElement e : b.table("techDocuments")) {
                JsonObject doc = e.getAsJsonObject();
                if (holdsWords(query, str(doc, "title"), str(doc, "description"), str(doc, "make"), str(doc, "model"))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"resourceID", "title", "model", "year", "stageName", "likeCount", "viewCount"}) {
                        row.add(field, doc.get(field));
                    }
                    row.addProperty("genericProductName", str(doc, "make"));
                    row.addProperty("createdOnMobile", str(doc, "createdOnNew"));
                    found.add(row);
                }
            }
        } else {
            for (JsonElement e : b.table("threads")) {
                JsonObject thread = e.getAsJsonObject();
                if (holdsWords(query, str(thread, "threadTitle"), str(thread, "content"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("threadId", str(thread, "threadId"));
                    row.addProperty("threadTitle", str(thread, "threadTitle"));
                    row.addProperty("createdOnMobile", str(thread, "createdOnNew"));
                    found.add(row);
                }
            }
        }
        int start = r.getInt("start", 0);
        int rows = r.getInt("rows", found.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < found.size() && i < start + rows; i++) {
            page.add(found.get(i));
        }
        JsonObject answer = success();
        answer.addProperty("total", found.size());
        answer.add(documents ? "documentData" : "threads", page);
        return answer;
    }

    /**
     * The enhanced search of the other tabs, as EnhancedSearchFragment fills the call: the domain in
     * "keyword", the words in "searchType", the tab in "searchKw" (3 users, 4 attachments, 5 parts,
     * 6 SIBs), paged by offset / limit; "keywordIdNumeric" is the priority bucket asked for, answered
     * back as priorityIndex (one bucket here: every match is in it).
     */
    private JsonElement enhancedSearch(BackendStandIn.Request r) {
        String domainId = r.get("keyword");
        String words = r.get("searchType");
        int type = r.getInt("searchKw", 0);
        JsonArray found = new JsonArray();
        JsonArray ids = new JsonArray();
        if (type == 3) {
            for (JsonElement e : b.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (str(user, "domainId").equals(domainId)
                        && holdsWords(words, str(user, "username"), str(user, "firstName"), str(user, "lastName"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", str(user, "userId"));
                    row.addProperty("userName", (str(user, "firstName") + " " + str(user, "lastName")).trim());
                    // the app loads it with Picasso, which refuses an empty path: no picture is the server's default one
                    row.addProperty("profileImg", str(user, "profileImage").isEmpty() ? b.url() + "images/profile/default.png" : str(user, "profileImage"));
                    row.addProperty("availability", 0);
                    found.add(row);
                }
            }
        } else if (type == 4) {
            for (JsonElement e : b.table("media")) {
                JsonObject media = e.getAsJsonObject();
                JsonObject thread = b.find("threads", "threadId", str(media, "threadId"));
                if (thread != null && str(thread, "domainId").equals(domainId) && media.has("file_path")
                        && holdsWords(words, str(media, "file_caption"), str(thread, "threadTitle"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("threadId", str(thread, "threadId"));
                    row.addProperty("threadTitle", str(thread, "threadTitle"));
                    row.addProperty("flagId", media.get("flag_id").getAsInt());
                    row.addProperty("fileType", str(media, "file_type"));
                    row.addProperty("filePath", str(media, "file_path"));
                    row.addProperty("thumbFilePath", str(media, "file_path"));
                    row.addProperty("posterImage", str(media, "poster_image"));
                    row.addProperty("fileCaption", str(media, "file_caption"));
                    row.addProperty("model", str(thread, "model"));
                    row.addProperty("year", str(thread, "year"));
                    found.add(row);
                }
            }
        } else if (type == 5) {
            for (JsonElement e : b.table("parts")) {
                JsonObject part = e.getAsJsonObject();
                if (str(part, "domainId").equals(domainId) && holdsWords(words, str(part, "partNo"), str(part, "partDesc"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(part, "partId"));
                    row.addProperty("threadId", str(part, "threadId"));
                    row.addProperty("partNumber", str(part, "partNo"));
                    for (String field : new String[]{"partDesc", "placeHolderText", "placeHolderBgColor"}) {
                        row.addProperty(field, str(part, field));
                    }
                    row.add("makeModelsNew", vehicles(part));
                    found.add(row);
                }
            }
        } else if (type == 6) {
            for (JsonElement e : b.table("sibs")) {
                JsonObject sib = e.getAsJsonObject();
                JsonObject workstream = b.find("workstreams", "workstreamId", str(sib, "workstreamId"));
                if (workstream != null && str(workstream, "domainId").equals(domainId)
                        && holdsWords(words, str(sib, "sibRef"), str(sib, "symptom"), str(sib, "systemSelection"), str(sib, "content"))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "sibRef", "releaseDate", "symptom", "systemSelection",
                            "complaintCategoryList", "modelData", "createdOn", "createdBy"}) {
                        row.add(field, sib.get(field));
                    }
                    found.add(row);
                }
            }
        }
        JsonArray page = page(found, r, "limit");
        for (JsonElement row : page) {
            ids.add(row.getAsJsonObject().get(type == 3 ? "userId" : type == 4 ? "threadId" : "id"));
        }
        JsonObject results = new JsonObject();
        String[] names = {"usersCount", "usersResult", "attachmentsCount", "attachments", "partsCount", "partsList", "sibCount", "sibResult"};
        if (type >= 3 && type <= 6) {
            results.addProperty(names[(type - 3) * 2], found.size());
            results.add(names[(type - 3) * 2 + 1], page);
        }
        if (type == 5) {
            JsonArray partIds = new JsonArray();
            for (JsonElement id : ids) {
                partIds.add(id.getAsInt());
            }
            results.add("partIdArray", partIds);
        } else if (type == 6) {
            results.add("sibIdArray", ids);
        }
        results.addProperty("currentPriorityCount", found.size());
        results.addProperty("priorityIndex", r.getInt("keywordIdNumeric", 1));
        JsonObject answer = success();
        answer.add("searchResults", results);
        return answer;
    }

    /** Titles that hold the words typed so far: of threads with "type" 1, of documents with 2. */
    private JsonElement suggest(BackendStandIn.Request r) {
        boolean documents = r.get("type").equals("2");
        JsonArray terms = new JsonArray();
        for (JsonElement e : b.table(documents ? "techDocuments" : "threads")) {
            JsonObject row = e.getAsJsonObject();
            String title = str(row, documents ? "title" : "threadTitle");
            if (!r.get("query").trim().isEmpty() && holdsWords(r.get("query"), title)) {
                JsonObject term = new JsonObject();
                term.addProperty("id", str(row, documents ? "resourceID" : "threadId"));
                term.addProperty("term", title);
                term.addProperty("make", str(row, "make"));
                term.addProperty("model", str(row, "model"));
                terms.add(term);
            }
        }
        return terms;
    }

    /** Users of the domain whose names hold the keyword, paged by offset / limit. */
    private JsonElement userSearch(BackendStandIn.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : b.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "domainId").equals(r.get("domainId"))
                    && holdsWords(r.get("keyword"), str(user, "username"), str(user, "firstName"), str(user, "lastName"))) {
                JsonObject row = new JsonObject();
                row.addProperty("loginID", str(user, "userId"));
                row.addProperty("username", str(user, "username"));
                row.addProperty("firstName", str(user, "firstName"));
                row.addProperty("lastName", str(user, "lastName"));
                row.addProperty("userProfileImage", str(user, "profileImage"));
                found.add(row);
            }
        }
        JsonArray page = page(found, r, "limit");
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("thread", page);
        JsonObject answer = success();
        answer.add("data", data);
        return answer;
    }

    /** Records a searched keyword in the user's history (as the history call with "1" does). */
    private JsonElement updateSearchKeyword(BackendStandIn.Request r) {
        BackendStandIn.Request record = new BackendStandIn.Request("search/threadwithfilter_temp");
        record.params.put("userId", r.get("userId"));
        record.params.put("keyword", r.get("keyword"));
        record.params.put("history", "1");
        searchHistory(record);
        return success();
    }

    /**
     * The filter widgets with the values they offer: "1" the makes with their models (from the
     * documents), "4" the domain's workstreams, "19" the parts' error codes.
     */
    private JsonElement filterWidgets(BackendStandIn.Request r) {
        Map<String, JsonArray> models = new java.util.LinkedHashMap<>();
        for (JsonElement e : b.table("techDocuments")) {
            JsonObject doc = e.getAsJsonObject();
            JsonArray list = models.computeIfAbsent(str(doc, "make"), k -> new JsonArray());
            JsonObject model = new JsonObject();
            model.addProperty("id", str(doc, "model"));
            model.addProperty("name", str(doc, "model"));
            if (!list.contains(model)) {
                list.add(model);
            }
        }
        JsonArray makes = new JsonArray();
        for (Map.Entry<String, JsonArray> make : models.entrySet()) {
            JsonObject item = item(make.getKey(), make.getKey());
            item.add("models", make.getValue());
            item.addProperty("modelCount", make.getValue().size());
            makes.add(item);
        }
        JsonArray workstreams = new JsonArray();
        for (JsonElement e : b.table("workstreams")) {
            JsonObject ws = e.getAsJsonObject();
            if (str(ws, "domainId").equals(r.get("domainId"))) {
                workstreams.add(item(str(ws, "workstreamId"), str(ws, "workstreamName")));
            }
        }
        JsonArray codes = new JsonArray();
        for (JsonElement e : b.table("parts")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("errorCodes")) {
                JsonObject code = item(str(c.getAsJsonObject(), "code"), str(c.getAsJsonObject(), "code"));
                if (!codes.contains(code)) {
                    codes.add(code);
                }
            }
        }
        JsonArray widgets = new JsonArray();
        widgets.add(widget("1", "Make / Model", "makeModels", 1, makes));
        widgets.add(widget("4", "Workstream", "workstream", 0, workstreams));
        widgets.add(widget("19", "Error code", "errorCode", 0, codes));
        JsonObject answer = success();
        answer.add("data", widgets);
        return answer;
    }

    private static JsonObject item(String id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        return item;
    }

    /** The rows from the request's offset on, at most as many as its size field asks for (all when it sends none). */
    private static JsonArray page(JsonArray rows, BackendStandIn.Request r, String sizeField) {
        int offset = r.getInt("offset", 0);
        int size = r.getInt(sizeField, rows.size());
        JsonArray page = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static JsonObject widget(String id, String name, String selectedKey, int isMakeModel, JsonArray items) {
        JsonObject widget = item(id, name);
        widget.addProperty("selectedKey", selectedKey);
        widget.addProperty("isMakeModel", isMakeModel);
        widget.add("itemsArray", items);
        widget.add("itemSelected", new JsonArray());
        return widget;
    }

    private static JsonObject filters(BackendStandIn.Request r) {
        return r.body != null && r.body.isJsonObject() && r.body.getAsJsonObject().has("filters")
                ? r.body.getAsJsonObject().getAsJsonObject("filters") : new JsonObject();
    }

    /** The NLP service's top folders with how many documents each holds, and the documents' makes. */
    private JsonElement foldersSolr(BackendStandIn.Request r) {
        JsonArray folderInfo = new JsonArray();
        for (JsonElement e : b.table("techFolders")) {
            JsonObject folder = e.getAsJsonObject();
            if (str(folder, "parentId").equals("0")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(folder, "id"));
                row.addProperty("name", str(folder, "name"));
                row.addProperty("folderTypeId", 1);
                row.addProperty("systemFolder", 0);
                row.addProperty("facetCount", documentsUnder(str(folder, "id")).size());
                folderInfo.add(row);
            }
        }
        Map<String, Integer> makeCounts = new java.util.LinkedHashMap<>();
        for (JsonElement e : b.table("techDocuments")) {
            makeCounts.merge(str(e.getAsJsonObject(), "make"), 1, Integer::sum);
        }
        JsonArray makes = new JsonArray();
        for (Map.Entry<String, Integer> make : makeCounts.entrySet()) {
            JsonObject row = item(make.getKey(), make.getKey());
            row.addProperty("facetCount", make.getValue());
            makes.add(row);
        }
        JsonObject folders = new JsonObject();
        folders.add("folderInfoStrArr", folderInfo);
        folders.add("makeStrArr", makes);
        folders.add("manufacturerStrArr", new JsonArray());
        JsonObject answer = success();
        answer.addProperty("total", folderInfo.size());
        answer.add("folders", folders);
        answer.add("documentData", new JsonArray());
        return answer;
    }

    /** The documents in a folder and its sub-folders. */
    private java.util.List<JsonObject> documentsUnder(String folderId) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        ids.add(folderId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : b.table("techFolders")) {
                JsonObject folder = e.getAsJsonObject();
                if (ids.contains(str(folder, "parentId")) && ids.add(str(folder, "id"))) {
                    grew = true;
                }
            }
        }
        java.util.List<JsonObject> docs = new java.util.ArrayList<>();
        for (JsonElement e : b.table("techDocuments")) {
            if (ids.contains(str(e.getAsJsonObject(), "folderId"))) {
                docs.add(e.getAsJsonObject());
            }
        }
        return docs;
    }

    /**
     * The NLP service's document listing: the documents of the folders in filters.folderIdsStrArr
     * (all without), narrowed by filters.make, paged by "start" / "rows".
     */
    private JsonElement documentsSolr(BackendStandIn.Request r) {
        JsonObject filters = filters(r);
        java.util.List<JsonObject> docs = new java.util.ArrayList<>();
        if (filters.has("folderIdsStrArr")) {
            for (JsonElement id : filters.getAsJsonArray("folderIdsStrArr")) {
                docs.addAll(documentsUnder(id.getAsString()));
            }
        } else {
            for (JsonElement e : b.table("techDocuments")) {
                docs.add(e.getAsJsonObject());
            }
        }
        String make = filters.has("make") ? filters.get("make").getAsString() : "";
        JsonArray found = new JsonArray();
        for (JsonObject doc : docs) {
            if (make.isEmpty() || str(doc, "make").equalsIgnoreCase(make)) {
                found.add(doc);
            }
        }
        int start = r.getInt("start", 0);
        int rows = r.getInt("rows", found.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < found.size() && i < start + rows; i++) {
            page.add(found.get(i));
        }
        JsonObject answer = success();
        answer.addProperty("total", found.size());
        answer.add("documentData", page);
        return answer;
    }
}
