/*
 * Builds a plain vertical layout with the message and two buttons for the PermissionX rationale
 * step; the library reads the two button getters to attach its own click handling and
 * getPermissionsToRequest to learn which permissions to ask for again.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.permissionx.guolindev.dialog.RationaleDialogFragment

/** 权限被拒后再次说明理由（PermissionX） */
class PermissionRationale(private val message: String, private val denied: List<String>) : RationaleDialogFragment() {
    private lateinit var positive: Button
    private lateinit var negative: Button

    /**
     * The buttons are created here, so the getters work only after the view exists; the padding
     * values are raw pixels, not dp.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        positive = Button(context).apply { text = "去授权" }
        negative = Button(context).apply { text = "取消" }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 24)
            addView(TextView(context).apply { text = message })
            addView(positive)
            addView(negative)
        }
    }

    override fun getPositiveButton(): View = positive

    override fun getNegativeButton(): View = negative

    override fun getPermissionsToRequest(): List<String> = denied
}
