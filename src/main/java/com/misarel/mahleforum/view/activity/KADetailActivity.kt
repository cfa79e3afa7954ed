/*
 * Shows one knowledge article fetched from the API, with its banner, author, HTML description,
 * make/model rows, tags, attachments and like, pin and view counts. onCreate reads the thread and
 * content-type ids from the intent and the user and domain ids from UniversalPreferences, sets up
 * the toolbar and click handlers, then requests the detail. The reply's first article is stored in
 * articleDetailObj, and displayArticleDetail builds the screen from it. The like and pin buttons
 * send a toggle through LikePinPresenter; on a success reply they write the new status and count
 * back into articleDetailObj, and updateLikeStatus redraws the counters. Attachment taps come back
 * through onItemClickAttachment, which opens an external viewer, a web view or an image zoom
 * screen depending on the attachment's flag and file extension.
 */
package com.misarel.mahleforum.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.knowledge.ArticleDetail
import com.misarel.mahleforum.model.response.knowledge.GetArticleDetailResponse
import com.misarel.mahleforum.model.response.knowledge.MakeModelsNew
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.CustomTypeFace
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter.CommonAttachmentAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso

import java.io.Serializable

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_article_detail.*

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Callback
import retrofit2.Response

/**
 * Also acts as the click listener for the attachment list that addAttachments builds, so
 * attachment taps land in onItemClickAttachment.
 */
class KADetailActivity : AppCompatActivity(), CommonAttachmentAdapter.OnClickListener {
    /**
     * Set to this activity in onCreate before init runs; most helpers dereference it with !!, so
     * nothing that uses it may run before that assignment.
     */
    internal var mContext: Context? = null
    /**
     * Colors are resolved once from the theme in init. The make/model rows later apply them as
     * plain color ints: black for the make text, light_grey_2 for model and year, and light_grey_3
     * for the row separator.
     */
    var resourceBlack: Int = 0
    var resourceColor1: Int = 0
    var resourceColor2: Int = 0
    var resourceColor3: Int = 0
    /**
     * Filled by the application component in onCreate. It must be injected before listeners or
     * getArticleDetail run, because both use it.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface
    /**
     * Stays unassigned until displayArticleDetail receives a reply, so the like, pin and menu
     * handlers check isInitialized before reading it.
     */
    lateinit var articleDetailObj: ArticleDetail

    /**
     * Both ids stay empty when the intent carries no extras. They are sent as-is in the detail
     * request, and threadId also goes into the like/pin requests and the toolbar title.
     */
    var threadId: String = ""
    var contentTypeId: String = ""

    /**
     * Read from UniversalPreferences with an empty-string default; every API call on this screen
     * sends them.
     */
    private lateinit var userId: String
    private lateinit var domainId: String
    /**
     * Holds the last like or pin status sent ("Liked", "Disliked", "Pined" or "Dispined").
     */
    internal var status: String = ""

    /**
     * Setup order matters here. Injection comes first, then the extras and preferences are read,
     * mContext is set, and only then do init, listeners and the network request run, since each of
     * these reads the earlier values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
        // The layout must be set before init touches the synthetic view properties, and injection
        // must happen before any API use.
        setContentView(R.layout.fragment_article_detail)
        (application as MahleApplication).component.inject(this)

        // When extras exist, both KEY_THREAD_ID and KEY_CONTENT_TYPE must be present, because the
        // !! on each getString throws if either is missing.
        val extras = getIntent().extras
        if (extras != null) {
            threadId = extras!!.getString("KEY_THREAD_ID")!!
            contentTypeId = extras!!.getString("KEY_CONTENT_TYPE")!!
        }
        // The preference lookup returns a value that is cast to String, so the stored entries must
        // be strings or the cast throws.
        userId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        domainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String

        // Assigned before init(), which resolves colors through mContext!! and would otherwise
        // throw.
        mContext = this
        // The article is not loaded yet at this point, so init and listeners only prepare the
        // toolbar and handlers; the content arrives asynchronously through getArticleDetail.
        init()
        listeners()
        getArticleDetail()
    }

    /**
     * Caches the theme colors and styles the shared toolbar: it sets the "ID# <threadId>" title,
     * shows black back and menu icons on a white background, and tints the menu icon black.
     */
    private fun init() {
        // Looked up against the activity theme, so the values follow theme overrides of these
        // color resources.
        resourceBlack = ResourcesCompat.getColor(mContext!!.resources, R.color.black_color, mContext!!.theme)
        resourceColor1 = ResourcesCompat.getColor(mContext!!.resources, R.color.light_grey_1, mContext!!.theme)
        resourceColor2 = ResourcesCompat.getColor(mContext!!.resources, R.color.light_grey_2, mContext!!.theme)
        resourceColor3 = ResourcesCompat.getColor(mContext!!.resources, R.color.light_grey_3, mContext!!.theme)

        //init toolbar
        toolbar_common_tv_title.setText("ID# $threadId")
        // Both toolbar icons start visible here; the back icon finishes the activity and the menu
        // icon opens the workstream popup set up in listeners.
        toolbar_common_iv_back.visibility = View.VISIBLE
        toolbar_common_iv_menu.visibility = View.VISIBLE
        toolbar_common_rl_main.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.white_color))
        toolbar_common_iv_back.setImageResource(R.drawable.ic_tool_back_black_svg)
        toolbar_common_iv_menu.setImageResource(R.drawable.ic_tool_menu_white_svg)
        toolbar_common_tv_title.setTextColor(ContextCompat.getColor(mContext!!, R.color.black_color))

        // The menu drawable is a white asset, so it is tinted black with SRC_IN to stay visible on
        // the white toolbar.
        updateIconColor(toolbar_common_iv_menu, resourceBlack)
    }

    /**
     * Wires the back, profile, like, pin and menu click handlers. The like, pin and menu handlers
     * read articleDetailObj, so until the detail reply arrives they either return early or skip
     * the article-dependent part.
     */
    private fun listeners() {
        toolbar_common_iv_back.setOnClickListener { finish() }

        // Opens MainActivity on page 5 with the author's user id; the id is prefixed with "" so it
        // is always passed as a string.
        frag_article_iv_profile.setOnClickListener {
            val mainActivity = Intent(this@KADetailActivity, MainActivity::class.java)
            mainActivity.putExtra("viewpager_position", 5)
            mainActivity.putExtra("KEY_ENCODE_USER_ID", "" + articleDetailObj.userId)
            startActivity(mainActivity)
        }

        // Toggles the like. If likeStatus is 1, "Disliked" is sent; otherwise, including when it
        // is null, "Liked" is sent.
        frag_article_detail_iv_like.setOnClickListener {
            // Ignores taps made before the detail reply has set articleDetailObj.
            if (!::articleDetailObj.isInitialized) return@setOnClickListener
            // Captured by the listener below and set only on the "Liked" path. Unliking therefore
            // leaves it empty, and a success reply then resolves to likeStatus 0.
            var requestedStatus = ""
            // A new presenter and listener are built on each tap, so each request carries its own
            // requestedStatus.
            val likePinPresenter = LikePinPresenter(apiServiceInterface, object : LikePinListener {
                override fun success(response: Response<ResponseBody>) {
                    try {
                        if (response.isSuccessful) {
                            val resStr = response.body()!!.string()
                            val jsonObject: JSONObject
                            jsonObject = JSONObject(resStr)
                            // The local state changes only when the body's "status" field equals
                            // "Success", ignoring case. Any other reply, or a parse error caught
                            // below, leaves the icon and count as they were.
                            if (jsonObject.getString("status").equals("Success", ignoreCase = true)) {
                                // For example, a tap on an unliked article sends "Liked". A
                                // success reply sets likeStatus to 1, and the server's
                                // data.threadLike becomes the new count.
                                if (requestedStatus.equals("Liked", ignoreCase = true)) {
                                    articleDetailObj.likeStatus = 1
                                } else {
                                    articleDetailObj.likeStatus = 0
                                }
                                // The count comes from the server rather than being adjusted
                                // locally, so it reflects other users' likes as well.
                                articleDetailObj.likeCount = jsonObject.getJSONObject("data").getInt("threadLike")
                                updateLikeStatus()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // A network failure is ignored; the UI keeps its previous like state.
                override fun failure(throwable: Throwable) {

                }
            })
            val likeStatus: Int?
            likeStatus = articleDetailObj.likeStatus
            // Treats null the same as 0, so an article with no stored status is shown and toggled
            // as not liked.
            if (likeStatus == null || likeStatus != 1) {
                status = "Liked"
                requestedStatus = status
                likePinPresenter.articleLikePinStatus(userId, domainId, threadId, articleDetailObj.postId, "1", status, "like")
            } else {
                status = "Disliked"
                likePinPresenter.articleLikePinStatus(userId, domainId, threadId, articleDetailObj.postId, "1", status, "like")
            }
        }

        // Does the same as the like handler, but for pins: it sends "Pined" or "Dispined" with
        // type "Pin" and reads the new count from data.threadPin.
        frag_article_detail_iv_pin.setOnClickListener(View.OnClickListener {
            if (!::articleDetailObj.isInitialized) return@OnClickListener
            var requestedStatus = ""
            val likePinPresenter = LikePinPresenter(apiServiceInterface, object : LikePinListener {
                override fun success(response: Response<ResponseBody>) {
                    try {
                        if (response.isSuccessful) {
                            val resStr = response.body()!!.string()
                            val jsonObject: JSONObject
                            jsonObject = JSONObject(resStr)
                            if (jsonObject.getString("status").equals("Success", ignoreCase = true)) {
                                // requestedStatus is set only when pinning, so a successful unpin
                                // leaves it empty and sets pinStatus to 0.
                                if (requestedStatus.equals("Pined", ignoreCase = true)) {
                                    articleDetailObj.pinStatus = 1
                                } else {
                                    articleDetailObj.pinStatus = 0
                                }
                                // updateLikeStatus redraws the pin icon and counter along with the
                                // like ones.
                                articleDetailObj.pinCount = jsonObject.getJSONObject("data").getInt("threadPin")
                                updateLikeStatus()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun failure(throwable: Throwable) {

                }
            })


            // A null pinStatus counts as not pinned, so the first tap always requests "Pined".
            val pinStatus = articleDetailObj.pinStatus
            if (pinStatus == null || pinStatus != 1) {
                status = "Pined"
                requestedStatus = status
                likePinPresenter.articleLikePinStatus(userId, domainId, threadId, articleDetailObj.postId, "1", status, "Pin")
            } else {
                status = "Dispined"
                likePinPresenter.articleLikePinStatus(userId, domainId, threadId, articleDetailObj.postId, "1", status, "Pin")
            }
        })

        // Builds a popup from the menu resource in the black popup style, sets a bold Roboto font
        // on its first item, and appends one entry per workstream name of the loaded article.
        toolbar_common_iv_menu.setOnClickListener(View.OnClickListener { view ->
            val wrapper = ContextThemeWrapper(mContext, R.style.MyPopupBlackStyle)
            // Creating the instance of PopupMenu
            val popup = PopupMenu(wrapper, view)
            // Returning false leaves item clicks unconsumed; no action is bound to any entry.
            popup.setOnMenuItemClickListener {
                return@setOnMenuItemClickListener false
            }
            // Inflating the Popup using xml file
            popup.inflate(R.menu.menu_tech_data_details)
            // Getting the menu from the popup
            val menu = popup.menu
            // The font file is loaded from the assets each time the menu opens; only the first
            // inflated item gets it.
            val font = Typeface.createFromAsset(mContext?.getAssets(), "fonts/Roboto-Bold.ttf")
            val item = menu.getItem(0)
            applyFont(item, font)

            // Workstreams are added only after the article has loaded and only when the list is
            // non-empty; before that, the popup shows just the inflated items.
            if (::articleDetailObj.isInitialized && articleDetailObj.workstreamsList != null && !articleDetailObj.workstreamsList.isEmpty()) {
                var i = 0
                // tot is the last index. For example, 3 workstreams give tot = 2, and the loop
                // adds indices 0, 1 and 2 in order after the inflated items.
                val tot = articleDetailObj.workstreamsList.size - 1
                while (i <= tot) {
                    menu.add(articleDetailObj.workstreamsList.get(i)!!.workstreamName)
                    i += 1
                }
            }
            // The popup is rebuilt and shown on every tap, so workstream entries never pile up
            // across taps.
            popup.show()
        })
    }

    /**
     * Tints an ImageView with SRC_IN, which keeps the icon's shape and replaces its color. A null
     * view is skipped, and any exception is logged instead of thrown.
     */
    private fun updateIconColor(ivIcon: ImageView?, resourceColor: Int) {
        if (ivIcon != null) {
            try {
                // SRC_IN keeps the drawable's alpha and takes the color from the filter, so a
                // white icon becomes the given color.
                ivIcon!!.setColorFilter(resourceColor, PorterDuff.Mode.SRC_IN)
            } catch (e: Exception) {
                Log.e("ForumApp", "updateIconColor Exception " + e)
                e.printStackTrace()
            }

        }
    }

    /**
     * Tints all four compound drawables of a TextView. The color parameter is a color resource id,
     * not a color int, and it is resolved through mContext on each call.
     */
    private fun setTextViewDrawableColor(textView: TextView, color: Int) {
        try {
            for (drawable in textView.compoundDrawables) {
                if (drawable != null) {
                    // Null slots, meaning sides without an icon, are skipped; each drawable
                    // present gets the same SRC_IN filter.
                    drawable!!.setColorFilter(PorterDuffColorFilter(mContext?.resources?.getColor(color)!!, PorterDuff.Mode.SRC_IN))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Swaps a menu item's title for a span that carries the given typeface across the whole text.
     */
    private fun applyFont(menuItem: MenuItem, font: Typeface) {
        val spannableString = SpannableString(menuItem.title)
        // The span covers index 0 to length, and INCLUSIVE_INCLUSIVE would extend it to text
        // inserted at either end.
        spannableString.setSpan(CustomTypeFace("", font), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(spannableString);
    }


    /**
     * Requests the article detail for the current thread and content type, shows the global
     * progress indicator while waiting, and passes the first returned article to
     * displayArticleDetail.
     */
    private fun getArticleDetail() {
        // Argument order matters: the constant token, user id, domain id, thread id, content type
        // id and "1".
        val call = apiServiceInterface.getArticlesDetails("dG9wZml4MTIz", userId, domainId, threadId, contentTypeId, "1")
        // Shown before enqueue so the progress indicator is already up when a callback arrives.
        // Both callbacks close it.
        MahleApplication.showProgress(mContext);
        call.enqueue(object : Callback<GetArticleDetailResponse> {
            override fun onFailure(call: retrofit2.Call<GetArticleDetailResponse>, t: Throwable) {
                Log.d("ForumApp", "getArticleDetail onFailure");
                t.printStackTrace()
                MahleApplication.closeProgress();
            }

            // Runs on the main thread under Retrofit's default Android callback executor, so the
            // views can be updated directly from here.
            override fun onResponse(call: retrofit2.Call<GetArticleDetailResponse>, response: Response<GetArticleDetailResponse>) {
                Log.d("ForumApp", "getArticleDetail onResponse");
                MahleApplication.closeProgress();
                if (response.isSuccessful) {
                    val getArticleDetailResponse = response.body()!!
                    val partsData = getArticleDetailResponse.articlesData
                    // Only index 0 is displayed; any further articles in articlesData are ignored.
                    // An empty list leaves the screen unfilled, and articleDetailObj stays
                    // unassigned.
                    if (partsData.size > 0) {
                        displayArticleDetail(partsData.get(0))
                    } else {
                        MahleApplication.closeProgress()
                    }
                }
            }
        })
    }

    /**
     * Stores the article and fills every section in order: banner, author, title, WebView
     * description, make/models, tags, attachments, the separator, and finally the counters.
     */
    private fun displayArticleDetail(articleDetail: ArticleDetail) {
        try {
            // This must be assigned first: the later helpers (addTags, updateLikeStatus) and the
            // click handlers read the field rather than the parameter.
            articleDetailObj = articleDetail

            // When isDefaultImg is null or not 1, the banner is center-cropped. Only the default
            // image (value 1) is loaded at 500x500 without cropping.
            if (articleDetailObj.isDefaultImg == null || articleDetailObj.isDefaultImg != 1) {
                Glide.with(mContext!!).load(articleDetailObj.bannerImage).apply(RequestOptions().transforms(CenterCrop())).into(frag_article_iv_thumbnail)
            } else {
                Glide.with(mContext!!).load(articleDetailObj.bannerImage).apply(RequestOptions().override(500, 500)).into(frag_article_iv_thumbnail)
            }
            // Sets a solid base color that the next line recolors.
            frag_article_rl_thumbnail.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.orange9))
            // SRC_ATOP paints the article's colorValues over the background's opaque area.
            // Color.parseColor accepts forms such as "#RRGGBB" and throws on anything else, which
            // sends control to the catch below and skips all later sections.
            frag_article_rl_thumbnail.background.setColorFilter(Color.parseColor(articleDetailObj.colorValues), PorterDuff.Mode.SRC_ATOP)
            // An alpha of 230 out of 255 leaves the tinted background about 90% opaque.
            frag_article_rl_thumbnail.background.setAlpha(230)
            Picasso.get().load(articleDetailObj.profileImage).transform(CircleTransform()).into(frag_article_iv_profile)
            frag_article_tv_user_name.text = articleDetailObj.userName
            frag_article_tv_user_status.text = articleDetailObj.userRole
            frag_article_tv_date.text = DeviceUtil.convertToCurrentTimeZone(articleDetailObj.createdOn)

            // Clears old children first, so calling this method again does not stack duplicate
            // title rows.
            frag_article_ll_title.removeAllViews()
            // The type 1 row shows the "Title" header with the article title below it.
            addKADetails(frag_article_ll_title, articleDetailObj.threadTitle, 1, false)
            // The type 2 row shows only the "Description" header; the description body itself goes
            // into the WebView below.
            addKADetails(frag_article_ll_title, "", 2, false)
            // JavaScript, auto-opened windows, plugins and autoplaying media are enabled so that
            // embedded scripts and media in the article HTML can run without a user gesture.
            frag_article_wv_desc.settings.javaScriptEnabled = true
            frag_article_wv_desc.settings.javaScriptCanOpenWindowsAutomatically = true
            frag_article_wv_desc.settings.pluginState = WebSettings.PluginState.ON
            frag_article_wv_desc.settings.mediaPlaybackRequiresUserGesture = false
            frag_article_wv_desc.webChromeClient = WebChromeClient()
            // The description is loaded as inline HTML with an empty base URL, so relative links
            // and resources in it have no host to resolve against.
            frag_article_wv_desc.loadDataWithBaseURL("", articleDetailObj.description, "text/html", "UTF-8", null)
            frag_article_wv_desc.setBackgroundColor(Color.TRANSPARENT)
            frag_article_rl_desc.background = ResourcesCompat.getDrawable(resources, R.drawable.round_rect_white_10, null)

            // A non-empty list is rendered as one row per make; an empty list shows the "All
            // Models" text instead.
            if (articleDetailObj.makeModelsNew?.size!! > 0) {
                frag_article_tv_make.visibility = View.GONE
                displayAllMakeModels(frag_article_ll_make, articleDetailObj.makeModelsNew, mContext!!, 3)
            } else {
                frag_article_tv_make.visibility = View.VISIBLE
                frag_article_tv_make.text = "All Models"
            }

            // Tags are added before attachments, so they appear first in the shared container;
            // addTags also shows its own divider when attachments follow.
            if (articleDetailObj.tagsNames.size > 0) {
                addTags(frag_article_detail_ll_data, articleDetailObj.tagsNames, 4)
            }

            if (articleDetailObj.uploadContents.size > 0) {
                addAttachments(frag_article_detail_ll_data, articleDetailObj.uploadContents)
            }

            // The line under the profile shows only when there is at least one tag or attachment.
            if (articleDetailObj.tagsNames.size > 0 || articleDetailObj.uploadContents.size > 0) {
                frag_article_detail_view_profile_line.visibility = View.VISIBLE
            } else {
                frag_article_detail_view_profile_line.visibility = View.GONE
            }
            // This runs last, so the counters appear only after every earlier section has been
            // filled without throwing.
            updateLikeStatus()

        } catch (e: Exception) {
            // Any exception stops the remaining sections from being filled; it is only logged, and
            // the screen keeps whatever was already drawn.
            Log.e("ForumApp", "displayArticleDetail Exception " + e)
        }

    }

    /**
     * Converts an HTML string to styled text, choosing the flags overload on API 24 (N) and above
     * and the single-argument form below that.
     */
    private fun parseHtml(content: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(content)
        }
    }


    /**
     * Inflates one dynamic_item_content row at the end of llParent and fills it. Type 1 sets a
     * "Title" header with visible content text; type 2 sets a "Description" header with hidden
     * content text and no full-width separator.
     */
    private fun addKADetails(llParent: LinearLayout, mContent: String, type: Int, bHideSeparator: Boolean) {
        // create template views
        val inflater = LayoutInflater.from(mContext!!)
        // Inflated with a null parent and appended at index childCount, so the new row always
        // becomes the last child, which the following lookup relies on.
        llParent!!.addView(inflater.inflate(R.layout.dynamic_item_content, null), llParent!!.childCount)

        // use getChildAt instead of findViewById for filling the data
        var child = llParent!!.getChildAt(llParent!!.childCount - 1)
        // Type 1 gives "Title" with the red title icon, type 2 gives "Description" with the red
        // description icon, and any other type gives an empty title with the parts description
        // icon.
        val title = getTitleType(type)
        val resource = getResourceType(type)
        val viewLine = child.findViewById<View>(R.id.dynamic_item_content_view_line)

        val viewFullLine = child.findViewById<View>(R.id.dynamic_item_content_view_full_line)

        // The full-width separator is hidden for the description header or when the caller asks
        // for it; otherwise it stays visible.
        if (type == 2 || bHideSeparator) {
            viewFullLine.visibility = View.GONE
        } else {
            viewFullLine.visibility = View.VISIBLE
        }

        viewLine.visibility = View.GONE
        val tvTitle = child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
        val tvDesc = child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
        viewFullLine.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.light_grey_3, mContext!!.theme))
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
        setTextViewDrawableColor(tvTitle, R.color.light_grey_2)
        tvTitle.setTextColor(ContextCompat.getColor(mContext!!, R.color.light_grey_2))

        tvDesc.setTextColor(ContextCompat.getColor(mContext!!, R.color.black_color))
        setTextViewDrawableColor(tvDesc, R.color.light_grey_2)
        // Only the title row shows its content text. For type 2 the text is still assigned but
        // stays hidden.
        if (type == 1) {
            tvDesc.visibility = View.VISIBLE
        } else {
            tvDesc.visibility = View.GONE
        }
        tvTitle.text = title
        tvDesc.text = mContent
    }


    /**
     * Maps a row type to its header icon, defaulting to the parts description drawable for types
     * other than 1 and 2.
     */
    private fun getResourceType(type: Int): Drawable? {
        var resource = ResourcesCompat.getDrawable(resources, R.drawable.ic_parts_description_svg, mContext!!.theme)
        if (type == 1) {
            resource = ResourcesCompat.getDrawable(resources, R.drawable.ic_title_red_svg, mContext!!.theme)
        } else if (type == 2) {
            resource = ResourcesCompat.getDrawable(resources, R.drawable.ic_desc_red_svg, mContext!!.theme)
        }
        return resource
    }


    /**
     * Adds one make/model row per entry. Only the last row is told to hide its separator, so
     * separators appear only between rows.
     */
    private fun displayAllMakeModels(fragArticleLlMake: LinearLayout?, makeModelsNew: List<MakeModelsNew>, mContext: Context, type: Int) {
        try {
            var i = 0
            // tot is the last index. For example, 3 entries give tot = 2, and only i = 2 passes
            // true for bHideSeparator.
            val tot = makeModelsNew.size - 1

            while (i <= tot) {
                val mmn = makeModelsNew.get(i)
                if (fragArticleLlMake != null) {
                    // A null container skips every row, but the loop still runs over all entries.
                    addMakeToView(fragArticleLlMake, mmn, i == makeModelsNew.size - 1, type)
                }
                i++
            }

        } catch (e: Exception) {
            Log.e("ForumApp", "updateHtmlTextContentImageList Exception " + e)
            e.printStackTrace()
        }

    }

    /**
     * @param type
     * 3 - displayAllModels
     */
    private fun addMakeToView(fragPartsDetailLlMake: LinearLayout, mMakeModelObj: MakeModelsNew, bHideSeparator: Boolean, type: Int) {
         // create template views

        val inflater = LayoutInflater.from(mContext!!)
        // The row is appended at the end, so getChildAt(childCount - 1) below returns this new
        // row.
        fragPartsDetailLlMake!!.addView(inflater.inflate(R.layout.dynamic_make_model, null), fragPartsDetailLlMake!!.childCount)

        // use getChildAt instead of findViewById for filling the data
        val child = fragPartsDetailLlMake!!.getChildAt(fragPartsDetailLlMake!!.childCount - 1)

        // The separator view is tinted with the cached light_grey_3 color, and it is hidden
        // further down when this is the last row.
        val viewLine = child!!.findViewById<View>(R.id.dynamic_make_model_fl_view)
        viewLine!!.setBackgroundColor(resourceColor3)

        // Each of the three text fields gets its own leading icon: scooter for make, model for
        // model, and year for year.
        val drawable_make = ResourcesCompat.getDrawable(resources, R.drawable.ic_parts_scooter_svg, mContext!!.theme)
        val drawable_model = ResourcesCompat.getDrawable(resources, R.drawable.ic_parts_model_svg, mContext!!.theme)
        val drawable_year = ResourcesCompat.getDrawable(resources, R.drawable.ic_parts_year_svg, mContext!!.theme)

        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make).setCompoundDrawablesWithIntrinsicBounds(drawable_make, null, null, null)
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_model).setCompoundDrawablesWithIntrinsicBounds(drawable_model, null, null, null)
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_year).setCompoundDrawablesWithIntrinsicBounds(drawable_year, null, null, null)

        val tvMake = child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make)
        setTextViewDrawableColor(tvMake, R.color.black_color)

        val tvModel = child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_model)
        setTextViewDrawableColor(tvModel, R.color.light_grey_2)

        val tvYear = child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_year)
        setTextViewDrawableColor(tvYear, R.color.light_grey_2)

        // Set data
        if (!DeviceUtil.isEmptyString(mMakeModelObj.manufacturer)) {
            // With a manufacturer, the make text becomes HTML combining the manufacturer and the
            // generic product name. Without one, only genericProductName is set as plain text.
            updateHtmlTextContentImage(child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make), mMakeModelObj, mContext)
        } else {
            child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make).text = mMakeModelObj.genericProductName
        }

        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make).setTextColor(resourceBlack)
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_model).setTextColor(resourceColor2)
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_year).setTextColor(resourceColor2)

        // Set for the last row only, so no line hangs under the final make.
        if (bHideSeparator) {
            child.findViewById<View>(R.id.dynamic_make_model_fl_view).visibility = View.GONE
        }

        // Models are shown as chips in the row's model FlexboxLayout; an empty list adds nothing
        // there.
        if (mMakeModelObj.model.size > 0) {
            addFlowData(child.findViewById<FlexboxLayout>(R.id.dynamic_make_model_fl_model), mMakeModelObj.model, type)
        }

        // Years are copied into display strings before becoming chips, so the source list is not
        // changed.
        if (mMakeModelObj.year.size > 0) {
            val listYear = ArrayList<String>()
            var i = 0
            val tot = mMakeModelObj.year.size - 1
            while (i <= tot) {
                // A year of "0" is shown as "All". For example, ["0", "2018"] becomes the chips
                // "All" and "2018".
                if (mMakeModelObj.year[i] != null && mMakeModelObj.year[i] == "0") {
                    listYear.add("All")
                } else {
                    listYear.add("" + mMakeModelObj.year[i])
                }
                i++
            }
            addFlowData(child.findViewById<FlexboxLayout>(R.id.dynamic_make_model_fl_year), listYear, type)
        }
        Log.d("ForumApp", "addMakeToView ")
    }


    /**
     * Builds "manufacturer <chevron image> genericProductName" as HTML and sets it on tvContent.
     * If only one of the two names is present, it is used alone; if neither is, the text is left
     * unchanged.
     */
    private fun updateHtmlTextContentImage(tvContent: MyTextView_Roboto_Regular?, mMakeModelObj: MakeModelsNew, mContext: Context?) {
        try {

            // The string only ever holds the names and the img tag built here, so the Html parsing
            // below sees just this markup.
            var html: String? = ""
            if (!DeviceUtil.isEmptyString(mMakeModelObj.manufacturer)) {
                html = mMakeModelObj.manufacturer
            }

            // The generic name is joined with a chevron only when a manufacturer is already
            // present. For example, manufacturer "A" and generic "B" give "A <img
            // src='ic_chevron_right_lgrey2_19dp' ...> B".
            if (!DeviceUtil.isEmptyString(mMakeModelObj.genericProductName)) {

                if (DeviceUtil.isEmptyString(html)) {
                    html = mMakeModelObj.genericProductName
                } else {
                    // This is a drawable resource name, not a URL; the ImageGetter below turns it
                    // into a resource id with getIdentifier.
                    val htmlResource = "ic_chevron_right_lgrey2_19dp"
                    val imgTag = "<img src='" + htmlResource + "' style=\"vertical-align: middle;\">"
                    html = html + " " + imgTag + " " + mMakeModelObj.genericProductName
                }
            }

            // Both branches resolve the img src in the same way and differ only in the
            // Html.fromHtml overload, which takes flags on API 24 and above.
            if (!DeviceUtil.isEmptyString(html)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent?.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, Html.ImageGetter { source ->
                        val imageResource = mContext?.resources?.getIdentifier(source, "drawable", mContext?.packageName)
                        // Resource lookup runs on each img tag while parsing. The bounds are set
                        // to the intrinsic size, because Html renders a drawable with empty bounds
                        // as nothing.
                        val drawable = mContext?.applicationContext?.resources?.getDrawable(imageResource!!)
                        drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                        drawable
                    }, null)
                } else {
                    tvContent?.text = Html.fromHtml(html, Html.ImageGetter { source ->
                        val imageResource = mContext?.resources?.getIdentifier(source, "drawable", mContext?.packageName)
                        val drawable = mContext?.applicationContext?.resources?.getDrawable(imageResource!!)
                        drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                        drawable
                    }, null)
                }
            }

        } catch (e: Exception) {
            Log.e("ForumApp", "updateHtmlTextContentImage Exception " + e)
            e.printStackTrace()
        }

    }

    /**
     * Appends a "Tags" section from the dynamic_item_flow template, hiding its RecyclerView and
     * showing the tags as chips in its FlexboxLayout.
     */
    private fun addTags(llParent: LinearLayout?, tags: List<String>, type: Int) {
        // create template views
        val inflater = LayoutInflater.from(mContext!!)
        // The template is appended as the last child, so getChildAt(childCount - 1) picks it up;
        // this relies on no other view being added in between.
        llParent!!.addView(inflater.inflate(R.layout.dynamic_item_flow, null), llParent!!.childCount)
        // use getChildAt instead of findViewById for filling the data
        val child = llParent!!.getChildAt(llParent!!.childCount - 1)
        // The same template also serves attachments, so the part this section does not use is
        // hidden.
        child.findViewById<RecyclerView>(R.id.dynamic_item_flow_rv).visibility = View.GONE
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title).text = "Tags"
        val drawable = resources.getDrawable(R.drawable.ic_parts_tag_svg)
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        val tvTitle = child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title)
        setTextViewDrawableColor(tvTitle, R.color.light_grey_2)
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title).setTextColor(resourceColor2)
        val viewLine = child.findViewById<View>(R.id.dynamic_item_flow_view_line)
        viewLine.visibility = View.GONE

        // The full divider appears only when an attachments section will follow below the tags. It
        // reads articleDetailObj, so it needs the article to be stored first.
        if (articleDetailObj.uploadContents.size > 0) {
            val viewFullLine = child.findViewById<View>(R.id.dynamic_item_flow_view_full_line)
            viewFullLine.visibility = View.VISIBLE
        }

        // With tags, the plain text view is hidden and the chips are shown. With an empty list,
        // both are hidden and only the header remains.
        if (tags.size > 0) {
            child.findViewById<TextView>(R.id.dynamic_item_flow_tv_data).visibility = View.GONE
            child.findViewById<FlexboxLayout>(R.id.dynamic_item_flow_fl).visibility = View.VISIBLE
            addFlowData(child.findViewById<FlexboxLayout>(R.id.dynamic_item_flow_fl), tags, type)
        } else {
            child.findViewById<TextView>(R.id.dynamic_item_flow_tv_data).visibility = View.GONE
            child.findViewById<FlexboxLayout>(R.id.dynamic_item_flow_fl).visibility = View.GONE
        }
    }

    /**
     * Adds one rounded chip per string to flLayout, in list order. Each chip is a horizontal
     * LinearLayout that wraps a white TextView, and the layout is made visible once any chip has
     * been added.
     */
    private fun addFlowData(flLayout: FlexboxLayout?, tagList: List<String>, type: Int) {
        var i = 0
        val tot = tagList.size - 1

        while (i <= tot) {
            // A new wrapper is created for every string, so each chip gets its own rounded
            // background and margins.
            val llParent = LinearLayout(mContext!!)
            llParent.orientation = LinearLayout.HORIZONTAL
            llParent.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            llParent.setBackgroundResource(R.drawable.round_rect_lgrey1_30)
            val paramParent = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Margins and padding here are raw pixels, not dp, so the chip spacing changes with
            // screen density.
            paramParent.setMargins(0, 20, 20, 0)
            llParent.layoutParams = paramParent

            val tvTag = TextView(mContext!!)
            val paramVal = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            paramVal.setMargins(0, 0, 20, 0)
            tvTag.layoutParams = paramVal
            // Padding gives the text its inset inside the rounded background; the text's right
            // margin adds 20 px more inside the wrapper.
            tvTag.setPadding(20, 10, 20, 10)
            tvTag.text = tagList.get(i)
            tvTag.setTextColor(mContext!!.resources.getColor(R.color.white_color))

            llParent.addView(tvTag)
            flLayout!!.addView(llParent)

            // Only set inside the loop, so an empty list leaves the layout's visibility unchanged.
            flLayout!!.setVisibility(View.VISIBLE)
            i++
        }
    }

    /**
     * Appends an "Attachments" section from the same flow template, listing the files in a
     * vertical RecyclerView whose taps come back to this activity.
     */
    private fun addAttachments(llParent: LinearLayout?, uploadContents: List<UploadContent>) {
        // create template views
        val inflater = LayoutInflater.from(mContext!!)
        llParent!!.addView(inflater.inflate(R.layout.dynamic_item_flow, null), llParent!!.childCount)
         // use getChildAt instead of findViewById for filling the data
        val child = llParent!!.getChildAt(llParent!!.childCount - 1)

        // The chip area is hidden because attachments use the RecyclerView part of the shared
        // template.
        child.findViewById<FlexboxLayout>(R.id.dynamic_item_flow_fl).visibility = View.GONE
        val viewLine = child.findViewById<View>(R.id.dynamic_item_flow_view_line)
        viewLine.visibility = View.GONE

        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title).text = "Attachments"
        val drawable = resources.getDrawable(R.drawable.ic_attach_lgrey2_svg)
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        val tvTitle = child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title)
        setTextViewDrawableColor(tvTitle, R.color.light_grey_2)
        child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title).setTextColor(resourceColor2)

        // A non-empty list gets a LinearLayoutManager and the adapter; an empty list hides both
        // the list and the text, leaving only the header.
        if (uploadContents.size > 0) {
            child.findViewById<TextView>(R.id.dynamic_item_flow_tv_data).visibility = View.GONE
            child.findViewById<RecyclerView>(R.id.dynamic_item_flow_rv).visibility = View.VISIBLE
            val mLayoutManager = LinearLayoutManager(mContext!!)
            child.findViewById<RecyclerView>(R.id.dynamic_item_flow_rv).layoutManager = mLayoutManager
            // The two trailing 1 arguments configure CommonAttachmentAdapter; their meaning is
            // defined in that adapter.
            val adapter = CommonAttachmentAdapter(mContext!!, uploadContents, 1, 1)
            child.findViewById<RecyclerView>(R.id.dynamic_item_flow_rv).adapter = adapter
            // Registering this activity sends item taps to onItemClickAttachment, together with
            // the adapter's list and the tapped position.
            adapter.setOnClickListener(this)

        } else {
            child.findViewById<TextView>(R.id.dynamic_item_flow_tv_data).visibility = View.GONE
            child.findViewById<RecyclerView>(R.id.dynamic_item_flow_rv).visibility = View.GONE
        }
    }


    /**
     * Update Like Status
     */
    fun updateLikeStatus() {
        // Redraws the like, pin and view counters and icons from articleDetailObj. It is called
        // after the first display and after every successful like or pin reply; a null count
        // throws, which the catch absorbs, leaving the previous values on screen.
        try {
            //for like
            var countLikes: String
            // Counts below 2 take the singular word. For example, 1 gives "1 Like" and 5 gives "5
            // Likes"; 0 gives "0 Like", but that label is hidden further down.
            countLikes = articleDetailObj.likeCount!!.toString() + if (articleDetailObj.likeCount!! < 2) " Like" else " Likes"
            var countPins: String
            countPins = articleDetailObj.pinCount!!.toString() + if (articleDetailObj.pinCount!! < 2) " Pin" else " Pins"
            var countViews: String
            countViews = articleDetailObj.viewCount!!.toString() + if (articleDetailObj.viewCount!! < 2) " View" else " Views"

            frag_article_detail_tv_like.text = countLikes
            frag_article_detail_tv_pin.text = countPins
            frag_article_detail_tv_view.text = countViews
            // A null or non-1 status shows the unselected icon; only exactly 1 shows the selected
            // one. The pin check below uses the same rule.
            if (articleDetailObj.likeStatus == null || articleDetailObj.likeStatus != 1) {
                frag_article_detail_iv_like.setImageResource(R.drawable.ic_parts_like_unselect_svg)

            } else {
                frag_article_detail_iv_like.setImageResource(R.drawable.ic_parts_like_select_svg)
            }
            if (articleDetailObj.pinStatus == null || articleDetailObj.pinStatus != 1) {
                frag_article_detail_iv_pin.setImageResource(R.drawable.ic_parts_pin_unselect_svg)

            } else {
                frag_article_detail_iv_pin.setImageResource(R.drawable.ic_parts_pin_select_svg)
            }

            // Each counter label hides only when its count is exactly 0. A null count is treated
            // as visible, although the formatting above would already have thrown for null.
            if (articleDetailObj.likeCount == null || articleDetailObj.likeCount != 0) {
                frag_article_detail_tv_like.visibility = View.VISIBLE
            } else {
                frag_article_detail_tv_like.visibility = View.GONE
            }

            if (articleDetailObj.pinCount == null || articleDetailObj.pinCount != 0) {
                frag_article_detail_tv_pin.visibility = View.VISIBLE
            } else {
                frag_article_detail_tv_pin.visibility = View.GONE
            }

            if (articleDetailObj.viewCount == null || articleDetailObj.viewCount != 0) {
                frag_article_detail_tv_view.visibility = View.VISIBLE
            } else {
                frag_article_detail_tv_view.visibility = View.GONE
            }

            // The counters row stays visible if any of the three counts is non-zero, and it hides
            // only when all three are 0.
            if (articleDetailObj.likeCount == null || articleDetailObj.likeCount != 0) {
                frag_article_detail_ll_pin_views.visibility = View.VISIBLE
            } else if (articleDetailObj.pinCount == null || articleDetailObj.pinCount != 0) {
                frag_article_detail_ll_pin_views.visibility = View.VISIBLE
            } else if (articleDetailObj.viewCount == null || articleDetailObj.viewCount != 0) {
                frag_article_detail_ll_pin_views.visibility = View.VISIBLE
            } else {
                frag_article_detail_ll_pin_views.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Opens a tapped attachment according to its flagId. Flags 4 and 5 open in WebViewActivity,
     * flag 6 opens with an external ACTION_VIEW intent, and any other flag opens the image zoom
     * screen. In the flag 4/5 and other-flag branches, a ".tif" path goes to an external viewer
     * instead.
     */
    override fun onItemClickAttachment(position: Int, uploadContents: List<UploadContent>) {
        try {
            var file_url: String? = ""
            // A null entry at the tapped position is ignored.
            if (uploadContents.get(position) == null) {
                return
            }
            // Flags 4 and 5 are handled together; a null flagId fails both checks and falls
            // through to the final else.
            if (uploadContents.get(position)?.flagId != null && uploadContents.get(position)?.flagId == 4 || uploadContents.get(position)?.flagId != null && uploadContents.get(position)?.flagId == 5) {
                val fileName = if (uploadContents != null) uploadContents.get(position)!!.filePath else null
                // The extension is everything after the last dot, and the whole path when there is
                // no dot. For example, "docs/scan.TIF" gives "TIF", which matches "tif" ignoring
                // case.
                val ext = fileName!!.substring(fileName.lastIndexOf(".") + 1)
                // TIF files are handed to any app that can view the URL rather than being opened
                // in-app.
                if (ext.equals("tif", ignoreCase = true)) {

                    file_url = if (uploadContents != null) uploadContents.get(position)!!.filePath else null
                    if (!file_url.equals("")) {
                        try {
                            val browsable = Intent(Intent.ACTION_VIEW, Uri.parse(file_url))
                            if (mContext == null) {
                                return
                            }
                            mContext!!.startActivity(browsable)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } else {
                    // Non-TIF files for flags 4 and 5 open in WebViewActivity, which receives the
                    // URL, the file size and the thread id as extras.
                    val intent = Intent(mContext, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("webUrl", uploadContents.get(position)!!.filePath)
                    bundle.putString("KEY_DOC_FILE_SIZE", uploadContents.get(position)!!.fileSize)
                    bundle.putString("KEY_DOC_ITEM_ID", threadId)
                    intent.putExtras(bundle)
                    if (mContext == null) {
                        return
                    }
                    mContext!!.startActivity(intent)
                }

            } else if (uploadContents.get(position)?.flagId != null && uploadContents.get(position)?.flagId == 6) {
                // Flag 6 entries are opened only through an external viewer, and an empty or null
                // path does nothing.
                try {
                    file_url = if (uploadContents != null) uploadContents.get(position)!!.filePath else null
                    // Both null and empty paths return before building the intent, so no intent is
                    // ever built with an empty URI.
                    if (file_url == null) {
                        return
                    }
                    if (file_url!!.equals("")) {
                        return
                    }
                    try {
                        val browsable = Intent(Intent.ACTION_VIEW, Uri.parse(file_url))
                        if (mContext == null) {
                            return
                        }
                        mContext!!.startActivity(browsable)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    Log.e("ForumApp", "Exception " + e)
                }
            } else {
                // Any other flag, including null, uses the same TIF check; only non-TIF files
                // reach the in-app zoom screen.
                val fileName = if (uploadContents != null) uploadContents.get(position)!!.filePath else null
                val ext = fileName!!.substring(fileName.lastIndexOf(".") + 1)
                if (ext.equals("tif", ignoreCase = true)) {
                    file_url = if (uploadContents != null) uploadContents.get(position)!!.filePath else null
                    if (!file_url.equals("")) {
                        try {
                            val browsable = Intent(Intent.ACTION_VIEW, Uri.parse(file_url))
                            if (mContext == null) {
                                return
                            }
                            mContext!!.startActivity(browsable)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } else {
                    // The zoom screen gets the whole attachment list and the tapped index, so it
                    // can page through all of them starting at this one.
                    val intent = Intent(mContext, ThreadDetailsImageZoomFragment::class.java)
                    intent.putExtra("KEY_COMMON_ATTACHMENTS", true)
                    intent.putExtra("KEY_PARTS", false)
                    intent.putExtra("KEY_CHAT", false)
                    // The position is passed as "fileId" and indexes into the list passed under
                    // KEY_ATTACHMENTS.
                    intent.putExtra("fileId", position)
                    intent.putExtra("KEY_ATTACHMENTS", uploadContents as Serializable)
                    startActivity(intent)
                }

            }
        } catch (E: Exception) {
            E.printStackTrace()
            Log.e("ForumApp", "onItemClickAttachment Exception " + E)
        }

    }

    /**
     * Android calls this only for configuration changes the manifest entry declares as handled;
     * for those the activity is not recreated, and here it only defers to the superclass.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Header text for addKADetails rows: 1 gives "Title", 2 gives "Description", and any other
     * value gives an empty string.
     */
    private fun getTitleType(type: Int): String {
        return if (type == 1) "Title" else if (type == 2) "Description" else ""
    }

}
