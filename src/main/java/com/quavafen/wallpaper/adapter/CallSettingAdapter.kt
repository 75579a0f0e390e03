/*
 * This RecyclerView adapter shows one CallItem title per row and marks a single selection by
 * swapping the row's background drawable. setItems replaces the adapter's list and refreshes every
 * row. selectItem clears every selected flag, sets the flag on items whose itemId matches, and
 * refreshes. A row click passes the item's itemId, not its position, to the listener registered
 * with setOnItemClickListener.
 */
package com.quavafen.wallpaper.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quavafen.wallpaper.R
import com.xmiles.step_xmiles.StringResolver

class CallSettingAdapter(mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<CallItem>()
    /**
     * The listener is read when each row is bound. Rows bound before a listener is set keep a null
     * listener until they are bound again.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null
    private val context = mContext

    /**
     * 设置item的点击事件
     */
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * 填充holder对象
     */
    fun inflateHolder(group: ViewGroup, viewType: Int): CallViewHolder {
        val holder = CallViewHolder(
            LayoutInflater.from(group.context).inflate(R.layout.item_call_layout, group, false)
        )
        return holder
    }

    /**
     *  绑定数据属性
     */
    fun bindCallViewHolder(holder: CallViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, onItemClickListener)
        // tv_charge is the same TextView that CallViewHolder fills with the title.
        val charge = holder.itemView.findViewById<TextView>(R.id.tv_charge)
        if(item.mIsSelected){
            charge.background = ContextCompat.getDrawable(context,R.drawable.bg_239eff_cnr_15)
        }else{
            charge.background = ContextCompat.getDrawable(context,R.drawable.bg_f8f8fa_cnr_15)
        }
    }

    /**
     * 选中/取消选中item
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(itemId: Int) {
        items.forEach {
            it.mIsSelected = false
            // Every item with a matching itemId is selected, so duplicate ids give several
            // selected rows. An unknown id leaves no row selected.
            if (itemId == it.itemId) {
                it.mIsSelected = true
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CallViewHolder instances.
        bindCallViewHolder(holder as CallViewHolder, position)
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = inflateHolder(parent, viewType)
        return holder
    }

    /**
     * 设置数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<CallItem>) {
        this.items.clear()
        // The entries are copied into the adapter's own list. The CallItem objects themselves are
        // shared, so selectItem changes mIsSelected on the caller's items as well.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * 适配类
     */
    class CallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_charge)

        fun bind(item: CallItem, onItemClickListener: ((Int) -> Unit)?) {
            titleView.text = item.title
            itemView.setOnClickListener {
                onItemClickListener?.invoke(item.itemId)
            }
        }
    }

    /**
     * 数据实体类
     */
    class CallItem(val itemId: Int, val title: String, var mIsSelected: Boolean) {
        /**
         * Equality includes the mutable mIsSelected. Two items with the same id and title stop
         * being equal once only one is selected, and hashCode changes along with it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallItem) return false

            if (itemId != other.itemId) return false
            if (title != other.title) return false
            if (mIsSelected != other.mIsSelected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + if (mIsSelected) 1 else 0
            return result
        }

        override fun toString(): String {
            return StringResolver.decode("") + itemId + StringResolver.decode("") + title + StringResolver.decode("") + mIsSelected + ")"
        }
    }

}
