/*
 * Binds game rows, each showing the name and a Glide-loaded icon. The speed button follows
 * Const.isSpeedingByPckId for the row's package_id: when true, it is green with the speeding label
 * and no tip image; otherwise it is blue with the other label, a tip image and left padding.
 */
package com.velmetro.vpn.ui.games.view.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.velmetro.vpn.Const
import com.velmetro.vpn.R
import com.velmetro.vpn.net.response.GameItemResponse
import com.velmetro.vpn.ui.speed.view.SpeedingActivity

import me.jessyan.autosize.utils.AutoSizeUtils

class CateRightAdapter : BaseQuickAdapter<GameItemResponse, BaseViewHolder>(
    R.layout.item_cage_game, null
) {

    override fun convert(holder: BaseViewHolder, item: GameItemResponse) {
        holder.setText(R.id.txt_name,item.name)
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.ic_loding)
            .error(R.drawable.ic_loding)
            .into(holder.getView<ImageView>(R.id.img_logo))
        // Each branch sets colour, text, tip visibility and padding, so a recycled row never keeps
        // the opposite state's styling.
        if (Const.isSpeedingByPckId(item.package_id)){
            holder.getView<MaterialButton>(R.id.btn_speed)
                .setBackgroundColor(context.getColor(R.color.color_1FC164))
            holder.getView<MaterialButton>(R.id.btn_speed)
                .text = context.getString(R.string.speeding)
            holder.setVisible(R.id.img_tip,false)
            holder.getView<MaterialButton>(R.id.btn_speed)
                .setPadding(0,0,0,0)
        }else{
            holder.getView<MaterialButton>(R.id.btn_speed)
                .setBackgroundColor(context.getColor(R.color.color_41ADFF))
            holder.getView<MaterialButton>(R.id.btn_speed)
                .text = context.getString(R.string.speed_no)
            holder.setVisible(R.id.img_tip,true)
            // AutoSizeUtils converts the 12 dp to pixels for the current screen.
            holder.getView<MaterialButton>(R.id.btn_speed)
                .setPadding(AutoSizeUtils.dp2px(context,12f),0,0,0)
        }
        // The listener is replaced on every bind, so it captures the item currently shown. It
        // opens SpeedingActivity with the name, package_id and icon in either state.
        holder.getView<MaterialButton>(R.id.btn_speed).setOnClickListener {
            SpeedingActivity.startAction(context,item.name,item.package_id,false,item.icon,null)
        }
    }
}
