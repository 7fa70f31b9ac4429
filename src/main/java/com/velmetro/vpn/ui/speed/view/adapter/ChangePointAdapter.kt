/*
 * Lists speeder nodes by name and delay in milliseconds, and marks the row at checkedIndex with a
 * tinted name background and a visible check mark.
 */
package com.velmetro.vpn.ui.speed.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetro.vpn.Const
import com.velmetro.vpn.R
import com.velmetro.vpn.net.response.SpeederNode

class ChangePointAdapter : BaseQuickAdapter<SpeederNode, BaseViewHolder>(R.layout.item_change_point) {
    /**
     * Starts at the first row. Setting it does not redraw rows by itself, so the adapter has to be
     * notified afterwards.
     */
    var checkedIndex: Int = 0

    override fun convert(holder: BaseViewHolder, item: SpeederNode) {
        holder.setText(R.id.txt_name, item.name)
        holder.setText(R.id.txt_ms, "${item.delay}ms")
        if (holder.adapterPosition == checkedIndex) {
            holder.getView<TextView>(R.id.txt_name).setBackgroundColor(context.getColor(R.color.color_80_52C1FF))
            holder.getView<ImageView>(R.id.img_ok).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.txt_name).setBackgroundColor(context.getColor(R.color.white))
            holder.getView<ImageView>(R.id.img_ok).visibility = View.INVISIBLE
        }
        // Delay text color comes from Const.getDelayColor for every row, whether or not it is
        // selected.
        holder.setTextColor(R.id.txt_ms, Const.getDelayColor(item.delay))
    }

}
