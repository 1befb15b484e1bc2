/*
 * Inflates the mine layout without a parent and looks up its title bar and four text entries once,
 * at construction. Every lookup happens up front, so a missing id throws when the binding is
 * built, before any click handler can be set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fendario.common.widget.TitleBar
import com.fendario.film.R

/** activity_mine.xml 的视图绑定 */
class ActivityMineBinding(val root: View) {
    val topTitleBar: TitleBar = ViewCompat.requireViewById(root, R.id.topTitleBar)
    val tvUserAgreement: TextView = ViewCompat.requireViewById(root, R.id.tvUserAgreement)
    val tvPrivacy: TextView = ViewCompat.requireViewById(root, R.id.tvPrivacy)
    val tvAbout: TextView = ViewCompat.requireViewById(root, R.id.tvAbout)
    val tvIndividuation: TextView = ViewCompat.requireViewById(root, R.id.tvIndividuation)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityMineBinding(inflater.inflate(R.layout.activity_mine, null))
    }
}
