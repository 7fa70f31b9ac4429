/*
 * Uses the same row binding and checkedIndex highlighting as NumberTipAdapter, but on a
 * delegate-based multi-type adapter. The row layout therefore comes from the attached type
 * delegate, not a fixed layout id.
 */
package com.velmetro.vpn.ui.games.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetro.vpn.R
import com.velmetro.vpn.ui.bean.NumberTipBean

class NumberTipAdapter2: BaseDelegateMultiAdapter<NumberTipBean, BaseViewHolder>() {

    var checkedIndex = -1
    override fun convert(holder: BaseViewHolder, item: NumberTipBean) {
        holder.setText(R.id.txt_num,item.msg)
        if (checkedIndex == holder.adapterPosition){
            holder.getView<TextView>(R.id.txt_num).background = context.getDrawable(R.drawable.bg_item_num_tip)
        }else{
            // The background is cleared here because recycled rows may still carry the highlight
            // from an earlier position.
            holder.getView<TextView>(R.id.txt_num).background = null
        }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
