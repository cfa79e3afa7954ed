package com.misarel.mahleforum.view.activity

import android.widget.Toast
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.model.response.new_thread.ThreadDraft
import com.misarel.mahleforum.model.response.new_thread.ThreadDraftList
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class NewThreadActivity : BaseThreeStepActivity(),
    DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener,
    OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks {

    private lateinit var emptyJsonArray: String

    private var initialDraftId: String = ""

    private var mFirebaseAuth: FirebaseAuth? = null
    var mFirebaseUser: FirebaseUser? = null
    private var firebaseDatabase: FirebaseDatabase? = null
    var databaseReference: DatabaseReference? = null


    private lateinit var mGson: Gson

    // type: 2 = load draft, 3 = save draft, 4 = delete draft
    private fun checkAuthentication(type: Int)
    {
        firebaseDatabase = FirebaseDatabase.getInstance()
        mFirebaseAuth = FirebaseAuth.getInstance()
         if (mFirebaseUser != null && mFirebaseUser!!.uid != null) {
            when (type) {
                2 -> {
                    getDraftFcm()
                }
                3 -> {
                    saveDraftFcm()
                }
                4 -> {
                    deleteDraftFcm()
                }
            }

        } else {
            signInAuthMethod(type)
        }  }
    private fun signInAuthMethod(type: Int)
    {
        mFirebaseAuth!!.signInWithEmailAndPassword("integration@forum.example", "YOUR_PASSWORD")
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    mFirebaseUser = mFirebaseAuth!!.currentUser
                    if (mFirebaseUser != null && mFirebaseUser!!.uid != null) {
                        when (type) {
                            2 -> {
                                getDraftFcm()
                            }
                            3 -> {
                                saveDraftFcm()
                            }
                            4 -> {
                                deleteDraftFcm()
                            }
                        }
                    }}
                else
                {
                    MahleApplication.closeProgress()
                }
            })

    }
    private fun getDraftFcm()
    {
        try {
            if(initialDraftId.length > 0){
                val draftReference = firebaseDatabase!!.getReference("contentTypes").child("darft").child(initialDraftId)
                draftReference.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        var threadDraftList: ThreadDraftList? = dataSnapshot.getValue(ThreadDraftList::class.java)!!
                        threadDraftList= dataSnapshot.getValue(ThreadDraftList::class.java)
                        setThreadDraftList(threadDraftList!!)
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                    }
                })
            }
        }
        catch (ex:Exception){ex.printStackTrace()}
    }
    private fun saveDraftFcm() {

        try {
            var pattern: String =  "MMM dd, yyyy, hh:mm:ss aa"
            var times = System.currentTimeMillis()
            val c = Calendar.getInstance()
            var simpleDateFormat = SimpleDateFormat(pattern)
            var timestamp: String = simpleDateFormat.format(c.time)
            var keyId:String = "Draft_"+times
            if(initialDraftId.length > 0)
            {
                keyId = initialDraftId
            }

                databaseReference = firebaseDatabase!!.getReference("contentTypes/darft").child(keyId)

                databaseReference!!.addListenerForSingleValueEvent(
                    SaveDraftFcmListener(keyId,timestamp,this)
                )

        }
        catch (ex:Exception){ex.printStackTrace()}
    }
    private fun deleteDraftFcm()
    {
        try {
            if(initialDraftId.length > 0){
                val draftReference = firebaseDatabase!!.getReference("contentTypes").child("darft").child(initialDraftId)
                draftReference.addListenerForSingleValueEvent(DeleteDraftFcmListener())
            }
        }
        catch (ex:Exception){ex.printStackTrace()}
    }
    private inner class SaveDraftFcmListener(val keyId: String, val timestamp: String, activity: NewThreadActivity?) :
        ValueEventListener {
        private var mActivity = activity as NewThreadActivity

        override fun onDataChange(dataSnapshot: DataSnapshot) {

            if (dataSnapshot.exists()) {
                // update draft
                val map: MutableMap<String, Any> =  mutableMapOf()
                val builderObj: ThreadDraft = editDraftList.selectData!!.toBuilder()
                    .draftName(draftName).lastModificationTime(timestamp)
                    .build()
                map["selectData"] = builderObj
                databaseReference!!.updateChildren(map)


            }
            else {
                // add draft
                var threadDraftList = ThreadDraftList()
                var threadDraft = ThreadDraft()
                threadDraft.draftName = draftName
                threadDraft.lastModificationTime = timestamp
                threadDraft.draftID = keyId
                threadDraft.selectedValue = gradeList
                threadDraft.selectedData = emptyJsonArray
                threadDraftList.selectData = threadDraft
                databaseReference!!.setValue(threadDraftList)
            }
            var mystr:String = "Your Requested data Is saved as an \"Draft\" you can use as " + draftName + " from our Dashboard."
            Toast.makeText(mActivity , mystr,Toast.LENGTH_LONG).show()
            mActivity.finish()

        }

        override fun onCancelled(p0: DatabaseError) {

        }
    }
    private class DeleteDraftFcmListener : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            dataSnapshot.ref.removeValue()

        }

        override fun onCancelled(p0: DatabaseError) {

        }
    }
    fun DraftToJson(mData: List<CommonItemApi>?): String {
        return if (mData != null) {
            val gson = mGson.toJson(mData)
            gson
        } else {
            emptyJsonArray
        }
    }
    fun DraftToList(json: String): List<CommonItemApi>? {
        val listType: Type = object : TypeToken<ArrayList<CommonItemApi?>?>() {}.type

        return mGson.fromJson(json, listType)

    }

    fun AttachmentToJson(mData: List<UploadContent>?): String {
        return if (mData != null) {
            val gson = mGson.toJson(mData)
            gson
        } else {
            emptyJsonArray
        }
    }
    fun DraftToAttachList(json: String): List<UploadContent>? {
        val listType: Type = object : TypeToken<ArrayList<UploadContent?>?>() {}.type

        return mGson.fromJson(json, listType)

    }
    private fun getListFromObject(mData:ThreadDraft?): List<CommonItemApi> {
        try{
            return if (mData != null && mData.selectedData != null && !DeviceUtil.isEmptyString(mData.selectedData))
            {
                DraftToList(mData.selectedData!!)!!

            } else { ArrayList() }
        }
        catch (ex:Exception){ex.printStackTrace()}
        return ArrayList()
    }
    private fun getValueFromObject(mData:ThreadDraft?): String {
        try{
        return if (mData != null && mData.selectedValue != null &&  !DeviceUtil.isEmptyString(mData.selectedValue))
        {
            mData.selectedValue!!
        } else { "" }
        }
        catch (ex:Exception){ex.printStackTrace()}
        return ""
    }
    private fun getAttachListFromObject(mData:ThreadDraft?): List<UploadContent> {
        try{
            return if (mData != null && mData.selectedData != null && !DeviceUtil.isEmptyString(mData.selectedData))
            {
                DraftToAttachList(mData.selectedData!!)!!

            } else { ArrayList() }
        }
        catch (ex:Exception){ex.printStackTrace()}
        return ArrayList()
    }

    private fun callCommonApiData(apiName: String){
    }
    override fun onError()
    {
        MahleApplication.closeProgress()
    }

    override fun onFinish()
    {
        MahleApplication.closeProgress()
    }
    private fun refreshLayout() {

    }

    private fun assignConfigDataArray(responseAdd: ConfigInfo)
    {

    }
    private fun addCellFields(addNameArray: List<Name>)
    {

    }
    private fun applyAutoSelection(bObjModified: Name)
    {

    }
    private fun updateDataType1(itemObj: CommonItemApi,fName:String, isChecked:Boolean)
    {

    }
    private fun updateDataType2(itemObj: CommonItemApi,fName:String, isChecked:Boolean)
    {

    }
    private fun updateWorkstreamData(itemList: ArrayList<CommonItemApi>,mField:String)
    {

    }
    private fun getFieldByReflection()
    {

    }
}
