/*
 * Supplies banner pages as image views built in code. onCreateHolder makes a full-size,
 * centre-cropped ShapeableImageView with rounded corners and wraps it in the holder. onBindView
 * then loads each BannerItem's url into that view with Glide.
 */
package com.velmetro.vpn.ui.games.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.youth.banner.adapter.BannerAdapter
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.R
import com.velmetro.vpn.net.response.BannerItem

class MyBannerAdapter (datas:List<BannerItem>):BannerAdapter<BannerItem,MyBannerAdapter.MyBannerAdapterHolder>(datas) {
    class MyBannerAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var shapeImageView: ShapeableImageView

        init {
            // The cast relies on onCreateHolder passing a ShapeableImageView as the item view; any
            // other view would throw ClassCastException here.
            shapeImageView = itemView as ShapeableImageView
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): MyBannerAdapterHolder {
        val imageView = ShapeableImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP

            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(12f) // 设置所有角的圆角半径为12px
                .build()
        }
        return MyBannerAdapterHolder(imageView)
    }

    override fun onBindView(
        holder: MyBannerAdapter.MyBannerAdapterHolder?,
        data: BannerItem?,
        position: Int,
        size: Int
    ) {
        // If either argument is null, nothing is loaded and the view keeps what it showed before.
        if (holder != null && data != null) {
            // Loading through the application instance ties the request to the application
            // lifecycle rather than the hosting screen. bg_banner shows while loading and after a
            // failure.
            Glide.with(MyApplication.instance)
                .load(data.url)
                .placeholder(R.drawable.bg_banner)
                .error(R.drawable.bg_banner)
                .into(holder.shapeImageView)
        }
    }
}
