/*
 * Keeps its own stack of destination ids and uses each id, as text, as the tag of one fragment
 * that is added once and afterwards only hidden or shown; navigate and popBackStack do this
 * without calling the superclass.
 */
package helper

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * 底部页签导航：切换时隐藏/显示已有的 Fragment，而不是重建。
 * 导航图里以 real_fragment 标签声明的目的地由它处理。
 */
@Navigator.Name("real_fragment")
class RealFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    private val backStack = ArrayDeque<Int>()

    override fun navigate(
        destination: FragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction()
        // E.g. with stack [A, B], navigating to C hides B, adds C with args and pushes it;
        // navigating to A then shows the existing A, ignoring the new args, and pushes it again,
        // giving [A, B, C, A].
        findFragment(backStack.lastOrNull())?.let { transaction.hide(it) }
        findFragment(destination.id)?.let { transaction.show(it) }
            ?: manager.fragmentFactory.instantiate(context.classLoader, destination.className).let {
                it.arguments = args
                transaction.add(containerId, it, tag)
            }
        transaction.setReorderingAllowed(true).commit()
        // 已在栈顶（singleTop）时不再入栈
        if (backStack.lastOrNull() == destination.id) return null
        backStack.addLast(destination.id)
        return destination
    }

    override fun popBackStack(): Boolean {
        // Popping hides the top fragment and shows the one below it; popping the last entry leaves
        // nothing shown.
        if (backStack.isEmpty()) return false
        val transaction = manager.beginTransaction()
        findFragment(backStack.removeLast())?.let { transaction.hide(it) }
        findFragment(backStack.lastOrNull())?.let { transaction.show(it) }
        transaction.commit()
        return true
    }

    private fun findFragment(id: Int?) = id?.let { manager.findFragmentByTag(it.toString()) }
}
