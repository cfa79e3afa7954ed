/*
 * Loads and renders one tech data document when its resource id arrives through EventBus. The
 * sticky subscriber is registered only between onStart and onStop. It consumes the event, stores
 * resourceId and calls getTechDataDetail. That method chooses the endpoint by
 * MahleApplication.appVersion and parses the first entry of data.contents into techDataContent.
 * showTechData fills the two toolbar texts and builds a FileAdapter over images followed by links.
 * Each row calls openZoomPage with its position and flag. The nested EditHistory, UploadContent
 * and ImagePath classes map the JSON keys of the document's parts for Gson.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.model.response.Tech_Data_Zoom;
import com.misarel.mahleforum.model.response.techData.Tech_Data_Content;
import com.misarel.mahleforum.model.response.thread.Link;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.TechDataDetailsZoomPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tech data document: title, description and its files and links. The document to show comes
 * as a sticky Tech_Data_Detail_Page_Call posted before the fragment is opened; a tap on a file or
 * link opens it in TechDataDetailsZoomPage.
 */
public class TechDataDetailsFragment extends Fragment {

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @BindView(R.id.toolbar_header)
    TextView textViewTechDataTitle;
    @BindView(R.id.toolbar_title)
    TextView textViewTechData;
    @BindView(R.id.drawerImage)
    ImageView imageViewBack;
    @BindView(R.id.recyclerview_tech_details_more)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.linearLayoutBackButtonthread_Det)
    LinearLayout linearLayoutBackButton;
    @BindView(R.id.imageView_Thread_Detail_Close)
    ImageView imageViewClose;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;

    Context mContext;
    Unbinder unbinder;
    /**
     * The user, domain and country ids are read from UniversalPreferences in onCreateView and sent
     * with each detail request. Each is empty when it is not stored.
     */
    String mUserId = "";
    String mDomainId = "";
    String countryId = "";
    /**
     * resourceId is set from the sticky event and is also passed on to the zoom page.
     */
    String resourceId = "";
    /**
     * techDataContent is null until the first successful load, and each later successful load
     * replaces it.
     */
    Tech_Data_Content techDataContent;

    public static TechDataDetailsFragment newInstance() {
        return new TechDataDetailsFragment();
    }

    /**
     * Opened from a shared chat item: the same document screen, marked as shared.
     */
    public static TechDataDetailsFragment newInstanceShare() {
        TechDataDetailsFragment fragment = new TechDataDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHARE", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tech_data_details, container, false);
        // Binding has to happen before any @BindView field is used, such as recyclerViewDetail a
        // few lines below.
        unbinder = ButterKnife.bind(this, view);
        ((MahleApplication) requireActivity().getApplication()).getComponent().inject(this);
        mContext = getActivity();
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "");
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(mContext));
        // Back pops this fragment off the activity's back stack and does not finish the activity.
        linearLayoutBackButton.setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus hands a sticky event that was posted earlier to this subscriber as soon as it
        // registers, and delivers it on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops delivery while the fragment is stopped. An event
        // posted in that time stays stored as sticky until the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Tech_Data_Detail_Page_Call techDataDetailPageCall) {
        // The event is removed before loading, so a later onStart, for example after returning
        // from the zoom page, does not fetch the document again.
        EventBus.getDefault().removeStickyEvent(techDataDetailPageCall);
        resourceId = techDataDetailPageCall.getResourceId();
        getTechDataDetail();
    }

    @OnClick(R.id.imageView_Thread_Detail_Close)
    void onClick(ImageView imageView) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    private void getTechDataDetail() {
        // When offline the request is skipped with no message, and whatever is on screen stays.
        if (!MahleApplication.isNetworkConnected(mContext)) {
            return;
        }
        MahleApplication.showProgress(mContext);
        // An appVersion of 2 selects getTechDetailDataApi, and any other value selects
        // getTechDetailData. Both calls take the same arguments.
        Call<ResponseBody> call = MahleApplication.appVersion == 2
                ? iapiServiceInterface.getTechDetailDataApi("dG9wZml4MTIz", mUserId, resourceId, mDomainId, countryId)
                : iapiServiceInterface.getTechDetailData("dG9wZml4MTIz", mUserId, resourceId, mDomainId, countryId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is closed before parsing, so a malformed body cannot leave
                // it showing.
                MahleApplication.closeProgress();
                try {
                    // A null title view means ButterKnife has unbound the view before the reply
                    // arrived, so nothing is drawn.
                    if (response.isSuccessful() && textViewTechDataTitle != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // optString gives an empty string for a missing status, which fails this
                        // check, as does any status other than "Success" in any letter case.
                        if (jsonObject.optString("status").equalsIgnoreCase("Success")) {
                            JSONArray contents = jsonObject.getJSONObject("data").getJSONArray("contents");
                            // Only the first content entry is shown. An empty array leaves the
                            // screen as it was.
                            if (contents.length() > 0) {
                                techDataContent = new Gson().fromJson(contents.getJSONObject(0).toString(), Tech_Data_Content.class);
                                showTechData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MahleApplication.closeProgress();
            }
        });
    }

    private void showTechData() {
        textViewTechDataTitle.setText(techDataContent.getTitle());
        textViewTechData.setText(techDataContent.getDescription());
        List<Object> items = new ArrayList<>();
        // Images are added before links, so the files take the first positions. For example, 3
        // images and 2 links put the first link at position 3.
        if (techDataContent.getImages() != null) items.addAll(techDataContent.getImages());
        if (techDataContent.getLinks() != null) items.addAll(techDataContent.getLinks());
        recyclerViewDetail.setAdapter(new FileAdapter(items));
    }

    /**
     * Opens the document's files and links in the zoom page at the tapped one (images first, then
     * links, the order the zoom page builds its list in).
     */
    private void openZoomPage(int position, int flagId) {
        Tech_Data_Zoom techDataZoom = new Tech_Data_Zoom();
        techDataZoom.setMuserId(mUserId);
        techDataZoom.setMdomainId(mDomainId);
        techDataZoom.setmResourceId(resourceId);
        // The zoom page receives the tapped item's flag along with its position, which counts
        // images and links together.
        techDataZoom.setmFlageId(flagId);
        Intent intent = new Intent(mContext, TechDataDetailsZoomPage.class);
        intent.putExtra("TechDataClass", techDataZoom);
        intent.putExtra("fileId", position);
        startActivity(intent);
    }

    /**
     * A document's placeholder for its kind, by its name's extension (the text after the last dot),
     * as the zoom page picks it: doc, xls, ppt, pdf, tiff, else the generic one.
     */
    private static int documentIcon(String fileName) {
        // lastIndexOf returns -1 for a name without a dot, so the whole name is used as the
        // extension. For example, "manual.v2.pdf" gives "pdf", and "readme" gives "readme".
        String ext = fileName == null ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
        switch (DeviceUtil.getFileExtensionType(ext)) {
            case 1: return R.drawable.res_doc_preview;
            case 2: return R.drawable.res_xls_preview;
            case 3: return R.drawable.res_ppt_preview;
            case 4: return R.drawable.res_pdf_preview;
            case 5: return R.drawable.ic_tiff_preview;
            default: return R.drawable.res_others_preview;
        }
    }

    class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {
        /**
         * The list holds ImagePath items followed by Link items, in the order showTechData built
         * it.
         */
        final List<Object> items;

        FileAdapter(List<Object> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(mContext).inflate(R.layout.dynamic_attachment_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            Object item = items.get(position);
            int flagId;
            if (item instanceof ImagePath) {
                ImagePath image = (ImagePath) item;
                flagId = image.flagId;
                // A null or empty caption falls back to the file name.
                holder.caption.setText(image.fileCaption == null || image.fileCaption.isEmpty() ? image.fileName : image.fileCaption);
                // Flags 4 and 5 get a document icon chosen by extension, and flags 3 and 7 get the
                // audio icon. Any other flag loads a picture: the file path for flag 1, the poster
                // image otherwise.
                if (flagId == 4 || flagId == 5) {
                    Glide.with(mContext).load(documentIcon(image.fileName)).into(holder.icon);
                } else if (flagId == 3 || flagId == 7) {
                    Glide.with(mContext).load(R.drawable.ic_audio_108).into(holder.icon);
                } else {
                    Glide.with(mContext).load(flagId == 1 ? image.filePath : image.posterImage).into(holder.icon);
                }
                // The video overlay view is shown only for flag 2.
                holder.video.setVisibility(flagId == 2 ? View.VISIBLE : View.GONE);
            } else {
                // Any item that is not an ImagePath is cast to Link, and another type would throw
                // ClassCastException here.
                Link link = (Link) item;
                flagId = link.getFlagId();
                holder.caption.setText(link.getLinkCaption() == null || link.getLinkCaption().isEmpty() ? link.getLinkUrl() : link.getLinkCaption());
                Glide.with(mContext).load(R.drawable.ic_link_108).into(holder.icon);
                holder.video.setVisibility(View.GONE);
            }
            // The adapter position is read when the row is tapped, so it reflects later list
            // changes. flagId is captured when the row is bound.
            holder.itemView.setOnClickListener(v -> openZoomPage(holder.getAdapterPosition(), flagId));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class FileHolder extends RecyclerView.ViewHolder {
            final TextView caption;
            final ImageView icon;
            final ImageView video;

            FileHolder(View itemView) {
                super(itemView);
                caption = itemView.findViewById(R.id.dynamic_attachment_item_tv_caption);
                icon = itemView.findViewById(R.id.dynamic_attachment_item_iv);
                video = itemView.findViewById(R.id.dynamic_attachment_item_iv_video);
            }
        }
    }

    /** One change of the document, as the server lists it under "edit_history". */
    public static class EditHistory implements Serializable {
        @SerializedName("user_name")
        public String userName;
        @SerializedName("updated_on")
        public String updatedOn;
    }

    /** One uploaded file of the document, under "uploadContents". */
    public static class UploadContent implements Serializable {
        @SerializedName("file_path")
        public String filePath;
        @SerializedName("file_name")
        public String fileName;
        @SerializedName("flag_id")
        public int flagId;
    }

    /** One file shown with the document, under "images" (the zoom page reads the same keys). */
    public static class ImagePath implements Serializable {
        @SerializedName("flag_id")
        public int flagId;
        @SerializedName("file_path")
        public String filePath;
        @SerializedName("poster_image")
        public String posterImage;
        @SerializedName("file_name")
        public String fileName;
        @SerializedName("file_caption")
        public String fileCaption;
        @SerializedName("file_size")
        public String fileSize;
    }
}
