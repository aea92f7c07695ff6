/*
 * Maps this module's layout resource ids and root view tags to their binding classes for the
 * AndroidX data binding library. getDataBinder first turns a resource id into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching BindingImpl. getLayoutId goes the other
 * way, from tag to resource id, through LayoutTagMap, and convertBrIdToString turns variable ids
 * into names through BrNameMap. collectDependencies hands the library the mappers of four other
 * modules so their layouts can be handled too.
 */
package com.brivetia.creatortool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.databinding.CreationItemBindingImpl;
import com.brivetia.creatortool.databinding.CropImgItemBindingImpl;
import com.brivetia.creatortool.databinding.DialogModelListBindingImpl;
import com.brivetia.creatortool.databinding.FragmentCreatorToolBindingImpl;
import com.brivetia.creatortool.databinding.FragmentImgCropBindingImpl;
import com.brivetia.creatortool.databinding.FragmentImgVideoBindingImpl;
import com.brivetia.creatortool.databinding.FragmentRefCropBindingImpl;
import com.brivetia.creatortool.databinding.FragmentRefVideoBindingImpl;
import com.brivetia.creatortool.databinding.FragmentTxtVideoBindingImpl;
import com.brivetia.creatortool.databinding.ImgItemBindingImpl;
import com.brivetia.creatortool.databinding.ModelItemBindingImpl;
import com.brivetia.creatortool.databinding.PickImgAddItemBindingImpl;
import com.brivetia.creatortool.databinding.PickImgItemBindingImpl;
import com.brivetia.creatortool.databinding.TaskItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields; its answers come from the static tables below or from newly created
 * objects, so separate instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". Each value must stay distinct and
   * have its own case in the switch.
   */
  private static final int LAYOUT_CREATIONITEM = 1;

  private static final int LAYOUT_CROPIMGITEM = 2;

  private static final int LAYOUT_DIALOGMODELLIST = 3;

  private static final int LAYOUT_FRAGMENTCREATORTOOL = 4;

  private static final int LAYOUT_FRAGMENTIMGCROP = 5;

  private static final int LAYOUT_FRAGMENTIMGVIDEO = 6;

  private static final int LAYOUT_FRAGMENTREFCROP = 7;

  private static final int LAYOUT_FRAGMENTREFVIDEO = 8;

  private static final int LAYOUT_FRAGMENTTXTVIDEO = 9;

  private static final int LAYOUT_IMGITEM = 10;

  private static final int LAYOUT_MODELITEM = 11;

  private static final int LAYOUT_PICKIMGADDITEM = 12;

  private static final int LAYOUT_PICKIMGITEM = 13;

  private static final int LAYOUT_TASKITEM = 14;

  /**
   * Resource id -> local number, so the switch in getDataBinder can branch on small fixed numbers;
   * capacity 14 fits the fourteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Adding a layout needs an entry here, a LAYOUT_ constant, a switch case and a LayoutTagMap
    // entry; without this entry getDataBinder returns null for it, and without the tag map entry
    // getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.creation_item, LAYOUT_CREATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.crop_img_item, LAYOUT_CROPIMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.dialog_model_list, LAYOUT_DIALOGMODELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.fragment_creator_tool, LAYOUT_FRAGMENTCREATORTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.fragment_img_crop, LAYOUT_FRAGMENTIMGCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.fragment_img_video, LAYOUT_FRAGMENTIMGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.fragment_ref_crop, LAYOUT_FRAGMENTREFCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.fragment_ref_video, LAYOUT_FRAGMENTREFVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.fragment_txt_video, LAYOUT_FRAGMENTTXTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.img_item, LAYOUT_IMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.model_item, LAYOUT_MODELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.pick_img_add_item, LAYOUT_PICKIMGADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.pick_img_item, LAYOUT_PICKIMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivetia.creatortool.R.layout.task_item, LAYOUT_TASKITEM);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.task_item gives local 14, the tag
   * must equal "layout/task_item_0", and a TaskItemBindingImpl is returned; an id outside the
   * table gives local 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with an untagged root is an error, not a null result, so callers can tell
      // it apart from an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CREATIONITEM: {
          // The tag must match exactly, including the _0 suffix; e.g. "layout/creation_item_1"
          // reaches the throw below, which reports the tag it received.
          if ("layout/creation_item_0".equals(tag)) {
            return new CreationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for creation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CROPIMGITEM: {
          if ("layout/crop_img_item_0".equals(tag)) {
            return new CropImgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crop_img_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODELLIST: {
          if ("layout/dialog_model_list_0".equals(tag)) {
            return new DialogModelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_model_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATORTOOL: {
          if ("layout/fragment_creator_tool_0".equals(tag)) {
            return new FragmentCreatorToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creator_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMGCROP: {
          if ("layout/fragment_img_crop_0".equals(tag)) {
            return new FragmentImgCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_img_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMGVIDEO: {
          if ("layout/fragment_img_video_0".equals(tag)) {
            return new FragmentImgVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_img_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFCROP: {
          if ("layout/fragment_ref_crop_0".equals(tag)) {
            return new FragmentRefCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ref_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFVIDEO: {
          if ("layout/fragment_ref_video_0".equals(tag)) {
            return new FragmentRefVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ref_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTXTVIDEO: {
          if ("layout/fragment_txt_video_0".equals(tag)) {
            return new FragmentTxtVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_txt_video is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGITEM: {
          if ("layout/img_item_0".equals(tag)) {
            return new ImgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for img_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELITEM: {
          if ("layout/model_item_0".equals(tag)) {
            return new ModelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKIMGADDITEM: {
          if ("layout/pick_img_add_item_0".equals(tag)) {
            return new PickImgAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_img_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKIMGITEM: {
          if ("layout/pick_img_item_0".equals(tag)) {
            return new PickImgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_img_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKITEM: {
          if ("layout/task_item_0".equals(tag)) {
            return new TaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP; every case in the switch above
    // either returns or throws.
    return null;
  }

  /**
   * Multi-view variant: returns null for a null or empty array, throws if a known layout's first
   * view has no tag, and otherwise returns null whether or not the layout is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a new list on each call, sized for its four entries: the base adapters library and the
   * base.ui, shared.resource and utils modules, so the data binding library can consult their
   * mappers as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brivetia.base.ui.DataBinderMapperImpl());
    result.add(new com.brivetia.shared.resource.DataBinderMapperImpl());
    result.add(new com.brivetia.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the tag check in getDataBinder. Example: "layout/model_item_0" yields
   * R.layout.model_item, while null or an unlisted tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The null check comes before unboxing; returning tmpVal straight away for an unknown tag
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a variable name by id. SparseArray.get returns null for a missing key, so 12 gives
   * "timeLeft" but 16 or higher gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNameMap.idToBrName.get(localId);
    return tmpVal;
  }

  // Binding variable id -> variable name
  public abstract static class BrNameMap {
    /**
     * Ids 0 to 15 are put below, one name each. They agree with BrConstants wherever both define
     * an id, e.g. 9 is SHARE_VM and "shareVM", so a change on one side must be made on the other.
     */
    public static final SparseArray<String> idToBrName = new SparseArray<String>(16);

    static {
      idToBrName.put(0, "_all");
      idToBrName.put(1, "bean");
      idToBrName.put(2, "checked");
      idToBrName.put(3, "creation");
      idToBrName.put(4, "onUpgradeMembershipListener");
      idToBrName.put(5, "pickImg");
      idToBrName.put(6, "resolution");
      idToBrName.put(7, "sampleCount");
      idToBrName.put(8, "selected");
      idToBrName.put(9, "shareVM");
      idToBrName.put(10, "state");
      idToBrName.put(11, "task");
      idToBrName.put(12, "timeLeft");
      idToBrName.put(13, "type");
      idToBrName.put(14, "vip");
      idToBrName.put(15, "vm");
    }
  }

  // Layout root tag -> layout resource id
  public abstract static class LayoutTagMap {
    /**
     * Keys are the exact strings getDataBinder compares tags against, so a key here and its case
     * literal there must be edited together.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(14);

    static {
      tagToLayoutId.put("layout/creation_item_0", com.brivetia.creatortool.R.layout.creation_item);
      tagToLayoutId.put("layout/crop_img_item_0", com.brivetia.creatortool.R.layout.crop_img_item);
      tagToLayoutId.put("layout/dialog_model_list_0", com.brivetia.creatortool.R.layout.dialog_model_list);
      tagToLayoutId.put("layout/fragment_creator_tool_0", com.brivetia.creatortool.R.layout.fragment_creator_tool);
      tagToLayoutId.put("layout/fragment_img_crop_0", com.brivetia.creatortool.R.layout.fragment_img_crop);
      tagToLayoutId.put("layout/fragment_img_video_0", com.brivetia.creatortool.R.layout.fragment_img_video);
      tagToLayoutId.put("layout/fragment_ref_crop_0", com.brivetia.creatortool.R.layout.fragment_ref_crop);
      tagToLayoutId.put("layout/fragment_ref_video_0", com.brivetia.creatortool.R.layout.fragment_ref_video);
      tagToLayoutId.put("layout/fragment_txt_video_0", com.brivetia.creatortool.R.layout.fragment_txt_video);
      tagToLayoutId.put("layout/img_item_0", com.brivetia.creatortool.R.layout.img_item);
      tagToLayoutId.put("layout/model_item_0", com.brivetia.creatortool.R.layout.model_item);
      tagToLayoutId.put("layout/pick_img_add_item_0", com.brivetia.creatortool.R.layout.pick_img_add_item);
      tagToLayoutId.put("layout/pick_img_item_0", com.brivetia.creatortool.R.layout.pick_img_item);
      tagToLayoutId.put("layout/task_item_0", com.brivetia.creatortool.R.layout.task_item);
    }
  }
}
