/*
 * Binds each hot-game entry to a row showing its name and a rank badge picked from the row's
 * adapter position. Positions 0 through 9 map to badges 01 through 10, and any higher position
 * sets no badge.
 */
package com.velmetro.vpn.ui.search.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetro.vpn.R
import com.velmetro.vpn.net.response.GameItemResponse

class HotGameAdapter :
    BaseQuickAdapter<GameItemResponse, BaseViewHolder>(R.layout.item_search_hot_game) {
    override fun convert(holder: BaseViewHolder, item: GameItemResponse) {
        holder.setText(R.id.txt_game_name, item.name)
        // The badge follows the row's position, not anything in the item. For example, position 3
        // gets ic_number_04. A row past index 9 gets no setImageDrawable call in this bind.
        when(holder.adapterPosition){
            0->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_01))
            1->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_02))
            2->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_03))
            3->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_04))
            4->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_05))
            5->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_06))
            6->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_07))
            7->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_08))
            8->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_09))
            9->holder.setImageDrawable(R.id.img_head,context.getDrawable(R.drawable.ic_number_10))
        }
    }
}
