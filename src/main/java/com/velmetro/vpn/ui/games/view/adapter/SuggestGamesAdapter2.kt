/*
 * Shows game entries as two row kinds picked by MultiTypeDelegate. Entries without a package_id
 * become type 0 rows that show only item_name; the rest become type 1 rows with a name, an icon
 * and a speed button. The type picks a layout from the delegate's SparseIntArray, and convert
 * branches on the same 0 and 1, so those layouts must contain the views each branch uses.
 */
package com.velmetro.vpn.ui.games.view.adapter

import android.text.TextUtils
import android.util.SparseIntArray
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.velmetro.vpn.Const
import com.velmetro.vpn.R
import com.velmetro.vpn.net.response.GameItemResponse
import com.velmetro.vpn.ui.speed.view.SpeedingActivity

import me.jessyan.autosize.utils.AutoSizeUtils

class SuggestGamesAdapter2: BaseDelegateMultiAdapter<GameItemResponse, BaseViewHolder> (){
    override fun convert(holder: BaseViewHolder, item: GameItemResponse) {
        // Type 0 rows ignore every field except item_name.
        if (holder.itemViewType == 0) {
            holder.setText(R.id.txt_name, item.item_name)
        } else if (holder.itemViewType == 1) {
            holder.setText(R.id.txt_name,item.name)
            Glide.with(context)
                .load(item.icon)
                .placeholder(R.drawable.ic_loding)
                .error(R.drawable.ic_loding)
                .into(holder.getView<ImageView>(R.id.img_logo))
            // Rebinding replaces the listener, so it captures the current item.
            holder.getView<MaterialButton>(R.id.btn_speed).setOnClickListener {
                SpeedingActivity.startAction(context,item.name,item.package_id,false,item.icon,null)
            }
            // These styling rules match CateRightAdapter: each branch resets colour, text, tip
            // visibility and padding so recycled rows lose the other state.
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
                holder.getView<MaterialButton>(R.id.btn_speed)
                    .setPadding(AutoSizeUtils.dp2px(context,12f),0,0,0)
            }
        }
    }

    /**
     * 重写 MultiTypeDelegate，根据不同的数据类型选择不同的布局。
     */
    class MultiTypeDelegate( layoutIds: SparseIntArray) : BaseMultiTypeDelegate<GameItemResponse>(layoutIds) {
        /**
         * TextUtils.isEmpty is true for both null and zero-length ids, so either gives type 0, and
         * any id with at least one character gives 1.
         */
        override fun getItemType(data: List<GameItemResponse>, position: Int): Int {
            // 根据position的位置和数据类型，选择不同的 itemViewType
            return if (TextUtils.isEmpty(data[position].package_id)){
                0
            }else{
                1
            }
        }
    }
}
