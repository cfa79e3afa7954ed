/*
 * Drives MainActivity under Robolectric through the tech data, knowledge article, parts and search
 * screens. Each test first seeds or overrides the backend from AppStart.backend(), then signs in
 * and launches. It then taps views and polls with AppStart.waitFor until the expected rows, texts
 * or backend rows appear. Static helpers find rows by the text of one child view, open a
 * workstream's tile, run an enhanced search, advance the main looper's clock and read colours by
 * drawing views into bitmaps. Backend rows changed before launch are what the screens load, and
 * rows read afterwards show what the app sent back.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.KADetailActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment;
import com.misarel.mahleforum.view.fragment.TechDataFragment;
import com.misarel.mahleforum.view.fragment.TechDataFragmentKot;
import com.misarel.mahleforum.view.fragment.TechDataSearchFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadSearchFragment;
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment;
import com.misarel.mahleforum.view.fragment2.KnowledgeArticleFragment;
import com.misarel.mahleforum.view.fragment2.PartsDetailFragment;
import com.misarel.mahleforum.view.fragment2.PartsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Tech data jobs from the program's start: tech data, knowledge articles, parts and search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class TechDataJobsTest {

    /**
     * Returns null when root is null, when no view has the id, or when that view is not a
     * TextView. Callers treat null as "not there" and call equals on the expected string, so a
     * null never throws.
     */
    static String text(View root, int id) {
        View view = root == null ? null : root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** The first row on screen whose view with this id shows the text, or null. */
    static View row(ViewGroup list, int id, String shown) {
        // Only children that are laid out are searched, so a row scrolled off screen is not found.
        // Tests that need such rows scroll first, or use lists, which asks the adapter instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child without the id gives null text and simply fails the match.
            if (shown.equals(text(list.getChildAt(i), id))) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether a row of the list (scrolled to or not) shows the text in its view with this id. */
    private static boolean lists(ListView list, int id, String shown) {
        // Each position gets a fresh view from the adapter (convertView null), so rows never laid
        // out are checked too; for example, all 12 results count on a screen that shows 5. A null
        // adapter ends the loop at once and gives false.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shown.equals(text(list.getAdapter().getView(i, null, list), id))) return true;
        }
        return false;
    }

    /** Taps the list's row (on screen, as AppStart.tap checks); the list takes the tap as its item's. */
    private static void tapItem(ListView list, View row) {
        AppStart.tap(row);
        // The position comes from getPositionForView, so it is the row's adapter position even
        // after scrolling. The item id passed is always 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /**
     * A workstream with id "11" named "Engines", as TechDataFragmentKot.newInstance takes it. The
     * id matches the seeded workstream that other tests change through find("workstreams",
     * "workstreamId", "11").
     */
    static WorkstreamDatum engines() {
        WorkstreamDatum workstream = new WorkstreamDatum();
        workstream.setWorkstreamId("11");
        workstream.setWorkstreamName("Engines");
        return workstream;
    }

    /** A part of the domain 1 with no likes, pins, error codes or threads; vehicles as JSON, or null for none. */
    private static JsonObject part(int id, String number, String description, String vehicles) {
        // The fixed fields are parsed first, then the per-call ones are added. postId is id + 700,
        // so part 74 gets post 774. makeModelsNew is left out when vehicles is null, and the
        // details screen then shows "All Models".
        JsonObject part = JsonParser.parseString("{\"threadId\": 3, \"domainId\": \"1\", \"placeHolderText\": \"PT\","
                + " \"placeHolderBgColor\": \"#336699\", \"errorCodes\": [], \"relatedThreadIds\": [], \"likeCount\": 0,"
                + " \"pinCount\": 0, \"viewCount\": 0, \"likes\": [], \"pins\": []}").getAsJsonObject();
        part.addProperty("partId", id);
        part.addProperty("postId", id + 700);
        part.addProperty("partNo", number);
        part.addProperty("partDesc", description);
        if (vehicles != null) part.add("makeModelsNew", JsonParser.parseString(vehicles));
        return part;
    }

    /** The colour the view is seen on: the first opaque colour behind it, up to the window's. */
    private static int colourBehind(View view) {
        // Walks up the parents while they are Views and stops at the root, whose parent is not
        // one. Only ColorDrawable backgrounds with alpha 255 count, so a translucent colour or a
        // picture background is passed over in favour of one further up.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        // Nothing opaque up to the root fails the test, rather than returning a colour that was
        // never drawn.
        throw new AssertionError("nothing opaque behind " + view);
    }

    /** The user taps the Workstreams tab, the workstream and its tile. */
    private static MainActivity openWorkstreamTile(String email) throws Exception {
        // The user signs in before the launch, so the first screens load for that user.
        AppStart.signIn(email);
        MainActivity main = AppStart.launch();
        // Every tab whose id is workstreams3 gets a tap; any other tab is left alone.
        for (int i = 0; i < main.bottombar.getTabCount(); i++) {
            if (main.bottombar.getTabAtPosition(i).getId() == R.id.workstreams3) AppStart.tap(main.bottombar.getTabAtPosition(i));
        }
        // Each waitFor is asserted before its tap, so a view that never comes fails here instead
        // of as a tap on null.
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.rlWorkstream) != null));
        AppStart.tap(main.findViewById(R.id.rlWorkstream));
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.rlWorkstreamGridItem) != null));
        AppStart.tap(main.findViewById(R.id.rlWorkstreamGridItem));
        return main;
    }

    /** Ada writes the words in the enhanced search and taps the tab to search; its results list. */
    private static RecyclerView enhancedSearch(String words, int tab) throws Exception {
        // Always signs in as the same seed user, so the search results come from that user's
        // domain.
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(EnhancedSearchFragment.newInstance(1), true, true);
        View search = AppStart.screen(main, EnhancedSearchFragment.class).getView();
        ((EditText) search.findViewById(R.id.frag_search_tool_et_search)).setText(words);
        AppStart.tap(search.findViewById(tab));
        // Returns the results list without waiting, because the tap only starts the search.
        // Callers poll the list for rows.
        return search.findViewById(R.id.frag_search_recyclerView);
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs every message that falls due in that
        // time. The test thread itself does not sleep, so wall-clock timers are untouched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Whether the document's details open with its title; then the user goes back, which stops the
     * screen (a details screen left started would take the next test's document request off the bus).
     */
    private static boolean showsDocument(MainActivity main, String title) throws InterruptedException {
        // The fragment is looked up before waiting, and the lambda reads getView() on each poll,
        // so it sees the header once the details load.
        TechDataDetailsFragment details = AppStart.screen(main, TechDataDetailsFragment.class);
        boolean shown = AppStart.waitFor(() -> title.equals(text(details.getView(), R.id.toolbar_header)));
        // The pop runs whether or not the title showed, so a failed match still leaves the details
        // screen before the next test.
        main.getSupportFragmentManager().popBackStackImmediate();
        return shown;
    }

    /** The colour at the view's centre, drawn as the screen draws it. */
    private static int centreColour(View view) {
        // Only the view and its children are drawn, not the parents' backgrounds. A view with zero
        // width or height makes createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The integer centre: for a 48 by 48 view, the pixel at (24, 24).
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The colour the window draws in the icon's padding, at its top left corner: the bar it stands on. */
    private static int barColour(View icon) {
        // The whole window is drawn from the root, so the bar behind the icon is in the bitmap.
        View root = icon.getRootView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // One pixel in from the icon's top left corner, inside its padding, where the icon's own
        // picture does not reach; an icon at (40, 12) is sampled at (41, 13).
        return drawn.getPixel(at[0] + 1, at[1] + 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the files' icons decoded as drawn
    public void techDataTabOpensAFolderAndADocument() throws Exception {
        // Three attachments are added to document 501 before the launch, so its details list three
        // rows. The flag_id values give their kinds, matching the placeholders checked below: 4
        // for the pdf, 3 for the audio and 6 for the link.
        JsonObject document = AppStart.backend().find("techDocuments", "resourceID", "501");
        document.getAsJsonArray("images").add(JsonParser.parseString("{\"flag_id\": 4,"
                + " \"file_path\": \"http://127.0.0.1:9/belt-specs.pdf\", \"poster_image\": \"\", \"file_name\": \"belt-specs.pdf\","
                + " \"file_caption\": \"Belt specs\", \"file_size\": \"4096\"}"));
        document.getAsJsonArray("images").add(JsonParser.parseString("{\"flag_id\": 3,"
                + " \"file_path\": \"http://127.0.0.1:9/belt-noise.mp3\", \"poster_image\": \"\", \"file_name\": \"belt-noise.mp3\","
                + " \"file_caption\": \"Belt noise\", \"file_size\": \"8192\"}"));
        document.getAsJsonArray("links").add(JsonParser.parseString("{\"flag_id\": 6,"
                + " \"link_url\": \"http://127.0.0.1:9/belts\", \"link_caption\": \"Belt maker\", \"link_type\": \"link\"}"));
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        AppStart.tap(main.findViewById(R.id.tech1));
        TechDataFragment techData = AppStart.screen(main, TechDataFragment.class);
        // The folder icon is shown only once the tab has loaded, so the taps below have something
        // to act on.
        assertTrue(AppStart.waitFor(() -> techData.getView().findViewById(R.id.imageViewTechDataFolder).isShown()));
        // The two icons' centre pixels must differ, so the user can tell back from history.
        assertNotEquals("back and history told apart", centreColour(techData.getView().findViewById(R.id.toolbar_techdata_ivBack)), centreColour(techData.getView().findViewById(R.id.toolbar_techdata_iv_history)));
        View search = techData.getView().findViewById(R.id.toolbar_techdata_iv_search);
        // calculateContrast gives the contrast ratio of the two colours, from 1 for equal colours
        // to 21 for black on white. 3 is the lowest ratio accepted.
        assertTrue("the search icon shows on its bar", ColorUtils.calculateContrast(centreColour(search), barColour(search)) >= 3);
        AppStart.tap(techData.getView().findViewById(R.id.imageViewTechDataFolder));
        ListView folders = null;
        // The folder chooser opens as a dialog. The content of each shown dialog is checked, and
        // the last one whose first child is a ListView is kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (content instanceof ListView) folders = (ListView) content;
        }
        // A copy that is never reassigned, so the lambdas below can read it.
        ListView list = folders;
        // Waits for the two folder rows. The result is not asserted; the tap on row 0 fails anyway
        // if no row came.
        AppStart.waitFor(() -> list.getChildCount() == 2);
        tapItem(list, list.getChildAt(0));
        RecyclerView documents = techData.getView().findViewById(R.id.recyclerViewTechData);
        assertTrue(AppStart.waitFor(() -> row(documents, R.id.textViewTilteTechData, "Timing belt replacement") != null));
        // The expected text goes through the same DeviceUtil conversion of the seed time, so the
        // check holds in any time zone the tests run in.
        assertEquals("the row shows the document's time", DeviceUtil.convertToCurrentTimeZone("2026-01-10 09:30:00"), // the seed's UTC time, local
                text(row(documents, R.id.textViewTilteTechData, "Timing belt replacement"), R.id.data_time_TechData));
        AppStart.tap(row(documents, R.id.textViewTilteTechData, "Timing belt replacement").findViewById(R.id.linearLayoutTechData));
        RecyclerView files = AppStart.screen(main, TechDataDetailsFragment.class).getView().findViewById(R.id.recyclerview_tech_details_more);
        // The attachments come in one list, so once the first caption is there the other rows can
        // be looked up.
        assertTrue(AppStart.waitFor(() -> row(files, R.id.dynamic_attachment_item_tv_caption, "Belt specs") != null));
        String[] captions = {"Belt specs", "Belt noise", "Belt maker"};
        // Each placeholder sits at the same index as its caption: pdf preview, audio, link.
        int[] placeholders = {R.drawable.res_pdf_preview, R.drawable.ic_audio_108, R.drawable.ic_link_108};
        for (int i = 0; i < captions.length; i++) {
            View icon = row(files, R.id.dynamic_attachment_item_tv_caption, captions[i]).findViewById(R.id.dynamic_attachment_item_iv);
            // The placeholder resource is decoded and its centre pixel becomes the colour the
            // row's icon must show.
            Bitmap placeholder = BitmapFactory.decodeResource(main.getResources(), placeholders[i]);
            int colour = placeholder.getPixel(placeholder.getWidth() / 2, placeholder.getHeight() / 2);
            // Each poll advances the clock 100 ms and redraws the icon, until its centre matches
            // the placeholder's or waitFor gives up.
            assertTrue(captions[i] + "'s row shows its kind's placeholder", AppStart.waitFor(() -> {
                idleFor(100);
                return centreColour(icon) == colour;
            }));
        }
        assertTrue(showsDocument(main, "Timing belt replacement"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the document icon decoded as drawn
    public void anArticleOpensFromTheListAndItsLikeReachesTheServer() throws Exception {
        BackendStandIn backend = AppStart.backend();
        // An article of domain 5 whose createdOn is copied from article 81, so its date matches
        // the date checked below. Three users like it, "501" among them, and two pin it. Its view
        // count of 6 shows as 7 once opened, because the opening counts one more view.
        backend.table("articles").add(JsonParser.parseString("{\"threadId\": 83, \"postId\": 803, \"categoryId\": 1, \"domainId\": \"5\","
                + " \"userId\": 101, \"userName\": \"Alex\", \"threadTitle\": \"Injector balance test\", \"description\": \"Compare the drops.\","
                + " \"createdOn\": " + backend.find("articles", "threadId", "81").get("createdOn") + ", \"likeCount\": 3, \"pinCount\": 2, \"viewCount\": 6, \"tagsNames\": [\"injectors\"],"
                + " \"uploadContents\": [" + sheet(1) + ", " + sheet(2) + ", " + sheet(3) + "],"
                + " \"likes\": [\"102\", \"501\", \"103\"], \"pins\": [\"102\", \"103\"], \"colorValues\": \"#336699\"}"));
        backend.find("domains", "domainId", "5").addProperty("displayType", "4"); // its tile 7 opens the articles
        // A workstream of domain 5 whose only member is user 501 and whose one content type is
        // tile 7. openWorkstreamTile therefore lands on the articles list.
        backend.table("workstreams").add(JsonParser.parseString("{\"workstreamId\": \"53\", \"domainId\": \"5\","
                + " \"workstreamName\": \"Articles bay\", \"members\": [\"501\"], \"contentType\": [{\"id\": 7, \"catName\": \"Articles\"}]}"));
        MainActivity main = openWorkstreamTile("dev@partnerhub.test");
        KnowledgeArticleFragment articles = AppStart.screen(main, KnowledgeArticleFragment.class);
        RecyclerView list = articles.getView().findViewById(R.id.frag_knowledge_rv);
        assertTrue(AppStart.waitFor(() -> row(list, R.id.item_article_tv_title, "Injector balance test") != null));
        assertNull("no article of another business", row(list, R.id.item_article_tv_title, "Diagnosing misfires"));
        AppStart.tap(row(list, R.id.item_article_tv_title, "Injector balance test").findViewById(R.id.item_article_rl_main));
        // Tapping the row starts KADetailActivity by intent. Robolectric only records the intent,
        // so the test builds the activity from it: setup runs create, start and resume, and
        // visible attaches the window so the views lay out.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(KADetailActivity.class.getName(), open.getComponent().getClassName());
        KADetailActivity detail = Robolectric.buildActivity(KADetailActivity.class, open).setup().visible().get();
        View shown = detail.getWindow().getDecorView();
        assertTrue(AppStart.waitFor(() -> "Alex".equals(text(shown, R.id.frag_article_tv_user_name))));
        // Likes and pins show the server's counts as they are: 3 and 2.
        assertEquals("3 Likes", text(shown, R.id.frag_article_detail_tv_like));
        assertEquals("2 Pins", text(shown, R.id.frag_article_detail_tv_pin));
        // 6 seeded views plus this opening gives 7.
        assertEquals("7 Views", text(shown, R.id.frag_article_detail_tv_view));
        assertTrue(text(shown, R.id.frag_article_tv_date).startsWith("Jan 05, 2026")); // dated as the stand-in dates its articles
        ViewGroup blocks = detail.findViewById(R.id.frag_article_detail_ll_data);
        View attachments = blocks.getChildAt(blocks.getChildCount() - 1); // the tags' block, then the attachments'
        assertEquals("Attachments", text(attachments, R.id.dynamic_item_flow_tv_title));
        // headingBottom is the heading's top on screen plus its height; a heading at y 400 and 40
        // high gives 440. Every sheet row's top must be at or below it.
        int[] at = new int[2];
        attachments.findViewById(R.id.dynamic_item_flow_tv_title).getLocationOnScreen(at);
        int headingBottom = at[1] + attachments.findViewById(R.id.dynamic_item_flow_tv_title).getHeight();
        RecyclerView rows = attachments.findViewById(R.id.dynamic_item_flow_rv);
        for (int i = 1; i <= 3; i++) {
            // All three rows must be laid out at once; a row off screen would give null and fail
            // the assert.
            View row = row(rows, R.id.item_parts_attach_tv_file_caption, "Sheet " + i);
            assertNotNull("Sheet " + i + " laid out", row);
            row.getLocationOnScreen(at);
            assertTrue("Sheet " + i + " under the heading", at[1] >= headingBottom);
            assertTrue("Sheet " + i + "'s pdf icon drawn", drawsABitmap(row.findViewById(R.id.item_parts_attach_iv_thumbnail)));
        }
        // The block before the attachments is the tags' block, whose full line separates the two.
        View line = blocks.getChildAt(blocks.getChildCount() - 2).findViewById(R.id.dynamic_item_flow_view_full_line);
        assertTrue("the line between the tags and the attachments drawn", line.isShown() && line.getBackground() != null);
        // User 501 is among the likes, so the screen opens with the selected like icon.
        assertEquals(R.drawable.ic_parts_like_select_svg, likeIcon(detail));
        // The tap undoes the like. The server's count drops from 3 to 2, and "501" leaves the
        // likes array while the other two keep their order, giving ["102","103"].
        AppStart.tap(detail.findViewById(R.id.frag_article_detail_iv_like));
        assertTrue(AppStart.waitFor(() -> backend.find("articles", "threadId", "83").get("likeCount").getAsInt() == 2));
        assertEquals("[\"102\",\"103\"]", backend.find("articles", "threadId", "83").get("likes").toString());
        assertTrue(AppStart.waitFor(() -> "2 Likes".equals(text(shown, R.id.frag_article_detail_tv_like))));
        // The icon turns to the unselected one once the like is undone.
        assertEquals(R.drawable.ic_parts_like_unselect_svg, likeIcon(detail));
    }

    @Test
    public void articlesOpenByCategoryForAUserWithTheCategoryOption() throws Exception {
        BackendStandIn backend = AppStart.backend();
        JsonObject domain = backend.find("domains", "domainId", "1");
        domain.addProperty("domainType", "2"); // the version 2 tabs, with Workstreams
        domain.addProperty("displayType", "4"); // its tile 7 opens the articles
        backend.find("workstreams", "workstreamId", "11").add("contentType", JsonParser.parseString("[{\"id\": 7, \"catName\": \"Articles\"}]"));
        // A category of domain 5 is added, so the list's filter by domain can be checked: it must
        // not show to this domain-1 user.
        backend.table("knowledgeCategories").add(JsonParser.parseString("{\"id\": 3, \"categoryName\": \"Bodywork\", \"logo\": \"\", \"domainId\": \"5\"}"));
        MainActivity main = openWorkstreamTile("ben@northgarage.test"); // the seed user with the category option
        RecyclerView list = AppStart.screen(main, KnowledgeArticleFragment.class).getView().findViewById(R.id.frag_knowledge_rv);
        assertTrue("the categories shown", AppStart.waitFor(() -> row(list, R.id.item_ka_category_tv_title, "Electrical") != null));
        assertNull("no category of another business", row(list, R.id.item_ka_category_tv_title, "Bodywork"));
        View engine = row(list, R.id.item_ka_category_tv_title, "Engine");
        assertTrue("Engine's icon shown", engine.findViewById(R.id.item_ka_category_iv_default).isShown());
        // Tapping a category swaps the same RecyclerView from categories to that category's
        // articles, so the same list is polled.
        AppStart.tap(engine.findViewById(R.id.item_ka_category_ll_main));
        assertTrue("Engine's article shown", AppStart.waitFor(() -> row(list, R.id.item_article_tv_title, "Diagnosing misfires") != null));
        assertNull("no article of another category", row(list, R.id.item_article_tv_title, "Reading a wiring diagram"));
    }

    /** A document attachment of an article: "Sheet n", sheet-n.pdf of n KB. */
    private static String sheet(int n) {
        // fileSize is n times 1024, written as a string: n = 3 gives "3072". flagId 4 marks each
        // attachment as a document, like the pdf of the tech data test.
        return "{\"flagId\": 4, \"fileCaption\": \"Sheet " + n + "\", \"filePath\": \"files/sheet-" + n + ".pdf\", \"originalName\": \"sheet-" + n
                + ".pdf\", \"fileSize\": \"" + n * 1024 + "\", \"thumbFilePath\": \"\", \"posterImage\": \"\"}";
    }

    /** Whether the view comes to show a decoded picture; the clock runs on meanwhile (Picasso loads a fit() picture at the next frame and hands its pictures over in 200 ms batches). */
    private static boolean drawsABitmap(ImageView view) throws InterruptedException {
        // Each poll advances the clock 100 ms, so Picasso's delayed steps run. It gives true only
        // for a BitmapDrawable holding a bitmap, so a placeholder of any other drawable type keeps
        // it false.
        return AppStart.waitFor(() -> {
            idleFor(100);
            return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
        });
    }

    private static int likeIcon(KADetailActivity detail) {
        // Compares by the resource id Robolectric recorded when the drawable was created, not by
        // pixels, so this needs no native graphics mode.
        return shadowOf(((ImageView) detail.findViewById(R.id.frag_article_detail_iv_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPartOpensFromTheListWithItsVehiclesErrorCodesAndThreads() throws Exception {
        // A parts workstream of domain 5 whose only member is user 501 and whose one tile, content
        // type 11, opens PartsFragment.
        AppStart.backend().table("workstreams").add(JsonParser.parseString("{\"workstreamId\": \"52\", \"domainId\": \"5\","
                + " \"workstreamName\": \"Parts bay\", \"members\": [\"501\"], \"contentType\": [{\"id\": 11, \"catName\": \"Parts\"}]}"));
        // Part 74 is added with no vehicles, so its details show "All Models".
        AppStart.backend().table("parts").add(part(74, "GS-410", "Glow plug sleeve", null));
        MainActivity main = openWorkstreamTile("dev@partnerhub.test");
        View list = AppStart.screen(main, PartsFragment.class).getView();
        TextView title = list.findViewById(R.id.toolbar_techdata_tvTitleLeft);
        assertEquals("Parts bay", title.getText().toString());
        // The title's text colour must differ from the first opaque colour behind it, or the title
        // could not be read.
        assertNotEquals(colourBehind(title), title.getCurrentTextColor());
        RecyclerView parts = list.findViewById(R.id.frag_parts_rv);
        assertTrue(AppStart.waitFor(() -> row(parts, R.id.item_parts_header_tv_part_no, "GS-410") != null));
        AppStart.tap(row(parts, R.id.item_parts_header_tv_part_no, "GS-410").findViewById(R.id.item_parts_rl_main));
        View bare = AppStart.screen(main, PartsDetailFragment.class).getView();
        // Waiting for the part number to be shown covers the details' delayed show.
        assertTrue(AppStart.waitFor(() -> bare.findViewById(R.id.item_parts_header_tv_part_no).isShown()));
        assertEquals("GS-410", text(bare, R.id.item_parts_header_tv_part_no));
        assertEquals("Glow plug sleeve", text(bare, R.id.frag_parts_detail_tv_part_desc_value));
        assertEquals("All Models", text(bare, R.id.frag_parts_detail_tv_make));
        // Back returns to the same PartsFragment, so the parts list found above is polled again.
        AppStart.tap(bare.findViewById(R.id.toolbar_common_iv_back));
        assertTrue(AppStart.waitFor(() -> row(parts, R.id.item_parts_header_tv_part_no, "WP-100") != null));
        // A seeded part's vehicle text shows its make, model and year with U+FFFC between them.
        assertEquals("Ford \uFFFC Focus \uFFFC 2016", text(row(parts, R.id.item_parts_header_tv_part_no, "WP-100"), R.id.item_parts_header_tv_part_make));
        AppStart.tap(row(parts, R.id.item_parts_header_tv_part_no, "WP-100").findViewById(R.id.item_parts_rl_main));
        View detail = AppStart.screen(main, PartsDetailFragment.class).getView();
        RecyclerView codes = detail.findViewById(R.id.frag_parts_detail_rv_error_oode);
        assertTrue(AppStart.waitFor(() -> row(codes, R.id.textViewDynamicTrimTroubleCode, "P0217") != null));
        // Headings in layout order. Reading every one of them checks each section's label at once
        // against the array below.
        int[] headings = {R.id.frag_parts_detail_tv_part_desc, R.id.frag_parts_detail_tv_part_type, R.id.frag_parts_detail_tv_part_alternative,
                R.id.frag_parts_detail_tv_part_system, R.id.frag_parts_detail_tv_part_assembly, R.id.frag_parts_detail_tv_part_fig,
                R.id.frag_parts_detail_tv_part_ref, R.id.frag_parts_detail_tv_applicaton};
        String[] shown = new String[headings.length];
        for (int i = 0; i < headings.length; i++) shown[i] = text(detail, headings[i]);
        assertArrayEquals(new String[]{"Description", "Part Type", "Alternate Part", "System", "Assembly", "Fig", "Ref", "Application"}, shown);
        ListView threads = detail.findViewById(R.id.frag_parts_detail_nslv_related_threads);
        // The seeded part WP-100 has two related threads; the adapter count includes rows not laid
        // out.
        assertEquals(2, threads.getAdapter().getCount());
        assertTrue(lists(threads, R.id.item_parts_thread_tv_make, "Ford \uFFFC Focus \uFFFC 2016"));
        idleFor(1000); // the details show a second after their lists arrive
        // Row 0 must be laid out for getChildAt to find it, which the second of waiting above
        // allows.
        AppStart.tap(threads.getChildAt(0).findViewById(R.id.item_parts_thread_rl_main));
        assertNotNull(AppStart.screen(main, ThreadDetailsFragmentKot.class));
    }

    /** The part's details the server fails, then answers with no body: each time the progress closes and the app stays up. */
    @Test
    public void aPartTheServerFailsOrAnswersEmptyClosesTheProgress() throws Exception {
        AppStart.backend().table("workstreams").add(JsonParser.parseString("{\"workstreamId\": \"52\", \"domainId\": \"5\","
                + " \"workstreamName\": \"Parts bay\", \"members\": [\"501\"], \"contentType\": [{\"id\": 11, \"catName\": \"Parts\"}]}"));
        // Every details request throws, so the app gets a failure. The test checks only that the
        // progress goes away and nothing crashes.
        AppStart.backend().on("parts/GetPartsDetails", r -> {
            throw new IllegalStateException("parts store down");
        });
        MainActivity main = openWorkstreamTile("dev@partnerhub.test");
        RecyclerView parts = AppStart.screen(main, PartsFragment.class).getView().findViewById(R.id.frag_parts_rv);
        assertTrue(AppStart.waitFor(() -> row(parts, R.id.item_parts_header_tv_part_no, "WP-100") != null));
        AppStart.tap(row(parts, R.id.item_parts_header_tv_part_no, "WP-100").findViewById(R.id.item_parts_rl_main));
        View failed = AppStart.screen(main, PartsDetailFragment.class).getView();
        // Progress shown while the details load must close on the failure.
        assertTrue("closed on the error status", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
        AppStart.tap(failed.findViewById(R.id.toolbar_common_iv_back));
        // The next answer is JSON null, an answer with no body, which the app must also survive.
        AppStart.backend().on("parts/GetPartsDetails", r -> JsonNull.INSTANCE);
        assertTrue(AppStart.waitFor(() -> row(parts, R.id.item_parts_header_tv_part_no, "WP-100") != null));
        AppStart.tap(row(parts, R.id.item_parts_header_tv_part_no, "WP-100").findViewById(R.id.item_parts_rl_main));
        // The details screen still opens on the empty answer; only the progress is checked.
        assertNotNull(AppStart.screen(main, PartsDetailFragment.class));
        assertTrue("closed on no body", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
    }

    /** A part whose details come without a part type: the sections filled show and the progress closes. */
    @Test
    public void aPartWithoutAPartTypeShowsItsDetailsAndClosesTheProgress() throws Exception {
        AppStart.backend().table("workstreams").add(JsonParser.parseString("{\"workstreamId\": \"52\", \"domainId\": \"5\","
                + " \"workstreamName\": \"Parts bay\", \"members\": [\"501\"], \"contentType\": [{\"id\": 11, \"catName\": \"Parts\"}]}"));
        // The normal endpoint is kept and wrapped: its answer for the request is built, and
        // partType is removed from the first partsData item.
        BackendStandIn.Endpoint details = AppStart.backend().endpoint("parts/GetPartsDetails");
        AppStart.backend().on("parts/GetPartsDetails", r -> {
            JsonObject answer = details.answer(r).getAsJsonObject();
            answer.getAsJsonArray("partsData").get(0).getAsJsonObject().remove("partType");
            return answer;
        });
        MainActivity main = openWorkstreamTile("dev@partnerhub.test");
        RecyclerView parts = AppStart.screen(main, PartsFragment.class).getView().findViewById(R.id.frag_parts_rv);
        assertTrue(AppStart.waitFor(() -> row(parts, R.id.item_parts_header_tv_part_no, "WP-100") != null));
        AppStart.tap(row(parts, R.id.item_parts_header_tv_part_no, "WP-100").findViewById(R.id.item_parts_rl_main));
        View detail = AppStart.screen(main, PartsDetailFragment.class).getView();
        // Both must hold in the same poll: the part number shown and the progress closed.
        assertTrue(AppStart.waitFor(() -> detail.findViewById(R.id.item_parts_header_tv_part_no).isShown()
                && !MahleApplication.isProgressDisplayed()));
    }

    /** The screen turns while the part's details wait their second to show: the left screen's delayed show does nothing. */
    @Test
    public void aPartLeftByTurningTheScreenWhileItsDetailsWaitKeepsTheAppUp() throws Exception {
        AppStart.backend().table("workstreams").add(JsonParser.parseString("{\"workstreamId\": \"52\", \"domainId\": \"5\","
                + " \"workstreamName\": \"Parts bay\", \"members\": [\"501\"], \"contentType\": [{\"id\": 11, \"catName\": \"Parts\"}]}"));
        MainActivity main = openWorkstreamTile("dev@partnerhub.test");
        RecyclerView parts = AppStart.screen(main, PartsFragment.class).getView().findViewById(R.id.frag_parts_rv);
        assertTrue(AppStart.waitFor(() -> row(parts, R.id.item_parts_header_tv_part_no, "WP-100") != null));
        AppStart.tap(row(parts, R.id.item_parts_header_tv_part_no, "WP-100").findViewById(R.id.item_parts_rl_main));
        PartsDetailFragment detail = AppStart.screen(main, PartsDetailFragment.class);
        RecyclerView codes = detail.getView().findViewById(R.id.frag_parts_detail_rv_error_oode);
        assertTrue(AppStart.waitFor(() -> row(codes, R.id.textViewDynamicTrimTroubleCode, "P0217") != null));
        // recreate destroys the details fragment and builds new ones. The second that follows lets
        // the old fragment's delayed show fall due.
        main.recreate();
        idleFor(1000);
        // The old instance has no view left. The test passes as long as that delayed show did not
        // throw.
        assertNull(detail.getView());
    }

    @Test
    public void partRowsScrolledIntoViewShowTheirOwnNameStyleTintAndVehicles() throws Exception {
        AppStart.backend().table("workstreams").add(JsonParser.parseString("{\"workstreamId\": \"52\", \"domainId\": \"5\","
                + " \"workstreamName\": \"Parts bay\", \"members\": [\"501\"], \"contentType\": [{\"id\": 11, \"catName\": \"Parts\"}]}"));
        AppStart.backend().find("parts", "partId", "71").addProperty("partDesc", ""); // the first row shows "No part name"
        // Ten parts 80 to 89, SP-0 to SP-9, each with an empty vehicle entry and an empty
        // placeholder colour. Rows scrolled into view may reuse the view of the nameless first
        // row, so they must not carry over its style, tint or vehicles.
        for (int i = 0; i < 10; i++) {
            JsonObject part = part(80 + i, "SP-" + i, "Seal " + i, "[{\"genericProductName\": \"\", \"model\": [], \"year\": []}]");
            part.addProperty("placeHolderBgColor", "");
            AppStart.backend().table("parts").add(part);
        }
        MainActivity main = openWorkstreamTile("dev@partnerhub.test");
        RecyclerView parts = AppStart.screen(main, PartsFragment.class).getView().findViewById(R.id.frag_parts_rv);
        assertTrue(AppStart.waitFor(() -> row(parts, R.id.item_parts_header_tv_part_no, "WP-100") != null));
        assertTrue(AppStart.waitFor(() -> {
            // Each poll scrolls to the last item again, since the list may still grow, until SP-9
            // is laid out.
            parts.scrollToPosition(parts.getAdapter().getItemCount() - 1);
            return row(parts, R.id.item_parts_header_tv_part_no, "SP-9") != null;
        }));
        for (int i = 0; i < parts.getChildCount(); i++) {
            View row = parts.getChildAt(i);
            // Only the SP- rows are checked; seeded rows, and rows without a part number, are
            // skipped.
            if (text(row, R.id.item_parts_header_tv_part_no) == null || !text(row, R.id.item_parts_header_tv_part_no).startsWith("SP-")) continue;
            // Style 0 is Typeface.NORMAL: neither bold nor italic.
            assertEquals("upright name", 0, ((TextView) row.findViewById(R.id.item_parts_header_tv_part_description)).getTypeface().getStyle());
            assertNull("no tint", row.findViewById(R.id.item_parts_header_tv_placeholder).getBackground().getColorFilter());
            assertEquals("no vehicle", "", text(row, R.id.item_parts_header_tv_part_make));
        }
    }

    @Test
    public void aPartViewedFromTheListCountsTheViewInItsRowOnReturn() throws Exception {
        AppStart.backend().table("workstreams").add(JsonParser.parseString("{\"workstreamId\": \"52\", \"domainId\": \"5\","
                + " \"workstreamName\": \"Parts bay\", \"members\": [\"501\"], \"contentType\": [{\"id\": 11, \"catName\": \"Parts\"}]}"));
        AppStart.backend().table("parts").add(part(74, "GS-410", "Glow plug sleeve", null));
        MainActivity main = openWorkstreamTile("dev@partnerhub.test");
        RecyclerView parts = AppStart.screen(main, PartsFragment.class).getView().findViewById(R.id.frag_parts_rv);
        assertTrue(AppStart.waitFor(() -> row(parts, R.id.item_parts_header_tv_part_no, "GS-410") != null));
        AppStart.tap(row(parts, R.id.item_parts_header_tv_part_no, "GS-410").findViewById(R.id.item_parts_rl_main));
        View detail = AppStart.screen(main, PartsDetailFragment.class).getView();
        assertTrue(AppStart.waitFor(() -> detail.findViewById(R.id.item_parts_header_tv_part_no).isShown()));
        AppStart.tap(detail.findViewById(R.id.toolbar_common_iv_back));
        // Coming back from the details, the row must show the view it counted, in the singular for
        // 1.
        assertTrue("the viewed part's row shows its view", AppStart.waitFor(() -> {
            View row = row(parts, R.id.item_parts_header_tv_part_no, "GS-410");
            return row != null && row.findViewById(R.id.item_parts_tv_views).isShown() && "1 View".equals(text(row, R.id.item_parts_tv_views));
        }));
    }

    @Test
    public void aQuickSearchFindsTheThreadAndOpeningItRecordsTheWords() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        // The search screen is opened directly with switchFragment, not through a tab.
        main.switchFragment(ThreadSearchFragment.newInstance(), true, true);
        View search = AppStart.screen(main, ThreadSearchFragment.class).getView();
        ((EditText) search.findViewById(R.id.editTextThreadPageSearch)).setText("battery overnight");
        // The search waits for two seconds of quiet, by the main looper's clock and by the wall clock.
        Thread.sleep(2000);
        // The looper clock runs after the wall-clock sleep, so both waits of the search have
        // passed.
        idleFor(2000);
        ListView results = search.findViewById(R.id.listViewSearchResult);
        assertTrue(AppStart.waitFor(() -> row(results, R.id.my_text_view_Quick_search_Text, "Battery drains overnight") != null));
        View hit = row(results, R.id.my_text_view_Quick_search_Text, "Battery drains overnight");
        // The search results are a ListView, so the tap also raises its item click.
        tapItem(results, hit);
        assertNotNull(AppStart.screen(main, ThreadDetailsFragment.class));
        BackendStandIn backend = AppStart.backend();
        // Opening a result saves the typed words to the server's searchHistory table.
        assertTrue(AppStart.waitFor(() -> backend.find("searchHistory", "searchKeyword", "battery overnight") != null));
    }

    @Test
    public void theSearchHistoryListsTheUsersWordsAndClearingEmptiesIt() throws Exception {
        // A history row for the signed-in user, seeded before launch, so the screen's first load
        // lists it.
        JsonObject words = new JsonObject();
        words.addProperty("id", "900");
        words.addProperty("userId", "101");
        words.addProperty("searchKeyword", "rough idle");
        BackendStandIn backend = AppStart.backend();
        backend.table("searchHistory").add(words);
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(ThreadSearchFragment.newInstance(), true, true);
        View search = AppStart.screen(main, ThreadSearchFragment.class).getView();
        ListView history = search.findViewById(R.id.listViewSearchHistory);
        assertTrue(AppStart.waitFor(() -> row(history, R.id.item_search_history_tv_keyword, "rough idle") != null));
        AppStart.tap(search.findViewById(R.id.linearLayoutClearHistory));
        // All three must hold in one poll: the empty message, the list gone and the server row
        // deleted.
        assertTrue(AppStart.waitFor(() -> "No Search History".equals(text(search, R.id.textViewNoSearchResult))
                && history.getVisibility() == View.GONE && backend.find("searchHistory", "searchKeyword", "rough idle") == null));
    }

    /** The server fails the enhanced search's history clear: its progress closes. */
    @Test
    public void anEnhancedSearchHistoryClearTheServerFailsClosesTheProgress() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        // The clear request throws, so the app gets a failure and only the progress check is left.
        AppStart.backend().on("search/clearsearchhistory", r -> {
            throw new IllegalStateException("history store down");
        });
        AppStart.backend().table("searchHistory").add(JsonParser.parseString("{\"id\": \"900\", \"userId\": \"101\", \"searchKeyword\": \"rough idle\"}"));
        MainActivity main = AppStart.launch();
        main.switchFragment(EnhancedSearchFragment.newInstance(1), true, true);
        View search = AppStart.screen(main, EnhancedSearchFragment.class).getView();
        // Waits for the clear button and for the first load's progress to close, so the progress
        // asserted next can only come from the tap.
        assertTrue(AppStart.waitFor(() -> search.findViewById(R.id.frag_search_tv_clear_history).isShown() && !MahleApplication.isProgressDisplayed()));
        AppStart.tap(search.findViewById(R.id.frag_search_tv_clear_history));
        // The progress shows as soon as the tap is handled, before any answer.
        assertTrue(MahleApplication.isProgressDisplayed());
        assertTrue("history progress left up", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
    }

    @Test
    public void theUserSearchFindsTheDomainsUsersByName() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(ThreadSearchFragment.newInstance(), true, true);
        View search = AppStart.screen(main, ThreadSearchFragment.class).getView();
        AppStart.tap(search.findViewById(R.id.imageViewSearchUpDown)); // the search choices open under the arrow
        AppStart.tap(search.findViewById(R.id.textViewSearchUserThread));
        ListView users = search.findViewById(R.id.listViewSearchUser);
        assertTrue(AppStart.waitFor(() -> lists(users, R.id.textViewSearchUserName, "Ben Okoro")));
        Thread.sleep(1000); // a second answer to the first page would have arrived by now
        idleFor(1000);
        // Every adapter position is read, not just rows on screen. A distinct count equal to the
        // full count means no user is listed twice, as a first page added twice would be.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            TextView name = users.getAdapter().getView(i, null, users).findViewById(R.id.textViewSearchUserName);
            if (name != null) names.add(name.getText().toString());
        }
        assertEquals("each user once: " + names, names.stream().distinct().count(), names.size());
        ((EditText) search.findViewById(R.id.editTextThreadPageSearch)).setText("ada");
        Thread.sleep(2000);
        idleFor(2000);
        assertTrue(AppStart.waitFor(() -> lists(users, R.id.textViewSearchUserName, "Ada Mills")
                && !lists(users, R.id.textViewSearchUserName, "Ben Okoro")));
    }

    @Test
    public void aUserSearchTheServerCannotAnswerEndsItsProgress() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        // The user search gets a bare JSON string in place of the answer the list is built from.
        AppStart.backend().on("search/getusersearch", r -> new JsonPrimitive("search index down"));
        MainActivity main = AppStart.launch();
        main.switchFragment(ThreadSearchFragment.newInstance(), true, true);
        View search = AppStart.screen(main, ThreadSearchFragment.class).getView();
        AppStart.tap(search.findViewById(R.id.imageViewSearchUpDown));
        AppStart.tap(search.findViewById(R.id.textViewSearchUserThread));
        // Opening the user search shows the progress at once, before the answer arrives.
        assertTrue(MahleApplication.progressDialog.isShowing());
        assertTrue("search progress left up", AppStart.waitFor(() -> !MahleApplication.progressDialog.isShowing()));
    }

    @Test
    public void theEnhancedSearchFindsThreadsHoldingTheWords() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(EnhancedSearchFragment.newInstance(1), true, true);
        View search = AppStart.screen(main, EnhancedSearchFragment.class).getView();
        EditText words = search.findViewById(R.id.frag_search_tool_et_search);
        words.setText("battery overnight");
        // The keyboard's search key is sent, as the user would press it, instead of a tab tap.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.frag_search_recyclerView);
        assertTrue(AppStart.waitFor(() -> row(results, R.id.item_enhanced_thread_tv_title, "Battery drains overnight") != null));
    }

    @Test
    public void theEnhancedSearchOfPartsFindsThePartHoldingTheWords() throws Exception {
        // Part WP-520 has one vehicle, so its row's make text can be checked.
        AppStart.backend().table("parts").add(part(75, "WP-520", "Water pump gasket",
                "[{\"genericProductName\": \"Scania\", \"model\": [\"R 450\"], \"year\": [2019]}]"));
        RecyclerView results = enhancedSearch("water pump", R.id.frag_search_rl_parts);
        // Seeded part WP-100 matches the words too, so both rows must show.
        assertTrue(AppStart.waitFor(() -> row(results, R.id.item_enhanced_parts_tv_partNo, "Part #WP-100") != null));
        assertTrue(AppStart.waitFor(() -> row(results, R.id.item_enhanced_parts_tv_partNo, "Part #WP-520") != null));
        assertEquals("Scania \uFFFC R 450 \uFFFC 2019", text(row(results, R.id.item_enhanced_parts_tv_partNo, "Part #WP-520"), R.id.item_enhanced_parts_tv_make));
    }

    /** A scroll while the next page of parts loads asks for no other page (on a short screen, where ten rows fill more than it). */
    @Test
    @Config(qualifiers = "h320dp")
    public void aScrollWhileTheNextPageOfPartsLoadsAsksForNoOtherPage() throws Exception {
        // 24 more water pump parts, 80 to 103, give the search more than two pages of 10.
        for (int id = 80; id < 104; id++) AppStart.backend().table("parts").add(part(id, "WP-" + id, "Water pump " + id, null));
        BackendStandIn.Endpoint search = AppStart.backend().endpoint("search/EnhancedsearchAPIV2");
        // A thread-safe list, because the handler runs off the test's thread; that is what lets
        // the latch below block it without stopping the test.
        java.util.List<String> offsets = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        AppStart.backend().on("search/EnhancedsearchAPIV2", r -> { // the second page comes slowly
            // Only requests whose searchKw is "5" are recorded, as the offsets asserted at the
            // end.
            if (r.get("searchKw").equals("5")) offsets.add(r.get("offset"));
            // Any page after offset 0 blocks until the latch opens or 20 seconds pass.
            if (r.get("searchKw").equals("5") && !r.get("offset").equals("0")) {
                try { slow.await(20, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            }
            return search.answer(r);
        });
        RecyclerView results = enhancedSearch("water pump", R.id.frag_search_rl_parts);
        // The first page holds exactly 10 rows.
        assertTrue(AppStart.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 10));
        // Scrolling to the last row asks for the next page, whose answer is now held back.
        results.scrollToPosition(9);
        idleFor(500);
        assertTrue(results.canScrollVertically(-1));
        // Moves the list once more while that page is pending, which must not ask again.
        results.scrollBy(0, -1); // moved again at the end while the second page loads
        idleFor(500);
        slow.countDown();
        // The held page arrives and is appended to the first: 10 + 10.
        assertTrue(AppStart.waitFor(() -> results.getAdapter().getItemCount() >= 20));
        idleFor(500);
        // Exactly two requests, at offsets 0 and 10: no repeat of 10 and no third page.
        assertEquals(java.util.Arrays.asList("0", "10"), offsets);
    }

    @Test
    public void theEnhancedSearchOfTechDataFindsTheDocumentHoldingTheWordsWithItsTime() throws Exception {
        RecyclerView results = enhancedSearch("timing belt", R.id.frag_search_rl_techdata);
        assertTrue(AppStart.waitFor(() -> row(results, R.id.item_enhanced_techdata_tv_title, "Timing belt replacement") != null));
        // The expected time goes through the same DeviceUtil conversion as the tech data tab's
        // row.
        assertEquals(DeviceUtil.convertToCurrentTimeZone("2026-01-10 09:30:00"),
                text(row(results, R.id.item_enhanced_techdata_tv_title, "Timing belt replacement"), R.id.layout_profile_tv_date));
    }

    @Test
    public void techDataSearchFromTheTabFindsADocumentAndOpensIt() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        AppStart.tap(main.findViewById(R.id.tech1));
        AppStart.tap(AppStart.screen(main, TechDataFragment.class).getView().findViewById(R.id.editTextTechDataSearch));
        View search = AppStart.screen(main, TechDataSearchFragment.class).getView();
        ((EditText) search.findViewById(R.id.editTextSearchTechData)).setText("timing belt");
        // The search waits for a second of quiet, by the main looper's clock and by the wall clock.
        Thread.sleep(1000);
        idleFor(1000);
        ListView results = search.findViewById(R.id.listViewTechDataSearch);
        assertTrue(AppStart.waitFor(() -> row(results, R.id.my_text_view_Quick_search_Text, "Timing belt replacement") != null));
        View hit = row(results, R.id.my_text_view_Quick_search_Text, "Timing belt replacement");
        tapItem(results, hit);
        assertTrue(showsDocument(main, "Timing belt replacement"));
    }

    @Test
    public void techDataSearchPagesOnKeepingTheFirstResults() throws Exception {
        BackendStandIn backend = AppStart.backend();
        for (int i = 1; i <= 12; i++) {
            // Twelve copies of document 503, with ids 601 to 612 and titles Bulletin 1 to 12, all
            // match "bulletin". Later results must be added after the first ones as the user
            // drags, not replace them.
            JsonObject document = backend.find("techDocuments", "resourceID", "503").deepCopy();
            document.addProperty("resourceID", String.valueOf(600 + i));
            document.addProperty("title", "Bulletin " + i);
            backend.table("techDocuments").add(document);
        }
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        AppStart.tap(main.findViewById(R.id.tech1));
        AppStart.tap(AppStart.screen(main, TechDataFragment.class).getView().findViewById(R.id.editTextTechDataSearch));
        View search = AppStart.screen(main, TechDataSearchFragment.class).getView();
        ((EditText) search.findViewById(R.id.editTextSearchTechData)).setText("bulletin");
        Thread.sleep(1000);
        idleFor(1000);
        ListView results = search.findViewById(R.id.listViewTechDataSearch);
        assertTrue(AppStart.waitFor(() -> lists(results, R.id.my_text_view_Quick_search_Text, "Bulletin 1")));
        List<String> missing = new ArrayList<>();
        // Not asserted: the assertEquals below names the titles still missing.
        AppStart.waitFor(() -> { // the user drags the results up until the last ones have come
            dragUp(results);
            missing.clear();
            // The list is rebuilt on each poll, so it holds only what the last drag left unlisted.
            for (int i = 1; i <= 12; i++) {
                if (!lists(results, R.id.my_text_view_Quick_search_Text, "Bulletin " + i)) missing.add("Bulletin " + i);
            }
            return missing.isEmpty();
        });
        assertEquals("results not listed", new ArrayList<String>(), missing);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the history icon drawn
    public void techDataTileOpensDocumentsAndItsHistoryListsThemNewestFirst() throws Exception {
        AppStart.signIn("dev@partnerhub.test");
        MainActivity main = AppStart.launch();
        // as the workstream grid's tech data tile (content type 4) opens it
        main.switchFragment(TechDataFragmentKot.newInstance(engines()), true, true);
        RecyclerView list = AppStart.screen(main, TechDataFragmentKot.class).getView().findViewById(R.id.frag_techdata_rv);
        // The tile opens on its folders; tapping Engine swaps the same list to its documents.
        assertTrue(AppStart.waitFor(() -> row(list, R.id.item_techdata_folder_tv_title, "Engine") != null));
        AppStart.tap(row(list, R.id.item_techdata_folder_tv_title, "Engine").findViewById(R.id.item_techdata_folder_ll_main));
        assertTrue(AppStart.waitFor(() -> row(list, R.id.item_enhanced_techdata_tv_title, "Timing belt replacement") != null));
        assertEquals("the row shows the document's time", DeviceUtil.convertToCurrentTimeZone("2026-01-10 09:30:00"),
                text(row(list, R.id.item_enhanced_techdata_tv_title, "Timing belt replacement"), R.id.layout_profile_tv_date));
        AppStart.tap(row(list, R.id.item_enhanced_techdata_tv_title, "Timing belt replacement").findViewById(R.id.item_enhanced_techdata_ll_main));
        // Each opened document is recorded for the history checked below.
        assertTrue(showsDocument(main, "Timing belt replacement"));
        assertTrue(AppStart.waitFor(() -> row(list, R.id.item_enhanced_techdata_tv_title, "Radiator flush") != null));
        AppStart.tap(row(list, R.id.item_enhanced_techdata_tv_title, "Radiator flush").findViewById(R.id.item_enhanced_techdata_ll_main));
        assertTrue(showsDocument(main, "Radiator flush"));
        View history = AppStart.screen(main, TechDataFragmentKot.class).getView().findViewById(R.id.toolbar_techdata_iv_history);
        // The icon's colour before the tap, to tell the history turned on from off.
        int off = centreColour(history);
        AppStart.tap(history);
        // After the tap, the icon must contrast with its bar by at least 3 and differ from its off
        // colour.
        assertTrue("the history icon, on, shows on its bar and apart from off", ColorUtils.calculateContrast(centreColour(history), barColour(history)) >= 3 && centreColour(history) != off);
        // Radiator flush was opened last, so it comes first. Exactly two rows means the history
        // holds nothing else.
        assertTrue("the history lists both documents, newest first", AppStart.waitFor(() -> list.getChildCount() == 2
                && "Radiator flush".equals(text(list.getChildAt(0), R.id.item_enhanced_techdata_tv_title))
                && "Timing belt replacement".equals(text(list.getChildAt(1), R.id.item_enhanced_techdata_tv_title))));
        AppStart.tap(row(list, R.id.item_enhanced_techdata_tv_title, "Timing belt replacement").findViewById(R.id.item_enhanced_techdata_ll_main));
        assertTrue(showsDocument(main, "Timing belt replacement"));
    }

    @Test
    public void theRecentlyViewedListPagesOnToTheOldestView() throws Exception {
        BackendStandIn backend = AppStart.backend();
        List<String> newestFirst = new ArrayList<>();
        // Twelve copies of document 503, ids 601 to 612, each with a recentViews row for user 501
        // and typeId 4, added in viewing order. Inserting at index 0 leaves newestFirst running
        // from Bulletin 12 down to Bulletin 1.
        for (int i = 1; i <= 12; i++) { // dev (user 501) viewed twelve documents, Bulletin 1 first
            JsonObject document = backend.find("techDocuments", "resourceID", "503").deepCopy();
            document.addProperty("resourceID", String.valueOf(600 + i));
            document.addProperty("title", "Bulletin " + i);
            backend.table("techDocuments").add(document);
            backend.table("recentViews").add(JsonParser.parseString("{\"userId\": \"501\", \"typeId\": \"4\", \"id\": \"" + (600 + i) + "\"}"));
            newestFirst.add(0, "Bulletin " + i);
        }
        AppStart.signIn("dev@partnerhub.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(TechDataFragmentKot.newInstance(engines()), true, true);
        View screen = AppStart.screen(main, TechDataFragmentKot.class).getView();
        RecyclerView list = screen.findViewById(R.id.frag_techdata_rv);
        assertTrue(AppStart.waitFor(() -> row(list, R.id.item_techdata_folder_tv_title, "Engine") != null));
        AppStart.tap(screen.findViewById(R.id.toolbar_techdata_iv_history));
        assertTrue(AppStart.waitFor(() -> row(list, R.id.item_enhanced_techdata_tv_title, "Bulletin 12") != null));
        // Keyed by adapter position, so the values come out in list order, and a row seen again
        // after a drag only overwrites itself.
        TreeMap<Integer, String> seen = new TreeMap<>(); // the title shown at each position of the list
        AppStart.waitFor(() -> { // the user drags the list up until its end shows
            dragUp(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                String title = text(list.getChildAt(i), R.id.item_enhanced_techdata_tv_title);
                if (title != null) seen.put(list.getChildAdapterPosition(list.getChildAt(i)), title);
            }
            // Stops once twelve positions are seen and the list cannot scroll further down.
            return seen.size() >= 12 && !list.canScrollVertically(1);
        });
        // The list must be exactly the twelve titles newest first, with no other row at any
        // position.
        assertEquals(newestFirst, new ArrayList<>(seen.values()));
    }

    /** The user drags the list up by half its height and lets go. */
    private static void dragUp(View list) {
        // All three events share one down time, so the list takes them as one gesture.
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The finger goes down at three quarters of the height and moves to one quarter within 50
        // ms: for a list 800 high, from 600 to 200. This scrolls the content toward later rows.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, list.getHeight() * 3 / 4f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, list.getHeight() / 4f, 0));
        // Lifting at the moved point ends the drag, so the next call starts a new one.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, list.getHeight() / 4f, 0));
    }
}
