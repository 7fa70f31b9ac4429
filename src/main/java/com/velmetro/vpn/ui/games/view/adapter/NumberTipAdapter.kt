/*
 * Binds number tip rows, giving the text a bg_item_num_tip background only at the position equal
 * to checkedIndex and clearing it everywhere else.
 */
package com.velmetro.vpn.ui.games.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetro.vpn.R
import com.velmetro.vpn.ui.bean.NumberTipBean

class NumberTipAdapter: BaseQuickAdapter<NumberTipBean, BaseViewHolder>(R.layout.item_num_tip) {

    /**
     * The default -1 lies outside the list's 0-based positions, so no row is highlighted until a
     * caller sets it.
     */
    var checkedIndex = -1
    override fun convert(holder: BaseViewHolder, item: NumberTipBean) {
        holder.setText(R.id.txt_num,item.msg)
        if (checkedIndex == holder.adapterPosition){
            holder.getView<TextView>(R.id.txt_num).background = context.getDrawable(R.drawable.bg_item_num_tip)
        }else{
            holder.getView<TextView>(R.id.txt_num).background = null
        }
    }
}
