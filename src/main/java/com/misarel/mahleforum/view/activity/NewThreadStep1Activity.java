package com.misarel.mahleforum.view.activity;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import javax.inject.Inject;

/**
 * The other version's first thread-creation step; it holds the views its binding sets and the
 * service its injector sets.
 */
public class NewThreadStep1Activity extends BaseThreadCreationActivity {

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    Toolbar toolbar;
    TextView toolbarHeader;
    GridView gridview;
    ImageView imageViewBack;
    LinearLayout linearLayoutBack;
}
