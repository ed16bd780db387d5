/*
 * Button callbacks for CommonDialogFragment, both no-ops unless overridden.
 */
package cn.com.norbelix.mvip.ui.dialog

interface CommonDialogListener {
    fun onPositive() {}
    fun onNegative() {}
}
