/*
 * Binds each search result to a row with its name, a Glide-loaded icon and a speed button. The
 * button's colour, text, padding and tip icon depend on whether Const reports the game's
 * package_id as currently speeding. Tapping the button opens SpeedingActivity for that game.
 * Recycled rows are fully restyled because both branches set the same four properties.
 */
package com.velmetro.vpn.ui.search.view.adapter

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

class SearchAdapter : BaseQuickAdapter<GameItemResponse, BaseViewHolder>(R.layout.item_search_game) {
    override fun convert(holder: BaseViewHolder, item: GameItemResponse) {

        holder.setText(R.id.txt_name,item.name)
        // Placeholder and error share ic_loding, so a slow, missing or failed icon URL all look
        // the same.
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.ic_loding)
            .error(R.drawable.ic_loding)
            .into(holder.getView<ImageView>(R.id.img_logo))
        // A new listener is set on every bind, so a recycled row always launches the item it now
        // shows.
        holder.getView<MaterialButton>(R.id.btn_speed).setOnClickListener {
            SpeedingActivity.startAction(context,item.name,item.package_id,false,item.icon,null)
        }

        // The speeding state is read only at bind time, so a row changes its look only when the
        // adapter binds it again.
        if (Const.isSpeedingByPckId(item.package_id)){
            holder.getView<MaterialButton>(R.id.btn_speed).setBackgroundColor(context.getColor(R.color.color_1FC164))
            holder.getView<MaterialButton>(R.id.btn_speed).text = context.getString(R.string.speeding)
            holder.getView<MaterialButton>(R.id.btn_speed).setPadding(0,0,0,0)
            holder.setVisible(R.id.img_tip,false)
        }else{
            holder.getView<MaterialButton>(R.id.btn_speed).setBackgroundColor(context.getColor(R.color.color_41ADFF))
            holder.getView<MaterialButton>(R.id.btn_speed).text = context.getString(R.string.speed_no)
            holder.setVisible(R.id.img_tip,true)
            // The idle state adds 12dp of left padding, converted to pixels by AutoSizeUtils. The
            // speeding branch resets padding to zero.
            holder.getView<MaterialButton>(R.id.btn_speed).setPadding(AutoSizeUtils.dp2px(context,12f),0,0,0)

        }
    }

}
