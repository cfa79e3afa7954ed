package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.CategoriesImage
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.model.response.ThreadDetail.GetAllUsersAccountResponse
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter
import com.misarel.mahleforum.presenter.listener.ThreadDetailUserListListener
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.activity.WebViewActivity
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import java.io.Serializable
import javax.inject.Inject
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThreadDetailsFragmentKot : Fragment(),
    ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    internal var mContext: Context? = null
    private var viewMain: View? = null
    private var userId: String = ""
    private var domainId: String = ""
    private var threadId: String = ""


    /**
     * Starts as an empty Thread rather than null, so its fields can be read before details arrive.
     */
    private var threadMain: Thread? = Thread()
    private var mVehicleImagePath: String = ""
    private var countryId: String = ""

    private fun callVehicleImageApi() {
        // Domain "4" calls postCategoriesSingleImage directly and refetches every time. All other
        // domains go through the presenter.
        if (domainId.equals("4", true)) {
            val call = apiServiceInterface.postCategoriesSingleImage(
                "dG9wZml4MTIz",
                threadMain?.make,
                threadMain?.model,
                threadMain?.year,
                "",
                threadMain?.threadType,
                domainId,
                countryId
            )
            call.enqueue(object : Callback<CategoriesImage> {
                override fun onResponse(
                    call: Call<CategoriesImage>,
                    response: Response<CategoriesImage>
                ) {
                    if (response.isSuccessful) {
                        mVehicleImagePath = response.body()!!.res
                        updateAdapter(false, mVehicleImagePath)
                    }
                }

                override fun onFailure(call: Call<CategoriesImage>, t: Throwable) {
                    t.printStackTrace()
                }

            })
        } else {
            val mThreadDetailValuePresenter =
                ThreadDetailValuePresenter(
                    apiServiceInterface,
                    object : ThreadDetailValueListener {
                        override fun success(response: Response<ResponseBody>) {
                            try {
                                if (response.isSuccessful) {
                                    val responseData = response.body()!!.string()
                                    val jsonObject = JSONObject(responseData)

                                    if (jsonObject.getString("status")
                                            .equals("Success", true)
                                    ) {
                                        // With appVersion 2 the path is the top-level "res".
                                        // Otherwise it is read from data.carimage.
                                        if (MahleApplication.appVersion == 2) {
                                            mVehicleImagePath = jsonObject.getString("res")
                                        } else {
                                            mVehicleImagePath = jsonObject.getJSONObject("data")
                                                .getString("carimage")
                                        }
                                        updateAdapter(false, mVehicleImagePath)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("ForumApp", "callVehicleImageApi Exception $e")
                            }
                        }

                        override fun failure(throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    })

            // The category sent is threadType, except for domain "52", which sends prodTypesId.
            var catId = threadMain?.threadType!!
            if(domainId.equals("52",true)){
                 catId = threadMain?.prodTypesId!!
            }

            // Only fetched while no path is stored yet. Once a path is set, later calls skip the
            // request.
            if (DeviceUtil.isEmptyString(mVehicleImagePath)) {
                mThreadDetailValuePresenter.getVehicleImage(
                    threadMain?.make,
                    threadMain?.model,
                    threadMain?.year,
                    catId,
                    domainId,
                    MahleApplication.appVersion,
                    userId,
                    threadMain?.prodTypesId,
                    countryId
                )
            }
        }
    }

    private fun callGetAllUsersAccount() {
        val mThreadDetailValuePresenter = ThreadDetailValuePresenter(apiServiceInterface,
            object : ThreadDetailUserListListener {

                override fun success(getAllUsersAccountResponse: GetAllUsersAccountResponse) {
                    try {
                        // The progress shown before the request is closed on every outcome:
                        // success, exception and failure.
                        MahleApplication.closeProgress()
                        val getAllUsersAccountPojoResult: String =
                            getAllUsersAccountResponse.status
                        val result = getAllUsersAccountResponse.result
                        if (getAllUsersAccountPojoResult.equals(
                                "Success",
                                ignoreCase = true
                            )
                        ) {


                            val users = getAllUsersAccountResponse.data.usersList
                            tagUsersList = users


                            // The filtered list is reset to the full user list before the dialog
                            // opens, so no earlier filter carries over.
                            filteredTagUsersList.clear()
                            filteredTagUsersList.addAll(tagUsersList)

                            selectUsersTagDialog()
                        } else {
                            // On a non-success status, the server's result text is shown as the
                            // message.
                            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MahleApplication.closeProgress()
                        Log.e("ForumApp", "callGetAllUsersAccount Exception $e")
                    }
                }

                override fun failure(throwable: Throwable) {
                    MahleApplication.closeProgress()
                    throwable.printStackTrace()
                }

            })

        // Shown before the request starts. Each callback above closes it.
        MahleApplication.showProgress(mContext)
        mThreadDetailValuePresenter.getAllUsersAccount(
            threadId, userId, "1", domainId, countryId
        )
    }

    /**
     * When the keyboard hides, the reply field's cursor is hidden. Errors here are only logged.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        if (!bVisible) {
            try {
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                    ?.setCursorVisible(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onProfileClickThread(
        position: Int,
        userId: String,
        mTechnicianId: String
    ) {
        try {
            // Navigation needs the host to be MainActivity. Any other host makes the cast throw,
            // and the catch drops the tap.
            val mainActivity = mContext as MainActivity
            mainActivity.switchFragment(
                ProfileFragment.newInstanceProfileTechnician(userId, mTechnicianId),
                true, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClickDashboard(position: Int, postId: String, isMain: String) {
        val threadDashboardFragment = ThreadDashboardFragment()
        val bundle = Bundle()
        // The dashboard dialog takes the thread id from this fragment, and the post id and main
        // flag from the tapped row.
        bundle.putString("KEY_THREAD_ID", threadId)
        bundle.putString("KEY_IS_MAIN", isMain)
        bundle.putString("KEY_POST_ID", postId)
        threadDashboardFragment.arguments = bundle
        threadDashboardFragment.show(requireFragmentManager(), threadDashboardFragment.tag)
    }

    override fun onShareClickThread(position: Int, threadObj: Thread) {
        shareThreadPopup(threadObj)
    }

    override fun onClickAttachment(position: Int, uploadContents: List<UploadContent>) {
        try {
            // flagId 4 and 5 open in WebViewActivity, 6 is a link, and any other value opens the
            // image viewer. Tif files are the exception in the WebViewActivity and image viewer
            // branches.
            when (uploadContents[position].flagId) {
                4, 5 -> {
                    val fileUrl = uploadContents[position].filePath
                    // The extension is the text after the last ".", so "a/b.TIF" gives "TIF". It
                    // is compared ignoring case.
                    val extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1)
                    // A tif file is handed to an external app rather than WebViewActivity.
                    if (extension.equals("tif", true)) {
                        if (!fileUrl.equals("", true)) {
                            try {
                                val i = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                                mContext?.startActivity(i)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    } else {
                        val i = Intent(activity, WebViewActivity::class.java)
                        val b = Bundle()
                        b.putString("webUrl", fileUrl)
                        b.putString(
                            "KEY_DOC_FILE_SIZE",
                            uploadContents[position].fileSize.toString()
                        )
                        b.putString("KEY_DOC_CONTENT_ID", "2")
                        b.putString("KEY_DOC_ITEM_ID", threadId)
                        b.putString(
                            "KEY_DOC_ATTACHMENT_ID",
                            uploadContents[position].fileId.toString()
                        )
                        b.putString(
                            "KEY_DOC_FILE_CAPTION",
                            uploadContents[position].fileCaption
                        )
                        b.putString(
                            "KEY_DOC_FILE_NAME",
                            uploadContents[position].originalName
                        )
                        i.putExtras(b)
                        requireActivity().startActivity(i)
                    }
                }

               6 -> {
                   try {
                       val fileUrl = uploadContents[position].filePath
                       if (fileUrl != null && !fileUrl.equals("", true)) {
                           var linkType = 0
                           var resId: String = ""
                           try {
                               linkType = checkTechDataUrl(fileUrl)
                               if (linkType == 1)
                                   // Type 1 takes the text after the last "=", so
                                   // "...?resource_id=123" gives "123". With no "=" in the URL,
                                   // lastIndexOf is -1 and the whole URL is taken.
                                   resId = fileUrl.substring(fileUrl.lastIndexOf("=") + 1)
                               else if (linkType == 2) {
                                   val parts: List<String> = Uri.parse(fileUrl).pathSegments
                                   // Type 2 expects a path like "/documents/x/42", giving segments
                                   // ["documents", "x", "42"] and resId "42". An empty path makes
                                   // parts[0] throw. The catch below then leaves resId empty.
                                   if (parts[0] == "documents") {
                                       if (parts.size > 2) {
                                           resId = parts[2]
                                       }
                                   }
                               }
                           } catch (e: Exception) {
                               e.printStackTrace()
                           }
                           // An unrecognised link, or one with no id, goes to an external viewer
                           // through ACTION_VIEW instead of the in-app tech data page.
                           if (linkType == 0 || resId.isEmpty()) {
                               try {
                                   val i = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                                   mContext?.startActivity(i)
                               } catch (e: Exception) {
                                   e.printStackTrace()
                               }
                           } else {
                               val obj = Tech_Data_Detail_Page_Call()
                               obj.resourceId = resId
                               obj.currentTechDataType = ""
                               MahleApplication.activityResumed()
                               // Sticky, so TechDataDetailsFragment still receives it when it
                               // registers after this post.
                               EventBus.getDefault().postSticky(obj)
                               val mainActivity = mContext as MainActivity
                               mainActivity.switchFragment(
                                   TechDataDetailsFragment.newInstance(),
                                   true,
                                   true
                               )

                           }
                       }
                   } catch (e: Exception) {
                       Log.e("ForumApp", "Exception $e")
                   }
               }
                else -> {
                    val fileUrl = uploadContents[position].filePath
                    val extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1)
                    if (extension.equals("tif", true)) {
                        if (!fileUrl.equals("", true)) {
                            try {
                                val i = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                                mContext?.startActivity(i)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    } else {

                        val mIntent = Intent(activity, ThreadDetailsImageZoomFragment::class.java)
                        mIntent.putExtra("KEY_COMMON_ATTACHMENTS", true)
                        mIntent.putExtra("GTS", false)
                        mIntent.putExtra("KEY_CHAT", false)
                        mIntent.putExtra("KEY_CHAT_IMAGE", false)
                        mIntent.putExtra("KEY_DOC_CONTENT_ID", "2")
                        // "fileId" carries the tapped list position, not the attachment's fileId.
                        // The full list goes with it below.
                        mIntent.putExtra("fileId", position)
                        // The whole attachment list is sent, along with the tapped index.
                        mIntent.putExtra("KEY_ATTACHMENTS", uploadContents as Serializable)
                        activity?.startActivity(mIntent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "onItemClickAttachment Exception $e")
        }
    }
    /**
     * Returns 1 for a resource-id link, 2 for a forum attachment page, and 0 otherwise.
     */
    private fun checkTechDataUrl(mLinkUrl: String?): Int {
        try {
            // "resource_id" is tested first, so a forum link carrying resource_id counts as type
            // 1. A null URL throws here, is caught, and yields 0.
            if (mLinkUrl!!.contains("resource_id")) {
                return 1 //Open Resource Id
            } else if (mLinkUrl.contains("forum.example")) {
                return 2 //Open Attach Page
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

}
