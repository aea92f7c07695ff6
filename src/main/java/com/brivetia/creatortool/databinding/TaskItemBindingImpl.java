/*
 * Binds a Task to one list-item layout. The root ConstraintLayout and ten child views are located
 * once through mapBindings, then executeBindings pushes the task into them through
 * TaskViewBindings helpers. setTask and invalidateAll set a dirty bit under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and refreshes every view
 * when either of the two low bits is set. The separator view line is shown only for UPSCALE tasks.
 */
package com.brivetia.creatortool.databinding;

import app.ui.bind.TaskViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.BR;
import com.brivetia.creatortool.ViewIds;

public  class TaskItemBindingImpl extends TaskItemBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only rvCreations is matched by its id, into slot 10 of the bindings array; the other
        // slots come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.rvCreations, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TaskItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 covers indices 0 (the root layout) through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TaskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags used to locate views are cleared here; the slot 10 view is left alone because it
        // was matched by id.
        this.ivImgs.setTag(null);
        this.ivImgsbg.setTag(null);
        this.ivTypeLogo.setTag(null);
        this.line.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvImgs.setTag(null);
        this.tvNum.setTag(null);
        this.tvOffPeakMode.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTypeName.setTag(null);
        setRootTag(root);
        // Invalidating at the end of construction makes the first pass bind every view, even
        // before any task is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing replaces the all-ones start value with just the invalidate
        // bit 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A set bit from setTask (0x1) or invalidateAll (0x2) means a pass is pending until
        // executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.task is accepted and it is cast to Task; any other id returns false so the
        // caller can try elsewhere.
        if (BR.task == variableId) {
            setTask((com.brivetia.model.Task) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTask(@Nullable com.brivetia.model.Task Task) {
        // The field is written before bit 0x1 is raised, so a pass that sees the bit reads the new
        // task; a null task gives a type that is not UPSCALE.
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    /**
     * No observable objects are tracked, so field changes never cause a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setTask arriving during this pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivetia.model.Task task = mTask;
        com.brivetia.model.TaskType taskType = null;
        boolean taskTypeSameAsUpscale = false;
        int tvOffPeakModeAndroidViewVisibles = 0;

        // Mask 0x3 covers both the task and invalidate bits; after construction the flags are 0x2,
        // and 0x2 & 0x3 = 2, so the first pass runs.
        if ((dirtyFlags & 0x3L) != 0) {



                if (task != null) {
                    // read task.type
                    taskType = task.getType();
                }


                // read task.type == TaskType.UPSCALE
                taskTypeSameAsUpscale = (taskType) == (com.brivetia.model.TaskType.UPSCALE);
            if((dirtyFlags & 0x3L) != 0) {
                if(taskTypeSameAsUpscale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read task.type == TaskType.UPSCALE ? View.VISIBLE : View.GONE
                tvOffPeakModeAndroidViewVisibles = ((taskTypeSameAsUpscale) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The helpers receive the task itself, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            TaskViewBindings.loadFirstImagePrompt(this.ivImgs, task);
            TaskViewBindings.updateImageVisibility(this.ivImgsbg, task);
            TaskViewBindings.bindLogoImage(this.ivTypeLogo, task);
            // VISIBLE for UPSCALE tasks, GONE for any other or null type.
            this.line.setVisibility(tvOffPeakModeAndroidViewVisibles);
            TaskViewBindings.bindImageList(this.rvImgs, task);
            TaskViewBindings.bindImageCount(this.tvNum, task);
            TaskViewBindings.bindNoPeakVisibility(this.tvOffPeakMode, task);
            // tvTitle also gets the type read above, which is null when the task is null.
            TaskViewBindings.bindTextPrompt(this.tvTitle, task, taskType);
            TaskViewBindings.bindTaskType(this.tvTypeName, task);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
