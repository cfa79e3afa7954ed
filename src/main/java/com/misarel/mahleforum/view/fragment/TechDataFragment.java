/*
 * Pages through the open folder's listing with TechDataPresenter and keeps the results in three
 * lists shared by the adapter, the scroll listener and the sub-folder dialog. loadPage sets offset
 * and raises the loading flag before calling getFoldersAndDocumentsv1, and success or failure
 * clears the flag. A page at offset 0 replaces the lists and later pages append to them. Each
 * entry becomes either a sub-folder, with its name and id at the same index of two lists, or a
 * TechThread row. A tapped row posts a sticky Tech_Data_Detail_Page_Call before switching to
 * TechDataDetailsFragment, so that fragment receives the event when it registers.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.FoldersAndDocuments.DocumentData;
import com.misarel.mahleforum.model.response.FoldersAndDocuments.Folder;
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersAndDocumentsResponse;
import com.misarel.mahleforum.model.response.TechDataFolder.Category;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.model.response.techData.TechThread;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.TechDataPresenter;
import com.misarel.mahleforum.presenter.listener.TechDataFolderDocListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.FolderAdapter;
import com.misarel.mahleforum.view.adapter.TechDataAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The tech data tab (v1): the documents of the open folder, newest page first, more pages as the
 * list is scrolled to its end. The folder icon lists the open folder's sub-folders to step into;
 * the folder's clear icon goes back to the top. A document opens TechDataDetailsFragment, the
 * search box TechDataSearchFragment for the open folder.
 */
public class TechDataFragment extends Fragment implements TechDataFolderDocListener, TechDataAdapter.onClickTechData {

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    View header2;
    AppBarLayout appBarLayout;
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout rlVehicle;
    TextView tvVehicle;
    TextView tvFolder;
    ImageView ivHistory;
    ImageView ivPin;
    ImageView ivSearch;
    ImageView ivFilter;
    ImageView imageViewPin;
    EditText editTextSearch;
    ImageView ivVehicleClear;
    ImageView ivFolderClear;
    ImageView imageViewFileSearch;
    SwipeRefreshLayout swipeRefreshLayouttechData;
    RecyclerView recyclerViewTechData;
    View viewBottom;
    TextView textViewNoTechData;
    TextView tvSearchTitle;
    RelativeLayout relativeLayoutNoData;
    LinearLayout llAllFiles;
    TextView textViewTitle;
    TextView textViewMakeTextData;
    ImageView imageViewMakeIcon;
    LinearLayout linearLayoutTechDataSearchtoolbar;
    RelativeLayout relativeLayoutTechDataFilter;
    ImageView imageViewClose;
    LinearLayout linearLayoutTechDataBackButton;

    /**
     * LIMIT is the page size. Each request asks for 10 entries, and offsets move in steps of this
     * size.
     */
    static final int LIMIT = 10;

    Context mContext;
    Unbinder unbinder;
    TechDataPresenter presenter;
    TechDataAdapter techDataAdapter;
    String mUserId = "";
    String mDomainId = "";
    /**
     * A folderId of "0" is the top level, and openFolder("0", "") returns there.
     */
    String folderId = "0";
    String folderName = "";
    /**
     * offset holds the offset of the most recently requested page. success reads it to choose
     * between replacing and appending, and failure steps it back by one page.
     */
    int offset = 0;
    /**
     * total is the entry count the server reports for the folder, and it decides whether another
     * page exists.
     */
    int total = 0;
    /**
     * loading stays true while a request is out, which keeps scrolling from starting a second
     * request.
     */
    boolean loading = false;
    final List<TechThread> techThreads = new ArrayList<>();
    /**
     * success fills subFolders and subFolderIds together, so one index gives a folder's name and
     * its id.
     */
    final List<Category> subFolders = new ArrayList<>();
    final List<String> subFolderIds = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tech_data, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((MahleApplication) requireActivity().getApplication()).getComponent().inject(this);
        mContext = getActivity();
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "");
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        presenter = new TechDataPresenter(iapiServiceInterface, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerViewTechData.setLayoutManager(layoutManager);
        techDataAdapter = new TechDataAdapter(mContext, techThreads);
        techDataAdapter.setOnClickListener(this);
        recyclerViewTechData.setAdapter(techDataAdapter);
        recyclerViewTechData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // total counts the folder's sub-folders and documents, the pages run over both.
                if (!loading && offset + LIMIT < total
                        && layoutManager.findLastVisibleItemPosition() == techThreads.size() - 1) {
                    // For example, with total 25 the last row loads offset 10 and then offset 20.
                    // At 20, 20 + 10 is not below 25, so paging stops.
                    loadPage(offset + LIMIT);
                }
            }
        });
        // Pull to refresh reloads the open folder from offset 0, and the reply then replaces all
        // three lists.
        swipeRefreshLayouttechData.setOnRefreshListener(() -> loadPage(0));
        tvFolder.setOnClickListener(v -> showSubFolders());
        updateFolderTitle();
        // The first load shows the top-level folder, since folderId starts at "0".
        loadPage(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void loadPage(int pageOffset) {
        loading = true;
        // offset is stored before the reply arrives so that success and failure know which page
        // this was.
        offset = pageOffset;
        HashMap<String, String> params = new HashMap<>();
        params.put("apiKey", "dG9wZml4MTIz");
        params.put("userId", mUserId);
        params.put("domainId", mDomainId);
        params.put("countryId", "");
        params.put("offset", String.valueOf(pageOffset));
        params.put("limit", String.valueOf(LIMIT));
        params.put("folderId", folderId);
        params.put("makeId", "0");
        params.put("recentHistory", "0");
        params.put("recentUploaded", "0");
        params.put("platform", "1");
        presenter.getFoldersAndDocumentsv1(params);
    }

    @Override
    public void success(FoldersAndDocumentsResponse response) {
        loading = false;
        // A null refresh view means the view was unbound before the reply, so the lists and the
        // adapter are left untouched.
        if (swipeRefreshLayouttechData == null) {
            return;
        }
        swipeRefreshLayouttechData.setRefreshing(false);
        // Offset 0 starts over. All three lists are cleared so a refresh or a newly opened folder
        // does not keep old rows.
        if (offset == 0) {
            techThreads.clear();
            subFolders.clear();
            subFolderIds.clear();
        }
        if (response != null && response.getFolders() != null) {
            for (Folder folder : response.getFolders()) {
                // Only entries whose isFolder is exactly TRUE and that have a folder detail become
                // sub-folders. A null isFolder falls through to the document branch.
                if (Boolean.TRUE.equals(folder.getIsFolder()) && folder.getFolderDetail() != null) {
                    Category category = new Category();
                    category.setCatName(folder.getFolderDetail().getName());
                    subFolders.add(category);
                    subFolderIds.add(folder.getFolderDetail().getId());
                } else if (folder.getDocumentDetail() != null) {
                    TechThread techThread = toTechThread(folder.getDocumentDetail());
                    // The listing holds the signed-in domain's documents; the rows read the domain.
                    techThread.setDomainId(mDomainId);
                    techThreads.add(techThread);
                }
            }
            // Without a server total, the number of loaded rows is used. For example, 10 rows at
            // offset 0 give total 10, and 0 + 10 < 10 is false, so no further page is requested.
            total = response.getTotal() == null ? techThreads.size() : response.getTotal();
        }
        techDataAdapter.notifyDataSetChanged();
        relativeLayoutNoData.setVisibility(techThreads.isEmpty() ? View.VISIBLE : View.GONE);
        // The sub-folder icon is shown only when the open folder has sub-folders to choose from.
        imageViewFileSearch.setVisibility(subFolders.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void failure(Throwable error) {
        loading = false;
        // Stepping back one page lets the next scroll request the failed page again. For example,
        // a failure at offset 20 leaves offset 10, and the next scroll asks for 20 again. Offset 0
        // stays at 0.
        if (offset > 0) {
            offset -= LIMIT;
        }
        if (swipeRefreshLayouttechData != null) {
            swipeRefreshLayouttechData.setRefreshing(false);
            // The toast is shown only while the view still exists.
            Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the fields the list rows read from the document. Null like, pin and view counts
     * become 0, and availability is stored as text.
     */
    static TechThread toTechThread(DocumentData document) {
        TechThread techThread = new TechThread();
        techThread.setResourceID(document.getResourceID());
        techThread.setTitle(document.getTitle());
        techThread.setMake(document.getMake());
        techThread.setModel(document.getModel());
        techThread.setYear(document.getYear());
        techThread.setProfileImage(document.getProfileImage());
        techThread.setContributername(document.getStageName());
        techThread.setBadgestatus(document.getBadgeStatus());
        techThread.setAvailability(String.valueOf(document.getAvailability()));
        techThread.setCreatedOnMobile(document.getCreatedOnNew());
        techThread.setLikeCount(document.getLikeCount() == null ? 0 : document.getLikeCount());
        techThread.setPinCount(document.getPinCount() == null ? 0 : document.getPinCount());
        techThread.setViewCount(document.getViewCount() == null ? 0 : document.getViewCount());
        return techThread;
    }

    void openFolder(String id, String name) {
        // The folder id and name are set before the title update and the reload from offset 0. An
        // empty name shows the all files title and hides the clear icon.
        folderId = id;
        folderName = name;
        updateFolderTitle();
        loadPage(0);
    }

    void updateFolderTitle() {
        tvFolder.setText(folderName.isEmpty() ? getString(R.string.all_files) : folderName);
        ivFolderClear.setVisibility(folderName.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void showSubFolders() {
        // With no sub-folders there is nothing to choose, so no dialog opens.
        if (subFolders.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(mContext);
        ListView listView = new ListView(mContext);
        listView.setAdapter(new FolderAdapter(mContext, subFolders));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            dialog.dismiss();
            // The dialog position indexes both lists, which stay aligned because success adds to
            // them together.
            openFolder(subFolderIds.get(position), subFolders.get(position).getCatName());
        });
        dialog.setContentView(listView);
        dialog.show();
    }

    void onImageClick(ImageView imageView) {
        // Taps are dispatched by comparing view instances. An image view that matches none of
        // these does nothing.
        if (imageView == ivBack) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (imageView == ivFolderClear) {
            openFolder("0", "");
        } else if (imageView == imageViewFileSearch) {
            showSubFolders();
        } else if (imageView == imageViewClose) {
            editTextSearch.setText("");
            linearLayoutTechDataSearchtoolbar.setVisibility(View.GONE);
        } else if (imageView == ivVehicleClear) {
            tvVehicle.setText("");
            ivVehicleClear.setVisibility(View.GONE);
        }
    }

    /**
     * The search opens scoped to the folder that is open at the moment of the tap.
     */
    void onClick(EditText editText) {
        ((MainActivity) requireActivity()).switchFragment(TechDataSearchFragment.newInstance(folderId, ""), true, true);
    }

    void linearDataclick(LinearLayout linearLayout) {
        linearLayoutTechDataSearchtoolbar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        Tech_Data_Detail_Page_Call techDataDetailPageCall = new Tech_Data_Detail_Page_Call();
        // The position indexes techThreads, which is the same list the adapter shows.
        techDataDetailPageCall.setResourceId(techThreads.get(position).getResourceID());
        techDataDetailPageCall.setCurrentTechDataType("");
        MahleApplication.activityResumed();
        // The event is posted as sticky before the fragment switch because TechDataDetailsFragment
        // picks it up only once it registers in onStart.
        EventBus.getDefault().postSticky(techDataDetailPageCall);
        ((MainActivity) requireActivity()).switchFragment(TechDataDetailsFragment.newInstance(), true, true);
    }

    /** The listed documents carry the contributor's name only, no id to open a profile with. */
    @Override
    public void profileClick(int position) {
    }
}
