/*
 * Builds a HomeAdapter over two sections inside a real Robolectric activity, one section with a
 * total of 5 and one with 0. For each position it creates and binds a holder by hand, with no
 * RecyclerView, then reads the heading text and the visibility of the more link. With a total of 5
 * the heading is the name followed by the count in brackets, and more is visible. With 0 the count
 * is left off and more is gone.
 */
package com.misarel.mahleforum.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.entities.HomePageEntity;
import com.misarel.mahleforum.model.response.home.LandingPage;
import com.misarel.mahleforum.view.adapter2.HomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** A home section's heading carries its count, and "more" shows only when there is something to list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeAdapterTest {

    /**
     * Both sections share the same name and content type, so any difference between the bound
     * views can only come from the total.
     */
    private static HomePageEntity section(Integer total) {
        LandingPage page = new LandingPage();
        page.setName("Threads");
        page.setContentTypeId("2");
        HomePageEntity entity = new HomePageEntity();
        entity.setLandingPage(page);
        entity.setTotal(total);
        return entity;
    }

    @Test
    public void headingCountAndMoreFollowTheTotal() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The activity is passed in two constructor slots. The empty list and the width of 1080
        // are held fixed, so only the section list varies the output.
        HomeAdapter adapter = new HomeAdapter(activity, Arrays.asList(section(5), section(0)),
                new ArrayList<>(), activity, 1080);
        FrameLayout parent = new FrameLayout(activity);
        String[] headings = new String[2];
        int[] more = new int[2];
        for (int i = 0; i < 2; i++) {
            // The view type is asked for each position, so each holder is created with the layout
            // the adapter chooses for it. bindViewHolder then fills that holder for the same
            // position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            headings[i] = ((TextView) holder.itemView.findViewById(R.id.item_home_tv_heading)).getText().toString();
            more[i] = holder.itemView.findViewById(R.id.item_home_tv_more).getVisibility();
        }
        assertEquals("Threads (5)", headings[0]);
        assertEquals(View.VISIBLE, more[0]);
        assertEquals("Threads", headings[1]);
        assertEquals(View.GONE, more[1]);
    }
}
