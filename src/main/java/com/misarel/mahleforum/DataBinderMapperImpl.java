/*
 * Maps this module's layout resources to generated binding classes and translates between tag
 * strings, layout ids and bindable property names. To build a binding, getDataBinder first turns a
 * layout resource id into a private code from 1 to 14 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks that the root view's tag is the exact string expected for that layout and constructs the
 * matching binding class. getLayoutId goes the other way, from a tag string back to a resource id,
 * and convertBrIdToString turns the ids declared in BR into their names. All lookup tables are
 * static and are filled in static initializers, so they are built once and only read afterwards.
 */
package com.misarel.mahleforum;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misarel.mahleforum.databinding.AssigneeLayoutViewImpl;
import com.misarel.mahleforum.databinding.DirectMessageFragmentViewImpl;
import com.misarel.mahleforum.databinding.OcrCaptureControlLayoutViewImpl;
import com.misarel.mahleforum.databinding.OcrCaptureLayoutImpl;
import com.misarel.mahleforum.databinding.OcrFlashOptionsLayoutImpl;
import com.misarel.mahleforum.databinding.OcrOdoGridInputLayoutViewImpl;
import com.misarel.mahleforum.databinding.OcrOdoInputLayoutImpl;
import com.misarel.mahleforum.databinding.OcrOdoReadingListLayoutImpl;
import com.misarel.mahleforum.databinding.OcrProgressLayoutViewImpl;
import com.misarel.mahleforum.databinding.OcrScannerErrorLayoutViewImpl;
import com.misarel.mahleforum.databinding.OcrVinGridInputLayoutViewImpl;
import com.misarel.mahleforum.databinding.OcrVinInputLayoutImpl;
import com.misarel.mahleforum.databinding.WorkStreamFragmentViewImpl;
import com.misarel.mahleforum.databinding.WorkStreamGridFragmentViewImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, so a
   * result of 0 in getDataBinder means the layout does not belong to this module.
   */
  private static final int LAYOUT_FRAGMENTDIRECTMESSAGE = 1;

  private static final int LAYOUT_FRAGMENTWORKSTREAM = 2;

  private static final int LAYOUT_FRAGMENTWORKSTREAMGRID = 3;

  private static final int LAYOUT_LAYOUTASSIGNEE = 4;

  private static final int LAYOUT_OCRCAPTURE = 5;

  private static final int LAYOUT_OCRCAPTURECONTROLLAYOUT = 6;

  private static final int LAYOUT_OCRFLASHOPTIONS = 7;

  private static final int LAYOUT_OCRODOGRIDINPUTLAYOUT = 8;

  private static final int LAYOUT_OCRODOINPUTLAYOUT = 9;

  private static final int LAYOUT_OCRODOMULTIPLEREADINGS = 10;

  private static final int LAYOUT_OCRPROGRESSLAYOUT = 11;

  private static final int LAYOUT_OCRSCANNERERRORLAYOUT = 12;

  private static final int LAYOUT_OCRVINGRIDINPUTLAYOUT = 13;

  private static final int LAYOUT_OCRVININPUTLAYOUT = 14;

  /**
   * Keys are R.layout resource ids and values are the private codes above. The capacity of 14
   * matches the fourteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Runs once when the class is initialized, before any lookup can read the table, and pairs
    // each layout resource with its private code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_direct_message, LAYOUT_FRAGMENTDIRECTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workstream, LAYOUT_FRAGMENTWORKSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workstream_grid, LAYOUT_FRAGMENTWORKSTREAMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_assignee, LAYOUT_LAYOUTASSIGNEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_capture, LAYOUT_OCRCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_capture_control_layout, LAYOUT_OCRCAPTURECONTROLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_flash_options, LAYOUT_OCRFLASHOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_odo_grid_input_layout, LAYOUT_OCRODOGRIDINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_odo_input_layout, LAYOUT_OCRODOINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_odo_multiple_readings, LAYOUT_OCRODOMULTIPLEREADINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_progress_layout, LAYOUT_OCRPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_scanner_error_layout, LAYOUT_OCRSCANNERERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_vin_grid_input_layout, LAYOUT_OCRVINGRIDINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ocr_vin_input_layout, LAYOUT_OCRVININPUTLAYOUT);
  }

  /**
   * Builds a binding for a single root view. A layout unknown to this mapper yields null. A known
   * layout with a missing or unexpected tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.ocr_capture gives 5 and selects the OcrCaptureLayoutImpl case, while a
    // resource id from another module gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is needed to confirm which layout variant was inflated, so a view without one is
      // rejected before any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout path with a "_0" suffix, and otherwise
      // throws an IllegalArgumentException that names the layout and the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDIRECTMESSAGE: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw rather than causing a cast error.
          if ("layout/fragment_direct_message_0".equals(tag)) {
            return new DirectMessageFragmentViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_direct_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKSTREAM: {
          if ("layout/fragment_workstream_0".equals(tag)) {
            return new WorkStreamFragmentViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workstream is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKSTREAMGRID: {
          if ("layout/fragment_workstream_grid_0".equals(tag)) {
            return new WorkStreamGridFragmentViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workstream_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTASSIGNEE: {
          if ("layout/layout_assignee_0".equals(tag)) {
            return new AssigneeLayoutViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_assignee is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRCAPTURE: {
          if ("layout/ocr_capture_0".equals(tag)) {
            return new OcrCaptureLayoutImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRCAPTURECONTROLLAYOUT: {
          if ("layout/ocr_capture_control_layout_0".equals(tag)) {
            return new OcrCaptureControlLayoutViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_capture_control_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRFLASHOPTIONS: {
          if ("layout/ocr_flash_options_0".equals(tag)) {
            return new OcrFlashOptionsLayoutImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_flash_options is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRODOGRIDINPUTLAYOUT: {
          if ("layout/ocr_odo_grid_input_layout_0".equals(tag)) {
            return new OcrOdoGridInputLayoutViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_odo_grid_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRODOINPUTLAYOUT: {
          if ("layout/ocr_odo_input_layout_0".equals(tag)) {
            return new OcrOdoInputLayoutImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_odo_input_layout is invalid. Received: " + tag);
        }
        // In this case the ocr_odo_multiple_readings layout is bound by
        // OcrOdoReadingListLayoutImpl, so here the class name does not repeat the layout name.
        case  LAYOUT_OCRODOMULTIPLEREADINGS: {
          if ("layout/ocr_odo_multiple_readings_0".equals(tag)) {
            return new OcrOdoReadingListLayoutImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_odo_multiple_readings is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRPROGRESSLAYOUT: {
          if ("layout/ocr_progress_layout_0".equals(tag)) {
            return new OcrProgressLayoutViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRSCANNERERRORLAYOUT: {
          if ("layout/ocr_scanner_error_layout_0".equals(tag)) {
            return new OcrScannerErrorLayoutViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_scanner_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRVINGRIDINPUTLAYOUT: {
          if ("layout/ocr_vin_grid_input_layout_0".equals(tag)) {
            return new OcrVinGridInputLayoutViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_vin_grid_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OCRVININPUTLAYOUT: {
          if ("layout/ocr_vin_input_layout_0".equals(tag)) {
            return new OcrVinInputLayoutImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ocr_vin_input_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Variant for a layout that spans several root views. A null or empty array returns null before
   * any lookup. Only the first view's tag is checked, and because the switch has no cases, a known
   * layout whose first view is tagged still ends at the null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/ocr_capture_0" returns R.layout.ocr_capture. The ternary keeps a
    // missing key from being unboxed, so unknown tags give 0 instead of throwing a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so 5 gives "ocrViewModel" while any id
    // outside 0 to 10 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class whose table is built only when this class is first used, which is the
   * first convertBrIdToString call. Its keys and names must stay equal to the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "assignee");
      sKeys.put(2, "message");
      sKeys.put(3, "ocrFlashInterface");
      sKeys.put(4, "ocrMainUserInterface");
      sKeys.put(5, "ocrViewModel");
      sKeys.put(6, "odoDecimal");
      sKeys.put(7, "odoInteger");
      sKeys.put(8, "odoReadingListUserInterface");
      sKeys.put(9, "odoUserInterface");
      sKeys.put(10, "vinUserInterface");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the full tag strings, with the "layout/" prefix and the "_0" suffix, and they match
     * the strings that getDataBinder compares against. Supporting a new layout needs an entry
     * here, a LAYOUT_ code, a put into INTERNAL_LAYOUT_ID_LOOKUP and a switch case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/fragment_direct_message_0", R.layout.fragment_direct_message);
      sKeys.put("layout/fragment_workstream_0", R.layout.fragment_workstream);
      sKeys.put("layout/fragment_workstream_grid_0", R.layout.fragment_workstream_grid);
      sKeys.put("layout/layout_assignee_0", R.layout.layout_assignee);
      sKeys.put("layout/ocr_capture_0", R.layout.ocr_capture);
      sKeys.put("layout/ocr_capture_control_layout_0", R.layout.ocr_capture_control_layout);
      sKeys.put("layout/ocr_flash_options_0", R.layout.ocr_flash_options);
      sKeys.put("layout/ocr_odo_grid_input_layout_0", R.layout.ocr_odo_grid_input_layout);
      sKeys.put("layout/ocr_odo_input_layout_0", R.layout.ocr_odo_input_layout);
      sKeys.put("layout/ocr_odo_multiple_readings_0", R.layout.ocr_odo_multiple_readings);
      sKeys.put("layout/ocr_progress_layout_0", R.layout.ocr_progress_layout);
      sKeys.put("layout/ocr_scanner_error_layout_0", R.layout.ocr_scanner_error_layout);
      sKeys.put("layout/ocr_vin_grid_input_layout_0", R.layout.ocr_vin_grid_input_layout);
      sKeys.put("layout/ocr_vin_input_layout_0", R.layout.ocr_vin_input_layout);
    }
  }
}
