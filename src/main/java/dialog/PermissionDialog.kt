/*
 * Shows a message in an alert dialog before permissions are requested and forwards the positive
 * button to onConfirm and the negative one to cancel.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** 申请权限前的说明：确定后再申请，取消交给调用方处理 */
class PermissionDialog(private val message: String, private val callback: Callback) : DialogFragment() {

    interface Callback {
        fun onConfirm()

        fun cancel()
    }

    /**
     * Dismissing with back or an outside touch calls neither callback method.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> callback.onConfirm() }
            .setNegativeButton("取消") { _, _ -> callback.cancel() }
            .create()
}
