/*
 * Binds each local game cell with its name, its icon and a speed button. The button's color,
 * label, padding and tip icon show whether Const reports the package as speeding. Clicking the
 * button opens SpeedingActivity with the item's fields, the same call as the fragment's item
 * click.
 */
package com.velmetro.vpn.ui.speed.view.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.velmetro.vpn.Const
import com.velmetro.vpn.R
import com.velmetro.vpn.ui.bean.LocalAppInfoBean
import com.velmetro.vpn.ui.speed.view.SpeedingActivity
import me.jessyan.autosize.utils.AutoSizeUtils

class SpeedLocalGamesAdapter : BaseQuickAdapter<LocalAppInfoBean, BaseViewHolder>(R.layout.item_local_game) {
    override fun convert(holder: BaseViewHolder, item: LocalAppInfoBean) {
        holder.setText(R.id.txt_name, item.appName)
        // Local apps load their icon from appLogo and others from appLogoUrl. Both show the
        // loading drawable while waiting and on error.
        if (item.fromLocalApp) {
            Glide.with(context)
                .load(item.appLogo)
                .placeholder(R.drawable.ic_loding)
                .error(R.drawable.ic_loding)
                .into(holder.getView<ImageView>(R.id.img_logo))
        } else {
            Glide.with(context)
                .load(item.appLogoUrl)
                .placeholder(R.drawable.ic_loding)
                .error(R.drawable.ic_loding)
                .into(holder.getView<ImageView>(R.id.img_logo))
        }
        // Both branches set every property they change because cells are recycled. Otherwise a
        // cell that was speeding would keep its green color and zero padding.
        if (Const.isSpeedingByPckId(item.packageName)) {
            holder.getView<MaterialButton>(R.id.btn_speed).setBackgroundColor(context.getColor(R.color.color_1FC164))
            holder.getView<MaterialButton>(R.id.btn_speed).text = context.getString(R.string.speeding)
            holder.getView<MaterialButton>(R.id.btn_speed).setPadding(0, 0, 0, 0)
            holder.setVisible(R.id.img_tip, false)
        } else {
            holder.getView<MaterialButton>(R.id.btn_speed).setBackgroundColor(context.getColor(R.color.color_41ADFF))
            holder.getView<MaterialButton>(R.id.btn_speed).text = context.getString(R.string.speed_no)
            holder.setVisible(R.id.img_tip, true)
            // Restores a 12dp left padding, converted to pixels, which the speeding branch sets to
            // zero.
            holder.getView<MaterialButton>(R.id.btn_speed).setPadding(AutoSizeUtils.dp2px(context, 12f), 0, 0, 0)
        }
        // Reassigned on each bind so a recycled button opens the current item rather than the one
        // it showed before.
        holder.getView<MaterialButton>(R.id.btn_speed).setOnClickListener {
            SpeedingActivity.startAction(
                context,
                item.appName,
                item.packageName,
                item.fromLocalApp,
                item.appLogoUrl,
                item.appLogo
            )
        }
    }
}
