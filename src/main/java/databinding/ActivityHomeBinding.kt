/*
 * Inflates the home layout without a parent and looks up seven views once, at construction. All
 * seven, the iv-prefixed ones included, are typed TextView, so each id must point to a TextView or
 * a subclass; otherwise construction throws ClassCastException, and a missing id throws
 * IllegalArgumentException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fendario.film.R

/** activity_home.xml 的视图绑定 */
class ActivityHomeBinding(val root: View) {
    val ivBanner: TextView = ViewCompat.requireViewById(root, R.id.ivBanner)
    val ivCamera: TextView = ViewCompat.requireViewById(root, R.id.ivCamera)
    val ivMore: TextView = ViewCompat.requireViewById(root, R.id.ivMore)
    val ivOne: TextView = ViewCompat.requireViewById(root, R.id.ivOne)
    val ivTwo: TextView = ViewCompat.requireViewById(root, R.id.ivTwo)
    val ivThree: TextView = ViewCompat.requireViewById(root, R.id.ivThree)
    val ivFour: TextView = ViewCompat.requireViewById(root, R.id.ivFour)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null))
    }
}
