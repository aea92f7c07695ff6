/*
 * A bottom sheet that lists the models held by a view model scoped to the parent fragment, marks
 * the current model, and on a tap writes the chosen model back to that view model, logs a tracking
 * event and closes. The adapter is built in onCreate from a copy of the list and the current
 * model's index. It is attached to the list view in onViewCreated, so onCreate must run before the
 * view exists.
 */
package com.brivetia.creatortool

import com.chad.library.adapter4.util.setOnDebouncedItemClick
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivetia.creatortool.adapter.ModelListAdapter
import com.brivetia.creatortool.databinding.DialogModelListBinding
import com.brivetia.creatortool.vm.CreatorToolSharedVM
import com.brivetia.utils.extension.setThrottledClickListener
import app.ids.StyleIds
import tracking.TrackerProvider

class ModelListDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogModelListBinding

    // Shared with the parent fragment so the selection is visible there
    private val sharedViewModel by viewModels<CreatorToolSharedVM>(ownerProducer = {
        requireParentFragment()
    })

    private lateinit var adapter: ModelListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL, StyleIds.BottomSheetDialogBg
        )
        // Gives -1 when the current value is null or not in the list.
        val selectedIndex = sharedViewModel.modelList.indexOf(
            sharedViewModel.modelLiveData.value
        )
        // The copy keeps the adapter's list separate from the view model's list.
        val models = sharedViewModel.modelList.toMutableList()
        adapter = ModelListAdapter(models, selectedIndex)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,
            com.brivetia.creatortool.R.layout.dialog_model_list,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setThrottledClickListener {
            dismiss()
        }

        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The !! makes a missing divider drawable throw here instead of passing null on.
        val drawable = ContextCompat.getDrawable(requireContext(), com.brivetia.creatortool.R.drawable.shape_divider_space)!!
        dividerItemDecoration.setDrawable(drawable)
        binding.rvModelList.addItemDecoration(dividerItemDecoration)

        binding.rvModelList.adapter = adapter

        adapter.setOnDebouncedItemClick { _, _, position ->
            if (!isAdded) return@setOnDebouncedItemClick
            // A null item skips the update and the tracking call, but the dialog still closes
            // below.
            adapter.getItem(position)?.let {
                sharedViewModel.updateModel(it)
                TrackerProvider.instance().tracker().trackSelectModelClick()
            }
            dismiss()
        }
    }
}
