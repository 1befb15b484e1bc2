/*
 * Generic single-layout RecyclerView adapter: every row inflates the same layout, subclasses fill
 * it in bind, and one shared callback receives each click with the adapter, the clicked view and
 * the row's position.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** 列表适配器基类：数据与条目点击 */
abstract class BaseItemAdapter<T>(@LayoutRes private val layoutRes: Int, private var items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnItemClickListener runs; clicks before then do nothing.
     */
    private var onItemClick: ((BaseItemAdapter<T>, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (adapter: BaseItemAdapter<T>, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    fun getItem(position: Int): T = items[position]

    /**
     * Swaps the list reference only; nothing here tells the RecyclerView that the data changed.
     */
    fun submitList(list: List<T>) {
        items = list
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder.itemView, items[position])
        // The listener is attached again on every bind, and the position is read when the click
        // happens, so it can be RecyclerView.NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.bindingAdapterPosition) }
    }

    abstract fun bind(view: View, item: T)
}
