/*
 * Shows a loading dialog on the current activity.
 */
package com.brivetia.creatortool

import com.brivetia.base.ui.dialog.LoadingDialogHelper

private fun showUpscaleLoading() {
    LoadingDialogHelper.showLoadingOnCurrentActivity()
}
