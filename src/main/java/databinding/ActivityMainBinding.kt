/*
 * Inflates the main layout without a parent and looks up its bottom navigation view once, at
 * construction, throwing if the id is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.fendario.film.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** activity_main.xml 的视图绑定 */
class ActivityMainBinding(val root: View) {
    val bottomNavigationView: BottomNavigationView = ViewCompat.requireViewById(root, R.id.bottomNavigationView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}
