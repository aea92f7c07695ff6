/*
 * Replace removes every fragment in containerId first. The commit is asynchronous and allowed
 * after state is saved, so the change can be lost on restore.
 */
package fragmentutil

import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCropFragment

/** Shows the crop fragment in host's container (replacing what is there); it reports to host. */
fun attachUCropFragment(host: Fragment, crop: UCropFragment, containerId: Int) {
    host.childFragmentManager.beginTransaction()
        .replace(containerId, crop, UCropFragment::class.java.simpleName)
        .commitAllowingStateLoss()
}
