/*
 * Shows one workstream's content types in a two-column grid that refreshes whenever the
 * activity-scoped view model's workstream list emits. onCreate reads the workstream and new-thread
 * flag from the arguments and stores the workstream in the application. onCreateView injects
 * dependencies, wires the view model and adapter, then runs init and listeners, and onViewCreated
 * starts observing. The status bar turns blue while this screen shows and is reset on back or
 * before opening a thread. A global layout listener on the activity content estimates keyboard
 * visibility for the adapter and is removed in onDestroyView.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.databinding.WorkStreamGridFragmentView
import com.misarel.mahleforum.model.response.PostWorkstream.ContentType
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.ThemeChange
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.WorkstreamGridAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot
import com.misarel.mahleforum.viewmodels.WorkStreamViewModel

import javax.inject.Inject

class WorkstreamGridFragment : Fragment(), OnKeyboardVisibilityListener {

    private var mContext: Context? = null
    private var bNewThread:Boolean = false

    private var mWorkStreamViewModel: WorkStreamViewModel? = null

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    private var mWorkstream: WorkstreamDatum? = null
    /**
     * The adapter holds this same instance, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private val list:ArrayList<ContentType> = arrayListOf()

    lateinit var adapter: WorkstreamGridAdapter

    /**
     * Kept so onDestroyView can remove the listener from the same view's observer it was added to.
     */
    private var keyboardParentView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves this null, but requireArguments on the next line throws if there
        // is no arguments bundle at all.
        mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
        bNewThread= requireArguments().getBoolean("KEY_NEW_THREAD");
        // Stored even when null; onCreateView reads it back as a fallback.
        MahleApplication.setWorkStream(mWorkstream)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as MahleApplication).component.inject(this)
        mContext = context
        // Scoped to the activity, so other fragments of the same activity share this instance;
        // stays null if the fragment has no activity.
        mWorkStreamViewModel = activity?.let { ViewModelProviders.of(it).get(WorkStreamViewModel::class.java) }
        // Assigned after injection above, so the view model receives the injected instance.
        mWorkStreamViewModel?.apiServiceInterface = mApiServiceInterface
        val view = WorkStreamGridFragmentView.inflate(inflater)
        val viewROOT = view.root

        if (activity != null) {
            (activity as MainActivity).bottombar.visibility = View.VISIBLE
            (activity as MainActivity).rlFloatingMenu.visibility = View.VISIBLE
        }
        ThemeChange.changeStatusBarColor(context, R.color.blue_bg)

        (activity as MainActivity).notificationCountUpdate()
        // Uses this fragment's own workstream, falling back to the one stored in the application.
        // The !! below throws if it is null.
        if (mWorkstream == null) mWorkstream = MahleApplication.getWorkStream()
        val layoutManager = GridLayoutManager(context,2)
        viewROOT.findViewById<RecyclerView>(R.id.rvWorkstreamSecond).layoutManager = layoutManager
        // Throws if neither the arguments nor the application supplied a workstream.
        adapter = WorkstreamGridAdapter(requireContext(),list,mWorkstream!!)
        viewROOT.findViewById<RecyclerView>(R.id.rvWorkstreamSecond).adapter =adapter


        // init may immediately switch to the thread listing, so it runs only after the grid is
        // wired.
        init(viewROOT)
        listeners(viewROOT)
        // The callback uses the adapter, which is initialized a few lines earlier.
        setKeyboardVisibilityListener(this)
        return viewROOT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before requesting the list.
        mWorkStreamViewModel?.workstreamId = mWorkstream?.workstreamId
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. Example: an
        // emission with workstreams of id 5 and 7, while this one is 5, adds only the content
        // types of id 5; map is used only for its side effect.
        mWorkStreamViewModel?.getWorkStreamList("", true)
            ?.observe(viewLifecycleOwner, { workStreamList ->
                list.clear()
                workStreamList
                    ?.filter { it.workstreamId == mWorkstream?.workstreamId }
                    ?.map { it.contentType?.forEach { item -> list.add(item) }}
                adapter.notifyDataSetChanged()
                // The progress bar stays visible as long as no content types matched.
                view.findViewById<ProgressBar>(R.id.rvWorkStream_Grid_Progress_Bar).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            })
    }

    private fun init(v: View) {
        v.findViewById<MyTextView_Roboto_Bold>(R.id.toolbar_gts_tv_title).text = mWorkstream?.workstreamName
        v.findViewById<ImageView>(R.id.toolbar_gts_iv_back).visibility = View.VISIBLE
        v.findViewById<ImageView>(R.id.toolbar_gts_iv_title_icon).visibility = View.GONE
        var isTechSumit = false
        try {
            // The !! throws if the workstream or its content types are null; the catch then leaves
            // isTechSumit false.
            val size: Int = mWorkstream?.contentType?.size!!
            if (size > 0) {
                for (temp in mWorkstream?.contentType!!) {
                    // Any content type with id 24 switches the header icon below.
                    if (temp?.id != null) if (temp.id == 24) isTechSumit = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isTechSumit) v.findViewById<ImageView>(R.id.workstream_iv_icon).setImageResource(R.drawable.techsummit_content_type)
        // When opened with KEY_NEW_THREAD, goes straight to the thread listing; clearing the flag
        // stops a later onCreateView on this instance, such as on return from the back stack, from
        // doing it again.
        if (bNewThread) {
            resetThemeColor()
            val threadKot = ThreadFragmentKot.newThreadListing(mWorkstream!!, "","2")
            (activity as MainActivity).switchFragment(threadKot, false, true)
            bNewThread= false
        }
    }

    private fun listeners(v: View) {
        v.findViewById<ImageView>(R.id.toolbar_gts_iv_back).setOnClickListener {
            resetThemeColor()
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }

        v.findViewById<ImageView>(R.id.toolbar_gts_iv_plus).setOnClickListener {
            var isTechSummit = false
            if (mWorkstream != null) {
                // The same id 24 check as in init; such workstreams pass an empty string instead
                // of their id.
                mWorkstream!!.contentType?.let { it.forEach {  if (it.id == 24)   isTechSummit = true } }
            }
            val workStreamID = if (isTechSummit) "" else mWorkstream?.workstreamId
                (context as MainActivity).newThread2(workStreamID)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Returns early if there is no view, before requireView could throw.
            view ?: return
            // The view must be focusable and focused to receive key events.
            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()

            // Restores the status bar color when back is released
            requireView().setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        resetThemeColor()
                    }
                }
                // Returning false leaves the back key to normal handling, so the back stack still
                // pops.
                return@setOnKeyListener false
            }
        } catch (e: Exception) {
        }
    }


    private fun resetThemeColor() {
        try {
            ThemeChange.changeStatusBarColor(context, R.color.fcaColorPrimaryDark)
        } catch (e: Exception) {
        }
    }

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            // The first child of the activity content frame; if the activity is null the cast
            // throws, the catch swallows it and no listener is registered.
            val parentView = (activity?.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            parentView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    private var alreadyOpen = false
                    private val keyboardListener: OnKeyboardVisibilityListener = onKeyboardVisibilityListener
                    private val defaultKeyboardHeightDP = 100
                    // 100 dp, plus 48 on Lollipop and later, giving 148 dp.
                    private val EstimatedKeyboardDP = defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
                    private val rect = Rect()

                    override fun onGlobalLayout() {
                        // Converted to pixels: 148 dp at density 2.0 gives 296 px.
                        val estimatedKeyboardHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            EstimatedKeyboardDP.toFloat(),
                            parentView.resources.displayMetrics
                        ).toInt()
                        parentView.getWindowVisibleDisplayFrame(rect)
                        // The root height minus the visible frame height. Example: a root of 2000
                        // px with 1400 px visible gives 600, which is at least 296, so the
                        // keyboard counts as shown.
                        val heightDiff: Int = parentView.rootView.height - (rect.bottom - rect.top)
                        val isShown = heightDiff >= estimatedKeyboardHeight

                        // The listener is told only when the state changes, not on every layout
                        // pass.
                        if (isShown == alreadyOpen) return


                        alreadyOpen = isShown
                        keyboardListener.onVisibilityChanged(isShown)
                    }
                }.also { keyboardLayoutListener = it; keyboardParentView = parentView })
        } catch (ex: Exception) {
        }
    }

    override fun onDestroyView() {
        // A ViewTreeObserver that is no longer alive throws IllegalStateException, hence the
        // isAlive check.
        keyboardLayoutListener?.let { listener ->
            keyboardParentView?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(listener)
        }
        keyboardLayoutListener = null
        keyboardParentView = null
        super.onDestroyView()
    }

    override fun onVisibilityChanged(bVisible: Boolean) {
        // Passes the estimated keyboard visibility straight to the adapter.
        adapter.hideCursor(bVisible)
    }
}
