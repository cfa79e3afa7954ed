/*
 * Feeds a folders-and-documents response into TechDataFragmentKot's shared list and adapter. In
 * list mode (isContentDetail false), it appends one page and stores the total count. In
 * content-detail mode, it finds the entry whose resourceID matches fragment.resourceIdViewed and
 * refreshes or removes that one entry. Both modes read and write the fragment's public fields
 * OFFSET, folderList, resourceIdPosition and resourceIdViewed, and both end with
 * updateNoDataFound. On failure, list mode stops the refresh spinner and rolls OFFSET back.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FolderInfoStrArr
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FolderSolr
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersAndDocumentsResponse
import com.misarel.mahleforum.model.response.FoldersAndDocuments.MakeStrArr
import com.misarel.mahleforum.presenter.listener.TechDataFolderDocListener
import com.misarel.mahleforum.root.MahleApplication

class TechDataFolderDocCallback(
    private val isContentDetail: Boolean,
    private val fragment: TechDataFragmentKot
) : TechDataFolderDocListener {
    override fun success(foldersAndDocumentsResponse: FoldersAndDocumentsResponse?) {
        Log.d("Mahle", "getFolderAndDocV1 success")
        MahleApplication.closeProgress()
        // A null response changes nothing beyond closing progress, so the spinner is left as it
        // was.
        if (foldersAndDocumentsResponse != null) {
            try {
                val arrFolderAndDocs = foldersAndDocumentsResponse.folders
                //set Folder Doc Data
                if (!isContentDetail) {
                    // An OFFSET of 0 means a first page, so the list is replaced and the adapter
                    // rebuilt before appending. Later pages only append.
                    if (fragment.OFFSET == 0) {
                        fragment.folderList = ArrayList()
                        fragment.initTechDataAdapter()
                    }
                    // Each server item is wrapped with only its documentDetail filled in. The
                    // flags are false and the info and make arrays are empty.
                    for (folderAndDoc in arrFolderAndDocs) {
                        fragment.folderList.add(
                            FolderSolr(
                                false, false, false,
                                FolderInfoStrArr(), MakeStrArr(), folderAndDoc.documentDetail, false
                            )
                        )
                    }

                    fragment.totalTechDataList = foldersAndDocumentsResponse.total.toInt()
                    fragment.updateTechDataAdapter(false)
                    val swipeRefreshLayout: SwipeRefreshLayout? =
                        fragment.view?.findViewById(R.id.frag_techdata_SwipeRefreshLayout)
                    swipeRefreshLayout?.isRefreshing = false
                } else {
                    var contentPosition = -1
                    // The cached position is used only if it is in bounds and its resourceID
                    // matches resourceIdViewed, ignoring case.
                    if (fragment.resourceIdPosition != -1
                        && fragment.resourceIdPosition < fragment.folderList.size
                        && fragment.folderList[fragment.resourceIdPosition].documentData.resourceID
                            .equals(fragment.resourceIdViewed, ignoreCase = true)
                    ) {
                        contentPosition = fragment.resourceIdPosition
                    }
                    if (contentPosition == -1) {
                        // A full scan keeps the last match, because the loop does not break. For
                        // example, matches at indexes 0 and 2 of a three-item list give 2. An
                        // empty list gives len -1, so the scan is skipped.
                        val len = fragment.folderList.size - 1
                        if (len >= 0) {
                            var i = 0
                            do {
                                if (fragment.resourceIdViewed.equals(
                                        fragment.folderList[i].documentData.resourceID,
                                        ignoreCase = true
                                    )
                                ) {
                                    contentPosition = i
                                }
                            } while (++i <= len)
                        }
                    }
                    if (contentPosition != -1 && contentPosition < fragment.folderList.size) {
                        // With exactly one returned item, its document replaces the entry's data.
                        // With none, the entry is removed only for the "pinned" type. With more
                        // than one, the data is unchanged, but the adapter is still refreshed.
                        if (arrFolderAndDocs.size == 1) {
                            fragment.folderList[contentPosition].documentData =
                                arrFolderAndDocs[0].documentDetail
                        } else if (arrFolderAndDocs.size == 0) {
                            if (fragment.mType
                                    .equals("pinned", ignoreCase = true)
                            ) {
                                fragment.folderList.removeAt(contentPosition)
                            }
                        }
                        fragment.updateTechDataAdapter(true)
                    }
                    // Cleared whether or not a match was found, so a later call starts without a
                    // stale target.
                    fragment.resourceIdViewed = ""
                    fragment.resourceIdPosition = -1
                }
                fragment.updateNoDataFound()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Mahle", "getFolderAndDocV1 Exception $e")
            }
        }
    }

    /**
     * A content-detail failure changes no fragment state and only closes progress and logs.
     */
    override fun failure(throwable: Throwable) {
        MahleApplication.closeProgress()
        if (!isContentDetail) {
            fragment.view?.findViewById<SwipeRefreshLayout>(R.id.frag_techdata_SwipeRefreshLayout)?.isRefreshing = false
            // OFFSET steps back by one page. For example, 40 with LIMIT 20 becomes 20, and 0 stays
            // 0.
            if (fragment.OFFSET > 0) fragment.OFFSET -= fragment.LIMIT
        }
        Log.e("Mahle", "getFolderAndDocV1 failure $throwable")
    }
}
