/*
 * Renders the category list, highlighting only the row whose adapter position equals checkedIndex
 * with a grey background, a visible head marker and a main-colour title, and drawing all other
 * rows in the plain style.
 */
package com.velmetro.vpn.ui.games.view.adapter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetro.vpn.R
import com.velmetro.vpn.net.response.CategoryItem

class CateLeftAdapter : BaseQuickAdapter<CategoryItem, BaseViewHolder>(
    R.layout.item_cage_left, null
){

    /**
     * Starts at 0, so the first row is highlighted. It is only read while binding, so on-screen
     * rows keep their old look until they are rebound.
     */
    var checkedIndex = 0

    override fun convert(holder: BaseViewHolder, item: CategoryItem) {
        holder.setText(R.id.txt_title,item.name)
        if (holder.adapterPosition == checkedIndex) {
            holder.getView<ConstraintLayout>(R.id.vp)
                .setBackgroundColor(context.getColor(R.color.color_F7F7F7))
            holder.getView<ImageView>(R.id.img_head).visibility = View.VISIBLE
            holder.setTextColor(R.id.txt_title,context.getColor(R.color.main_color))
        }else{
            // Both branches set all three properties because recycled holders keep the previous
            // row's styling.
            holder.getView<ConstraintLayout>(R.id.vp)
                .setBackgroundColor(context.getColor(R.color.white))
            holder.getView<ImageView>(R.id.img_head).visibility = View.INVISIBLE
            holder.setTextColor(R.id.txt_title,context.getColor(R.color.color_222224))
        }
    }
}
