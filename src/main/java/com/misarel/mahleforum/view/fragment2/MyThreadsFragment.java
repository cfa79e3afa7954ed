/*
 * Shows two donut charts, one for open and one for closed threads, each broken down by category,
 * either for the user's own threads (type 1) or for the team's threads (any other type).
 * onCreateView first binds the views, then injects the API service and reads the user, domain and
 * country ids from preferences. It then styles the panels, wires the listeners and asks a
 * presenter for chart data. The success callback builds the legend rows and the charts. setData
 * also fills threadChartsOpen and threadChartsClose, which the tap listeners read to map a tapped
 * slice back to its item. A tap on a slice or on "show all" opens MainActivity with extras
 * describing the listing to show.
 */
package com.misarel.mahleforum.view.fragment2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.MyThreads.Chartdetails;
import com.misarel.mahleforum.model.response.MyThreads.ThreadChart;
import com.misarel.mahleforum.model.response.MyThreads.ThreadChartResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.ThreadChartListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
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

public class MyThreadsFragment extends Fragment {

    /**
     * Read from the arguments in onCreate. A value of 1 selects own threads with blue styling, and
     * any other value selects team threads with red styling. The value is also passed to the
     * presenter as the request type.
     */
    private int mType;
    private static final String ARG_PARAM1 = "param1";
    private View view;
    Unbinder unbinder;
    Context mContext;

    String mUserId, domainId, countryId = "";
    String mThreadType = "";
    /**
     * Noun used in every title and listing heading. initViews replaces it with a string resource
     * when domainId equals "97".
     */
    String mThreadFeedbacks="Threads";
    boolean isTablet = false;
    /**
     * Holds the 1-based source position of each drawn slice. It is rebuilt on every setData call,
     * and both charts share it, so after both charts load it describes the closed chart.
     */
    List<Integer> levelIndex = new ArrayList<>();


    /**
     * Holds only the items drawn as slices, in slice order. setData replaces these lists on every
     * load.
     */
    List<ThreadChart> threadChartsOpen = new ArrayList<>();
    List<ThreadChart> threadChartsClose = new ArrayList<>();

    /**
     * Null until the application component injects it in onCreateView. getThreadCharts needs it to
     * be set.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @BindView(R.id.frag_my_threads_rl_open_threads)
    RelativeLayout rlOpenThreads;
    @BindView(R.id.frag_my_threads_rl_close_threads)
    RelativeLayout rlCloseThreads;
    @BindView(R.id.frag_my_threads_rl_open_threads_top)
    RelativeLayout rlOpenThreadsTop;
    @BindView(R.id.frag_my_threads_rl_close_threads_top)
    RelativeLayout rlCloseThreadsTop;

    @BindView(R.id.frag_my_threads_open_tv)
    MyTextView_Roboto_Medium tvOpenThreadsTitle;
    @BindView(R.id.frag_my_threads_open_tv_count)
    MyTextView_Roboto_Medium tvOpenCount;
    @BindView(R.id.frag_my_threads_open_tv_show_all)
    MyTextView_Roboto_Medium tvOpenShowAll;
    @BindView(R.id.frag_my_threads_open_pieChart)
    PieChart pieChartOpen;
    @BindView(R.id.frag_my_threads_open_ll_no_threads)
    LinearLayout llOpenNoThreads;
    @BindView(R.id.frag_my_threads_open_ll_records)
    LinearLayout llOpenRecords;
    @BindView(R.id.frag_my_threads_open_tv_no_threads)
    MyTextView_Roboto_Regular tvOpenNoThreads;

    @BindView(R.id.frag_my_threads_close_tv)
    MyTextView_Roboto_Medium tvCloseThreadsTitle;
    @BindView(R.id.frag_my_threads_close_tv_count)
    MyTextView_Roboto_Medium tvCloseCount;
    @BindView(R.id.frag_my_threads_close_tv_show_all)
    MyTextView_Roboto_Medium tvCloseShowAll;
    @BindView(R.id.frag_my_threads_close_pieChart)
    PieChart pieChartClose;
    @BindView(R.id.frag_my_threads_close_ll_no_threads)
    LinearLayout llCloseNoThreads;
    @BindView(R.id.frag_my_threads_close_ll_records)
    LinearLayout llCloseRecords;
    @BindView(R.id.frag_my_threads_close_tv_no_threads)
    MyTextView_Roboto_Regular tvCloseNoThreads;

    Typeface tfRegular,tfLight;


    public MyThreadsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the type in the arguments Bundle so that it survives when the fragment is recreated;
     * onCreate reads it back.
     */
    public static MyThreadsFragment newInstance(int type) {
        MyThreadsFragment fragment = new MyThreadsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mType stays 0, so the team-thread branch is used.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_threads, container, false);
        // Must run before any @BindView field is touched. The unbinder also acts as a flag that
        // the view is still alive; the success callback checks it.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();

        // When the fragment is detached, nothing is injected or loaded and the blank inflated view
        // is returned.
        if (getActivity() != null) {
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);

            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

            // Order matters: initViews sets mThreadType, the fonts and isTablet, which the
            // listeners and the chart code read later, and getThreadCharts needs the injected
            // service.
            initViews();
            listeners();
            getThreadCharts();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null lets a response that arrives after the view is destroyed see
        // that the views are gone and skip every UI update.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Picks the noun, the fonts, the tablet flag, the panel backgrounds and the thread type
     * string. The thread type string is later sent as KEY_THREAD_TYPE.
     */
    private void initViews() {
        if(domainId.equalsIgnoreCase("97")) {
            mThreadFeedbacks = mContext.getResources().getString(R.string.feedback);
        }

        // tfLight is the value typeface and tfRegular is the slice label typeface in the chart
        // code.
        tfLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
        tfRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
        // isTablet switches the legend and label text sizes, for example 18f labels on a tablet
        // and 12f otherwise.
        isTablet = DeviceUtil.isDeviceTablet(getActivity());
        if (mType == 1) {
            rlOpenThreads.setBackgroundResource(R.drawable.round_rectangle_blue2_16);
            rlCloseThreads.setBackgroundResource(R.drawable.round_rectangle_blue2_16);
            rlOpenThreadsTop.setBackgroundResource(R.drawable.round_rectangle_blue1_top_16);
            rlCloseThreadsTop.setBackgroundResource(R.drawable.round_rectangle_blue1_top_16);
            mThreadType = "ownthread";
        } else {
            rlOpenThreads.setBackgroundResource(R.drawable.round_rectangle_red20_16);
            rlCloseThreads.setBackgroundResource(R.drawable.round_rectangle_red20_16);
            rlOpenThreadsTop.setBackgroundResource(R.drawable.round_rectangle_red21_top_16);
            rlCloseThreadsTop.setBackgroundResource(R.drawable.round_rectangle_red21_top_16);
            mThreadType = "teamthread";
        }
    }

    private void listeners() {

        // The title is built at click time, for example "Open: All Threads" with the default noun.
        tvOpenShowAll.setOnClickListener(v -> callThreadListing("open", "Open: All "+mThreadFeedbacks));

        tvCloseShowAll.setOnClickListener(v -> callThreadListing("closed","Closed: All "+mThreadFeedbacks));

        pieChartOpen.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast holds because setData only ever adds PieEntry objects.
                PieEntry pieEntry = (PieEntry) e;
                Log.d("Mahle", "onValueSelected Value: " + h.getX() + " label " + pieEntry.getLabel());
                try {
                    ThreadChart threadChart = new ThreadChart();
                    // h.getX() is the slice's position among the drawn entries. threadChartsOpen
                    // holds exactly the drawn items in the same order, because setData adds to
                    // both only for positive counts. So index n here is the nth visible slice, not
                    // the nth item from the server. Any index within the list is mapped; any
                    // other index keeps the new ThreadChart.
                    if (h.getX() == 0.0) {
                        if (threadChartsOpen.size() >= 1)
                            threadChart = threadChartsOpen.get(0);
                    } else if (h.getX() == 1.0) {
                        if (threadChartsOpen.size() >= 2)
                            threadChart = threadChartsOpen.get(1);
                    } else if (h.getX() == 2.0) {
                        if (threadChartsOpen.size() >= 3)
                            threadChart = threadChartsOpen.get(2);
                    } else if (h.getX() == 3.0) {
                        if (threadChartsOpen.size() >= 4)
                            threadChart = threadChartsOpen.get(3);
                    } else if (h.getX() == 4.0) {
                        if (threadChartsOpen.size() >= 5)
                            threadChart = threadChartsOpen.get(4);
                    } else {
                        // Covers positions 5 and up with the same bounds check as the branches
                        // above.
                        int idx = (int) h.getX();
                        if (idx >= 0 && idx < threadChartsOpen.size())
                            threadChart = threadChartsOpen.get(idx);
                    }
                    Log.d("Mahle", "onValueSelected mPercentValue: " + threadChart.getPercentageValue()
                            + " mThreadStatus " + threadChart.getThreadStatus());
                    callThreadListing(threadChart.getThreadStatus(), "Open: " + threadChart.getTitle());
                } catch (Exception ex) {
                    Log.d("Mahle", "onValueSelected Exception: " + ex.getMessage());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Mirrors the open-chart listener, but reads threadChartsClose and prefixes the title with
        // "Closed: ".
        pieChartClose.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry pieEntry = (PieEntry) e;
                Log.d("Mahle", "onValueSelected Value: " + h.getX() + " label " + pieEntry.getLabel());
                try {
                    ThreadChart threadChart = new ThreadChart();
                    if (h.getX() == 0.0) {
                        if (threadChartsClose.size() >= 1)
                            threadChart = threadChartsClose.get(0);
                    } else if (h.getX() == 1.0) {
                        if (threadChartsClose.size() >= 2)
                            threadChart = threadChartsClose.get(1);
                    } else if (h.getX() == 2.0) {
                        if (threadChartsClose.size() >= 3)
                            threadChart = threadChartsClose.get(2);
                    } else if (h.getX() == 3.0) {
                        if (threadChartsClose.size() >= 4)
                            threadChart = threadChartsClose.get(3);
                    } else if (h.getX() == 4.0) {
                        if (threadChartsClose.size() >= 5)
                            threadChart = threadChartsClose.get(4);
                    } else {
                        int idx = (int) h.getX();
                        if (idx >= 0 && idx < threadChartsClose.size())
                            threadChart = threadChartsClose.get(idx);
                    }
                    Log.d("Mahle", "onValueSelected mPercentValue: " + threadChart.getPercentageValue()
                            + " mThreadStatus " + threadChart.getThreadStatus());
                    callThreadListing(threadChart.getThreadStatus(), "Closed: " + threadChart.getTitle());
                } catch (Exception ex) {
                    Log.d("Mahle", "onValueSelected Exception: " + ex.getMessage());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * Starts MainActivity with a fixed page index of 8 and the listing filters. For example, an
     * own-thread user tapping "show all" on open threads sends "ownthread", "open" and "Open: All
     * Threads".
     */
    private void callThreadListing(String threadStatus,String mTitle) {
        Log.d("Mahle", "callThreadListing mThreadType " + mThreadType + " threadStatus " + threadStatus
                + " mTitle "+mTitle);
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("viewpager_position", 8);
        intent.putExtra("KEY_THREAD_TYPE", mThreadType);

        intent.putExtra("KEY_THREAD_TYPE_STATUS", threadStatus);
        intent.putExtra("KEY_THREAD_TITLE", mTitle);
        this.startActivity(intent);
    }

    /**
     * Shows the progress indicator and then sends the request. Both the success and the failure
     * callbacks close it, so every outcome dismisses it.
     */
    public void getThreadCharts() {
        ThreadDetailValuePresenter presenter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadChartListener() {
            @Override
            public void success(ThreadChartResponse response) {
                MahleApplication.closeProgress();
                // Drops null responses and responses that arrive after onDestroyView.
                if (response != null && unbinder != null) {
                    // The status is compared without regard to case. Any other status leaves every
                    // view as it was.
                    if (response.getStatus().equalsIgnoreCase("Success")) {
                        Chartdetails chartdetails = response.getData().getChartdetails();
                        String openTotal = "" + chartdetails.getOpenThreadsCount();
                        String closeTotal = "" + chartdetails.getClosedThreadsCount();

                        // Legend rows are built for every item, including zero-count ones, while
                        // the pie only draws items with a positive count.
                        updateChartRecords(llOpenRecords, chartdetails.getOpenThreads());
                        updateChartRecords(llCloseRecords, chartdetails.getClosedThreads());

                        // A non-empty list gives a titled count with a colon, such as "Open
                        // Threads:" and "12". An empty list drops the colon, clears the count,
                        // hides "show all" and shows the no-data message. A list whose counts are
                        // all zero still takes the chart branch, which draws no slices.
                        if (chartdetails.getOpenThreads().size() > 0) {
                            tvOpenThreadsTitle.setText("Open "+mThreadFeedbacks+":");
                            tvOpenCount.setText(openTotal + "");
                            tvOpenShowAll.setVisibility(View.VISIBLE);
                            // Pie type 1 tells setData to refill threadChartsOpen; type 2, used
                            // below, refills threadChartsClose.
                            loadPieChart(chartdetails.getOpenThreads(), pieChartOpen, 1);
                            llOpenNoThreads.setVisibility(View.GONE);
                        } else {
                            tvOpenThreadsTitle.setText("Open "+mThreadFeedbacks);
                            tvOpenCount.setText("");
                            tvOpenShowAll.setVisibility(View.GONE);
                            llOpenNoThreads.setVisibility(View.VISIBLE);
                            displayNoData(tvOpenNoThreads);
                        }


                        if (chartdetails.getClosedThreads().size() > 0) {
                            tvCloseThreadsTitle.setText("Close "+mThreadFeedbacks+":");
                            tvCloseCount.setText(closeTotal + "");
                            tvCloseShowAll.setVisibility(View.VISIBLE);
                            loadPieChart(chartdetails.getClosedThreads(), pieChartClose, 2);
                            llCloseNoThreads.setVisibility(View.GONE);
                        } else {
                            tvCloseThreadsTitle.setText("Close "+mThreadFeedbacks);
                            tvCloseCount.setText("");
                            tvCloseShowAll.setVisibility(View.GONE);
                            llCloseNoThreads.setVisibility(View.VISIBLE);
                            displayNoData(tvCloseNoThreads);
                        }

                    }
                }

            }

            @Override
            public void failure() {
                MahleApplication.closeProgress();
            }
        });
        MahleApplication.showProgress(mContext);
        presenter.getThreadCharts(mUserId, domainId, mType, countryId);
    }

    /**
     * Only colours the no-data text to match the panel theme; the text itself comes from the
     * layout.
     */
    private void displayNoData(MyTextView_Roboto_Regular tvText) {
        if (mType == 1) {
            tvText.setTextColor(mContext.getResources().getColor(R.color.blue3));
        } else {
            tvText.setTextColor(mContext.getResources().getColor(R.color.red22));
        }
    }

    /**
     * Clears the container and then adds one horizontal row per item: a circle tinted with the
     * item's colour followed by its title in white. If a colour code cannot be parsed,
     * Color.parseColor throws, and this method does not catch it.
     */
    private void updateChartRecords(LinearLayout mLLayout, List<ThreadChart> threadChartsList) {
        mLLayout.removeAllViews();
        for (int i = 0; i < threadChartsList.size(); i++) {

            LinearLayout parentView = new LinearLayout(mContext);
            parentView.setOrientation(LinearLayout.HORIZONTAL);
            parentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            ImageView img = new ImageView(mContext);
            TextView textView = new TextView(mContext);

            // The sizes and margins here are raw pixels, so a 40-by-40 dot looks smaller on dense
            // screens.
            LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(40, 40);
            img.setLayoutParams(ll1);
            img.setBackgroundResource(R.drawable.circle_blue);
            // SRC_ATOP tints only the circle's drawn pixels, so the dot keeps its round shape.
            img.getBackground().setColorFilter(Color.parseColor(threadChartsList.get(i).getColorCode()), PorterDuff.Mode.SRC_ATOP);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.setMargins(20, 0, 0, 0);
            textView.setLayoutParams(params1);
            String name = threadChartsList.get(i).getTitle();
            textView.setText(name);
            textView.setTextColor(mContext.getResources().getColor(R.color.white_color));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            parentView.setLayoutParams(params);

            parentView.addView(img);
            parentView.addView(textView);
            mLLayout.addView(parentView);
        }
    }

    /**
     * Sets up the look of the chart and the tap behaviour, then hands the items to setData.
     */
    private void loadPieChart(List<ThreadChart> threadChartsList, PieChart chart, int mPieType) {

        // With percent values on, each slice's size is its share of the sum of all entry values.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        // The hole and the transparent circle have equal radii, so the chart is drawn as a plain
        // ring.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(58f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        // With rotation off, the slices stay at the positions the tap mapping expects.
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        legend.setTextColor(Color.WHITE);
        if (isTablet)
            legend.setTextSize(20f);
        else
            legend.setTextSize(14f);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTypeface(tfRegular);
        if (isTablet)
            chart.setEntryLabelTextSize(18f);
        else
            chart.setEntryLabelTextSize(12f);

        // The chart's own legend is turned off after it is configured; the legend rows come from
        // updateChartRecords instead.
        chart.getLegend().setEnabled(false);
        setData(threadChartsList, chart, mPieType);

    }

    /**
     * Builds the slice entries and colours, and refills the matching tap lookup list so that its
     * index n is slice n.
     */
    private void setData(List<ThreadChart> threadChartsList, PieChart chart, int mPieType) {

        levelIndex = new ArrayList<>();
        if (mPieType == 1) {
            threadChartsOpen = new ArrayList<>();
        } else if (mPieType == 2) {
            threadChartsClose = new ArrayList<>();
        }

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colorsList = new ArrayList<Integer>();

        for (int i = 0; i < threadChartsList.size(); i++) {
            // The percentage is truncated to an int and then divided by 10, so 45.0 becomes 4.5
            // and 33.7 becomes 3.3. Every value gets the same divisor, so the percent mode keeps
            // the ratios apart from the truncation.
            float mValue = (float) threadChartsList.get(i).getPercentageValue().intValue() / 10;
            // The slice label is the count, for example 7 becomes "7".
            String mTitle = "" + threadChartsList.get(i).getCountValue();

            // only slices with a positive count are drawn and kept for tap lookup
            if (threadChartsList.get(i).getCountValue().intValue() > 0) {
                entries.add(new PieEntry(mValue, mTitle, mContext.getResources().getDrawable(R.drawable.ic_trans_svg)));
                colorsList.add(Color.parseColor(threadChartsList.get(i).getColorCode()));
                // The stored position is 1-based, so the item at i = 2 is recorded as 3.
                levelIndex.add(i + 1);

                if (mPieType == 1) {
                    threadChartsOpen.add(threadChartsList.get(i));
                } else if (mPieType == 2) {
                    threadChartsClose.add(threadChartsList.get(i));
                }
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        // Icons are off, so the drawable passed to each PieEntry is never drawn.
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorsList);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));

        // A text size of 0 hides the percentage values, so only the count labels are visible on
        // the slices.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tfLight);
        chart.setData(data);
        // Clears any earlier highlight so that a reload does not leave a slice selected.
        chart.highlightValues(null);
        chart.invalidate();

    }

}
