/*
 * Holds at most one loading dialog: showing replaces any current dialog, hiding dismisses it, and
 * both touch it only on the UI thread.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils

/** 全局唯一的加载框 */
object ProgressUtils {
    private var dialog: Dialog? = null

    fun showLoading(activity: Activity? = ActivityUtils.getTopActivity()) {
        // Checked on the calling thread, so a missing or finishing activity shows nothing; the
        // dialog cannot be cancelled with back.
        if (activity == null || activity.isFinishing) return
        ThreadUtils.runOnUiThread {
            dialog?.dismiss()
            dialog = Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                setCancelable(false)
                show()
            }
        }
    }

    /** 可在任意线程调用 */
    fun hideLoading() {
        ThreadUtils.runOnUiThread {
            dialog?.dismiss()
            dialog = null
        }
    }
}
