/*
 * Shows the user's escalated threads as a paged list under a pie chart of escalation levels,
 * fetched through the injected API service. onCreateView binds the views, injects the service,
 * reads user, domain and country ids from preferences, then asks for the first page.
 * getEscalateThreads is the single request path, used by the first load, the show-all control,
 * scrolling and slice taps. LIMIT, OFFSET, TOTAL and escLevel are shared state: callers set them
 * before each request, and the response handler reads OFFSET to choose between replacing and
 * appending rows. Each non-null response also redraws the chart, whose slices map back to levels
 * through levelIndex.
 */
package com.misarel.mahleforum.view.fragment2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.Escalation.EscalateThreadData;
import com.misarel.mahleforum.model.response.Escalation.EscalateThreadResponse;
import com.misarel.mahleforum.model.response.Escalation.EscalationChart;
import com.misarel.mahleforum.model.response.Escalation.EscalationThread;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.adapter2.EscalateThreadRecyclerAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EscalationFragment extends Fragment implements OnChartValueSelectedListener {

    /**
     * Bundle key under which newInstance stores the escalation argument that onCreate copies into
     * mMyEsc.
     */
    private static final String ARG_MyEsc = "keyMyEsc";
    /**
     * escLevel is "" to ask for every level and holds a 1-based level number after a slice tap;
     * mMyEsc is sent unchanged with every request.
     */
    String mUserId, domainId, countryId="", escLevel = "", mMyEsc = "";
    EscalateThreadRecyclerAdapter mEscalateThreadRecyclerAdapter;
    @BindView(R.id.frag_escalations_rl_no_escalation)
    RelativeLayout rlNoEscalation;
    @BindView(R.id.frag_escalations_tv_showall)
    MyTextView_Roboto_Regular tvShowAll;
    @BindView(R.id.frag_escalations_tvMsg)
    TextView tvMsg;
    @BindView(R.id.frag_escalations_rv)
    RecyclerView rvEscalations;
    Typeface tfRegular;
    Typeface tfLight;
    /**
     * LIMIT is the page size, OFFSET the index of the first row requested, and TOTAL the row count
     * the server last reported; the scroll pager compares all three.
     */
    int LIMIT = 10, OFFSET = 0, TOTAL = 0;
    LinearLayoutManager linearLayoutManager;
    Context mContext;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    @BindView(R.id.frag_escalations_piechart)
    PieChart pieChart;
    Unbinder unbinder;

    private View view;
    /**
     * For each drawn slice, in slice order, the 1-based position of its row in the server's chart
     * list; setData rebuilds it on every response.
     */
    List<Integer> levelIndex = new ArrayList<>();
    /**
     * Set on every scroll state change and cleared when a page request starts, so one drag
     * triggers at most one page load even though onScrolled fires many times.
     */
    private boolean userScrolled = true;
    boolean isTablet = false;

    /**
     * Stores esc in the fragment arguments so it survives re-creation; onCreate reads it back.
     */
    public static EscalationFragment newInstance(String esc) {
        EscalationFragment fragment = new EscalationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MyEsc, esc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mMyEsc keeps its "" default only when there are no arguments at all.
            mMyEsc = getArguments().getString(ARG_MyEsc);
        }
    }

    public EscalationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_escalations, container, false);
        unbinder = ButterKnife.bind(this, view);
        // mContext is the host activity, or null when detached; fonts, toasts and the progress
        // dialog all use it.
        mContext = getActivity();

        // Without an activity there is no application component or context, so the bare view is
        // returned and no request is made.
        if (getActivity() != null) {
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);

            // Each id falls back to "" when nothing is stored under its key.
            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

            initViews();
            listeners();
            // initViews gave the list a new empty adapter, so it is filled again from the first row.
            OFFSET = 0;
            getEscalateThreads(true);
        }
        return view;
    }

    private void initViews() {
        // The adapter starts empty; the first response fills it through updateList.
        mEscalateThreadRecyclerAdapter = new EscalateThreadRecyclerAdapter(mContext);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvEscalations.setLayoutManager(linearLayoutManager);
        rvEscalations.setAdapter(mEscalateThreadRecyclerAdapter);
        // createFromAsset throws if a font file is missing from the app assets.
        tfLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
        tfRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
        // isTablet chooses the larger text sizes in loadPieChart.
        isTablet = DeviceUtil.isDeviceTablet(getActivity());
    }

    private void listeners() {
        tvShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing escLevel removes the slice filter, and OFFSET 0 makes the response
                // replace the list instead of appending to it.
                escLevel = "";
                LIMIT = 10;
                OFFSET = 0;
                getEscalateThreads(true);
            }
        });

        rvEscalations.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                EscalationFragment.this.userScrolled = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // position is the index just past the last visible row. Example: first visible 15
                // with 5 children gives 20, so with 20 items the end of the list is on screen.
                int childCount = recyclerView.getChildCount();
                int itemCount = EscalationFragment.this.linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int position = firstVisibleItemPosition + childCount;
                if (MahleApplication.isNetworkConnected(mContext)) {
                    // Loads the next page only if the server reported at least one full page, the
                    // list is at its end (its loading row shown), and the next page starts below
                    // TOTAL. Example: TOTAL 25 with 20 rows loaded requests OFFSET 20.
                    if (TOTAL >= EscalationFragment.this.LIMIT && EscalationFragment.this.userScrolled && position == itemCount && OFFSET + LIMIT < EscalationFragment.this.TOTAL) {
                        // Cleared before the request so the next onScrolled calls do nothing until
                        // the scroll state changes again.
                        EscalationFragment.this.userScrolled = false;
                        OFFSET += LIMIT;
                        getEscalateThreads(false);
                    }
                } else {
                    // Shown on each onScrolled callback while offline, so one drag can show it
                    // repeatedly.
                    Toast.makeText(EscalationFragment.this.mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getEscalateThreads(boolean showDialog) {
        // Sends the current LIMIT, OFFSET and escLevel with the stored ids, so callers must set
        // the paging fields before calling.
        Call<EscalateThreadResponse> call = iapiServiceInterface.getEscalationsByLevels(
                "dG9wZml4MTIz", mUserId, domainId, LIMIT, OFFSET, escLevel, mMyEsc, "1", countryId);

        // Only full reloads show the blocking progress dialog; pages loaded on scroll arrive
        // silently.
        if (showDialog)
            MahleApplication.showProgress(mContext);

        call.enqueue(new Callback<EscalateThreadResponse>() {
            @Override
            public void onResponse(Call<EscalateThreadResponse> call, Response<EscalateThreadResponse> response) {
                // Closed for every response, whether successful or not.
                MahleApplication.closeProgress();
                if (response.isSuccessful()) {
                    EscalateThreadResponse escalateThreadResponse = response.body();
                    EscalateThreadData escalateThreadData = escalateThreadResponse.getData();
                    List<EscalationThread> arrayList = escalateThreadData.getThreads();
                    // TOTAL is updated first, so the scroll pager and the empty check below both
                    // use the new count.
                    TOTAL = escalateThreadData.getTotal();
                    try {
                        if (arrayList == null) {
                            // A null thread list leaves the rows and the chart unchanged; on a
                            // first page the server's result text goes to tvMsg instead.
                            if (OFFSET == 0)
                                tvMsg.setText("" + escalateThreadResponse.getResult());
                        } else {
                            // The chart is redrawn from every non-null list, appended pages
                            // included.
                            loadPieChart(escalateThreadData.getEscalationChart());
                            if (arrayList.size() > 0) {
                                // OFFSET 0 means a full reload (first load, show all or slice
                                // tap), which replaces the rows; any other offset appends a page.
                                if (OFFSET == 0) {
                                    mEscalateThreadRecyclerAdapter.updateList(arrayList, TOTAL);
                                } else {
                                    mEscalateThreadRecyclerAdapter.addList(arrayList, TOTAL);
                                }
                                mEscalateThreadRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                if (OFFSET == 0)
                                    tvMsg.setText("" + escalateThreadResponse.getResult());
                            }
                        }

                        // TOTAL 0 shows the empty panel and hides the chart, and any other count
                        // does the reverse; this runs even when the thread list was null.
                        if (TOTAL == 0) {
                            rlNoEscalation.setVisibility(View.VISIBLE);
                            pieChart.setVisibility(View.GONE);
                        } else {
                            rlNoEscalation.setVisibility(View.GONE);
                            pieChart.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        // A failure while updating views, such as a null chart list or a bad color
                        // code, is only logged, and the rest of that response is dropped.
                        Log.e("ForumApp", "getEscalateThreads Exception " + e);
                    }
                } else if (!showDialog && OFFSET > 0) {
                    // The scrolled-to page did not come, so the next scroll asks for it again.
                    OFFSET -= LIMIT;
                }
            }

            @Override
            public void onFailure(Call<EscalateThreadResponse> call, Throwable t) {
                // On failure the progress dialog is closed and the list is left unchanged; a
                // scrolled-to page that did not come is asked for again on the next scroll.
                t.printStackTrace();
                MahleApplication.closeProgress();
                if (!showDialog && OFFSET > 0)
                    OFFSET -= LIMIT;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadPieChart(List<EscalationChart> arrayList) {
        // In percent mode each label shows its entry's share of the sum of all entries, so the
        // scaling in setData leaves the slice sizes unchanged.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterTextTypeface(tfLight);
        // The center shows a fixed "SHOW ALL" label; the filter itself is cleared by tvShowAll.
        pieChart.setCenterText(generateCenterSpannableText());

        if (isTablet)
            pieChart.setCenterTextSize(18f);
        else
            pieChart.setCenterTextSize(12f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // With the transparent circle's radius equal to the hole's, no translucent ring is drawn
        // around the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(58f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // Rotation is off so each slice keeps its angle; a tap highlights a slice and reaches
        // onValueSelected through the listener set below.
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setOnChartValueSelectedListener(this);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend sits inside the chart at the right edge, centered vertically, in white.
        l.setDrawInside(true);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTextColor(Color.WHITE);

        if (isTablet)
            l.setTextSize(20f);
        else
            l.setTextSize(14f);

        pieChart.setEntryLabelColor(Color.parseColor("#99000000"));
        pieChart.setEntryLabelTypeface(tfRegular);

        if (isTablet)
            pieChart.setEntryLabelTextSize(18f);
        else
            pieChart.setEntryLabelTextSize(12f);

        setData(arrayList);
    }

    private void setData(List<EscalationChart> arrayList) {
        // A null list throws here, and that exception is caught by the response handler's try
        // block.
        int mCount = arrayList.size();
        levelIndex = new ArrayList<>();
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<>();

        for (int i = 0; i < mCount; i++) {
            float val = arrayList.get(i).getPercentageValue();
            // Example: percentages 60 and 40 become entries 6 and 4, and percent mode still shows
            // them as 60% and 40%.
            float value = val / (float) 10;
            String title = arrayList.get(i).getTitle() + " " + arrayList.get(i).getCountValue();
            // Rows with a zero count get no slice, color or levelIndex entry, which keeps the
            // three lists aligned by slice index. Example: counts 3, 0, 5 give two slices and
            // levelIndex [1, 3].
            if (arrayList.get(i).getCountValue() > 0) {
                entries.add(new PieEntry(value, title, getResources().getDrawable(R.drawable.ic_trans_svg)));
                // parseColor throws IllegalArgumentException on a code it cannot parse.
                colors.add(Color.parseColor(arrayList.get(i).getColorCodes()));
                levelIndex.add(i + 1);
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        // Each entry carries an icon, but icons are not drawn.
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart));
        // A value text size of 0 hides the percentages, so only the legend and the entry labels
        // show text.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tfLight);
        pieChart.setData(data);

        // Clears any earlier highlight, since slice positions can change with the new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Builds the bold white center label.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("SHOW ALL");
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        return s;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        try {
            // The highlight's x is the index of the tapped slice, which levelIndex turns into a
            // level. Example: levelIndex [1, 3] with slice 1 tapped sets escLevel "3". Only slices
            // 0 to 4 are mapped, and the size checks skip indexes with no slice.
            if (h.getX() == 0) {
                if (levelIndex.size() >= 1)
                    escLevel = "" + String.valueOf(levelIndex.get(0));
            } else if (h.getX() == 1) {
                if (levelIndex.size() >= 2)
                    escLevel = "" + String.valueOf(levelIndex.get(1));
            } else if (h.getX() == 2) {
                if (levelIndex.size() >= 3)
                    escLevel = "" + String.valueOf(levelIndex.get(2));
            } else if (h.getX() == 3) {
                if (levelIndex.size() >= 4)
                    escLevel = "" + String.valueOf(levelIndex.get(3));
            } else if (h.getX() == 4) {
                if (levelIndex.size() >= 5)
                    escLevel = "" + String.valueOf(levelIndex.get(4));
            }

            // A non-empty escLevel reloads the first page for that level; if this tap set nothing,
            // a level left by an earlier tap is reused.
            if (!DeviceUtil.isEmptyString(escLevel)) {
                LIMIT = 10;
                OFFSET = 0;
                getEscalateThreads(true);
            }
        } catch (Exception e1) {
            Log.d("ForumApp", "onValueSelected Exception: " + e1.getMessage());
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Measures the screen diagonal from pixels and dpi. Example: 1080x1920 at 403 dpi is about
     * 2.68 by 4.76 inches, a diagonal near 5.5, so false; 6.8 inches or more gives true.
     */
    public boolean isDeviceTablet() {
        boolean isTablet = false;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float yInches = displayMetrics.heightPixels / displayMetrics.ydpi;
            float xInches = displayMetrics.widthPixels / displayMetrics.xdpi;

            double diagonalInches = Math.sqrt((xInches * xInches) + (yInches * yInches));
            Log.d("ForumApp", "isDeviceTablet diagonalInches " + diagonalInches);
            if (diagonalInches >= 6.8) {
                isTablet = true;
            }
        } catch (Exception e) {
        }
        // Any exception, such as having no activity, leaves the result false.
        return isTablet;
    }
}
