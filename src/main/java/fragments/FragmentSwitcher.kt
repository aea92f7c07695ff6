/*
 * Builds one transaction that hides the container's other visible children and shows or adds the
 * target. The transaction is committed asynchronously.
 */
package fragments

import androidx.fragment.app.Fragment

/**
 * Tab switching inside a host fragment: the target is added to the container the first time and
 * shown; every other child fragment in that container is hidden (not destroyed), so each tab keeps
 * its state between switches.
 */
object FragmentSwitcher {

    fun show(host: Fragment, target: Fragment, containerId: Int) {
        val fm = host.childFragmentManager
        val transaction = fm.beginTransaction()
        for (child in fm.fragments) {
            // Compares by identity and by container id, so fragments in other containers stay as
            // they are.
            if (child !== target && child.id == containerId && !child.isHidden) {
                transaction.hide(child)
            }
        }
        if (target.isAdded) {
            transaction.show(target)
        } else {
            transaction.add(containerId, target, target.javaClass.name)
        }
        transaction.setReorderingAllowed(true)
        // The commit may run after state is saved, and such a change can be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
