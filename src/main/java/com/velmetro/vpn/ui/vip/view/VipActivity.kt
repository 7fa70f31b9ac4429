/*
 * Shows up to three membership goods, lets the user pick one and a payment channel, creates an
 * order through VipViewModel, and then opens an H5 cashier page. For WeChat (type 5) the page
 * opens in an external browser, and for Alipay (type 6) it opens in WebViewAliPayActivity. Payment
 * is confirmed by querying the order after the Alipay activity returns, after the user comes back
 * from the browser (onResume with isWXPaying), or when the app-wide wxPayErrorCode reports 0.
 * goodsId and orderNo are shared state: tile setup and clicks write goodsId, and a successful
 * order creation writes the orderNo that every later order query reads. A paid order refreshes
 * user info, and the userInfo emission then closes this screen.
 */
package com.velmetro.vpn.ui.vip.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velmetro.vpn.Const
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityVipBinding
import com.velmetro.vpn.net.response.GoodsDetailList
import com.velmetro.vpn.ui.vip.viewmodel.VipViewModel
import com.velmetro.vpn.ui.web.WebViewActivity
import com.velmetro.vpn.ui.web.alipay.WebViewAliPayActivity

class VipActivity : BaseActivity() {
    /**
     * Created only at the end of onCreate, so, being lateinit, any earlier access throws.
     */
    private lateinit var wxApi: IWXAPI //校验微信是否安装
    private lateinit var binding: ActivityVipBinding
    lateinit var mVm: VipViewModel
    /**
     * Zero means no product is chosen, and both open buttons skip createOrder while it stays 0;
     * setVg1Value sets it to the first product, so a non-empty list preselects that product.
     */
    var goodsId: Int = 0
    /**
     * Stays empty until an order is created successfully; all order queries pass whatever value is
     * held here.
     */
    var orderNo: String = ""

    /**
     * Request code used when starting the Alipay cashier activity for a result.
     */
    var ZFB_PAY_CODE = 1111
    var WX_PAY_CODE = 1112
    /**
     * Set after the WeChat cashier is handed to the browser; onResume consumes it once to query
     * the order.
     */
    var isWXPaying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mVm = ViewModelProvider(this)[VipViewModel::class.java]

        binding.toolBar.toolBar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        mVm.loadingChange.showDialog.observe(this) { showLoading() }
        mVm.loadingChange.dismissDialog.observe(this) { hideLoading() }


        // The two checkboxes behave as a radio pair: checking one unchecks the other, and
        // unchecking one checks the other, so after any toggle exactly one stays checked.
        binding.ckZfb.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.ckWx.isChecked = !isChecked
        }
        binding.ckWx.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.ckZfb.isChecked = !isChecked
        }

        // Fills at most three tiles from the start of the list and hides tiles the list cannot
        // fill, e.g. two items show vg1 and vg2 and hide vg3; items past the third are ignored,
        // and an empty list leaves the views unchanged.
        mVm.goodsResponse.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                if (data != null) {
                    if (data.list.size >= 3) {
                        binding.vg1.visibility = View.VISIBLE
                        binding.vg2.visibility = View.VISIBLE
                        binding.vg3.visibility = View.VISIBLE
                        setVg1Value(data.list[0])
                        setVg2Value(data.list[1])
                        setVg3Value(data.list[2])
                    } else if (data.list.size >= 2) {
                        binding.vg1.visibility = View.VISIBLE
                        binding.vg2.visibility = View.VISIBLE
                        binding.vg3.visibility = View.GONE
                        setVg1Value(data.list[0])
                        setVg2Value(data.list[1])
                    } else if (data.list.size >= 1) {
                        binding.vg1.visibility = View.VISIBLE
                        binding.vg2.visibility = View.GONE
                        binding.vg3.visibility = View.GONE
                        setVg1Value(data.list[0])
                    }

                }
            } else {
                ToastUtils.showShort(it.errorMsg)
            }
        }
        // Both open buttons run the same flow: check that the app for the chosen channel is
        // installed, then create the order only if a product is selected.
        binding.btnOpen.setOnClickListener {
            if (checkWXorAliIsInstall()) {
                if (goodsId != 0)
                    mVm.createOrder(getPayType(), goodsId)
            }

        }
        binding.btnOpenBottom.setOnClickListener {
            if (checkWXorAliIsInstall()) {
                if (goodsId != 0)
                    mVm.createOrder(getPayType(), goodsId)
            }

        }
        // On success the order number is stored first, because every later query of the order
        // reads it, and event type 3 is reported for both channels.
        mVm.orderCreateResponse.observe(this) {
            if (it.isSuccess) {
                orderNo = it.data!!.order_no

                if (isWXPayType(getPayType())) {
                    openExternalBrowser(getH5PayUrl(it.data.order_no))
                    // The flag tells onResume that the user left for the browser cashier and that
                    // the order should be checked on return.
                    isWXPaying = true
                } else {
                    val intent =
                        Intent(this, WebViewAliPayActivity::class.java)
                    intent.putExtra(
                        WebViewAliPayActivity.INFO_URL,
                        getH5PayUrl(it.data.order_no)
                    )
                    intent.putExtra(WebViewAliPayActivity.INFO_TITLE, "正在支付...")
                    // Returns through onActivityResult, which decides success from the result code
                    // alone.
                    startActivityForResult(intent, ZFB_PAY_CODE);

                }
                appViewModel.reportData(3, "打开收银台--$orderNo")
            } else {
                ToastUtils.showShort(it.errorMsg)
            }
        }

        // A pay URL from the view model is handed to openZfb to open Alipay; a null data is
        // ignored.
        mVm.aliPayResponse.observe(this) {
            if (it.isSuccess) {
                Log.e("支付宝支付--", "打开支付宝")
                val data = it.data
                if (data != null) {
                    mVm.openZfb(this, data.pay_url)
                }

            } else {
                ToastUtils.showShort(it.errorMsg)
            }
        }

        // Same handling as the Alipay case, but through openWX, and the pay_url is asserted
        // non-null.
        mVm.wxPayResponse.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                if (data != null) {
                    mVm.openWX(this, data.pay_url!!)
                }

            } else {
                ToastUtils.showShort(it.errorMsg)
            }
        }

        // A successful server callback is not treated as proof of payment; the order status is
        // queried next.
        mVm.aliResultResponse.observe(this) {
            if (it.isSuccess) {
                //服务端返回成功
                Log.e("支付宝支付--", "支付宝支付回调--成功")
                mVm.getOrderDetail(orderNo = orderNo)
            } else {
                Log.e("支付宝支付--", "支付宝支付回调--失败")
                ToastUtils.showShort(it.errorMsg)
            }
        }
        mVm.orderDetailResponse.observe(this) {
            if (it.isSuccess) {
                // Only order_status 2 counts as paid; any other status shows the failure toast and
                // logs the status code.
                if (it.data?.order?.order_status == 2) {
                    //支付成功 刷新用户信息
                    ToastUtils.showShort(R.string.pay_success)
                    // The refreshed user info reaches the userInfo observer below, which closes
                    // this screen.
                    appViewModel.getUserInfoSleep2000(true)
                } else {
                    ToastUtils.showShort(R.string.pay_fail)
                    Log.e(
                        "支付宝支付--",
                        "查询服务端订单是否支付成功--状态不对--状态码" + it.data!!.order!!.order_status
                    )
                }
            } else {
                //没有支付成功
                ToastUtils.showShort(it.errorMsg)
                Log.e("支付宝支付--", "查询服务端订单是否支付成功--失败")
            }
        }

        // Each emission finishes the activity, whatever caused the emission.
        appViewModel.userInfo.observe(this) {//支付成功
            finish()
        }
        // Maps the WeChat result code: 0 verifies the order, -1 shows failure, and null or any
        // other code shows a cancel toast.
        appViewModel.wxPayErrorCode.observe(this) {
            if (it == null) {
                ToastUtils.showShort(R.string.pay_cancel)
            } else if (it == 0) {
                mVm.getOrderDetail(orderNo = orderNo)
            } else if (it == -1) {
                ToastUtils.showShort(R.string.pay_fail)
            } else {
                ToastUtils.showShort(R.string.pay_cancel)
            }
        }

        // The agreement pages open only when the app view model returns a non-empty URL.
        binding.txtPrivate.setOnClickListener {
            val privateUrl = appViewModel.getPrivateUrl()
            if (!TextUtils.isEmpty(privateUrl)) {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.INFO_URL, privateUrl)
                intent.putExtra(WebViewActivity.INFO_TITLE, getString(R.string.private_info))
                startActivity(intent)
            }
        }
        binding.txtUser.setOnClickListener {
            val userUrl = appViewModel.getUserUrl()
            if (!TextUtils.isEmpty(userUrl)) {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.INFO_URL, userUrl)
                intent.putExtra(WebViewActivity.INFO_TITLE, getString(R.string.user_info))
                startActivity(intent)
            }
        }
        // Requested once per onCreate, after all observers are registered.
        mVm.getGoodsList()// 获取商品列表
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
    }

    /**
     * Highlights or clears the year tile; tile clicks call all three status methods, so only the
     * clicked tile shows bg_vip_seleted and color_9C5F22 text.
     */
    fun changeYearStatus(isSeleted: Boolean) {
        binding.grYear.setBackground(
            getDrawable(if (isSeleted) R.drawable.bg_vip_seleted else R.drawable.bg_vip_unseleted)
        )
        binding.txtMoneyHead.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
        binding.txtMoneyYear.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
        binding.txtAverageYear.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
    }

    fun changeMonthThreeStatus(isSeleted: Boolean) {
        binding.grMonthThree.setBackground(
            getDrawable(if (isSeleted) R.drawable.bg_vip_seleted else R.drawable.bg_vip_unseleted)
        )
        binding.txtMoneyHeadMonthThree.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
        binding.txtMoneyMonthThree.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
        binding.txtAverageMonthThree.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
    }

    fun changeMonthStatus(isSeleted: Boolean) {
        binding.grMonth.setBackground(
            getDrawable(if (isSeleted) R.drawable.bg_vip_seleted else R.drawable.bg_vip_unseleted)
        )
        binding.txtMoneyHeadMonth.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
        binding.txtMoneyMonth.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
        binding.txtAverageMonth.setTextColor(getColor(if (isSeleted) R.color.color_9C5F22 else R.color.color_222224))
    }

    /**
     * Fills both the header fields and the first tile from the first product, and preselects its
     * id so the buttons work without a tap.
     */
    fun setVg1Value(data: GoodsDetailList) {
        binding.txtVipMsg.text = data.name
        binding.txtMoney.text = data.desc4
        binding.txtMoneyOld.text = data.desc3

        binding.txtTitle1.text = data.name
        binding.txtMoneyYear.text = data.desc4
        binding.txtAverageYear.text = data.desc2

        binding.grYear.setOnClickListener {
            changeYearStatus(true)
            changeMonthThreeStatus(false)
            changeMonthStatus(false)
            goodsId = data.id
        }
        goodsId = data.id
    }

    /**
     * Unlike the first tile, this one changes goodsId only when it is clicked.
     */
    fun setVg2Value(data: GoodsDetailList) {
        binding.txtTitle2.text = data.name
        binding.txtMoneyMonthThree.text = data.desc4
        binding.txtAverageMonthThree.text = data.desc2

        binding.grMonthThree.setOnClickListener {
            changeYearStatus(false)
            changeMonthThreeStatus(true)
            changeMonthStatus(false)
            goodsId = data.id
        }
    }

    /**
     * The third tile likewise changes goodsId only when clicked.
     */
    fun setVg3Value(data: GoodsDetailList) {
        binding.txtTitle3.text = data.name
        binding.txtMoneyMonth.text = data.desc4
        binding.txtAverageMonth.text = data.desc2

        binding.grMonth.setOnClickListener {
            changeYearStatus(false)
            changeMonthThreeStatus(false)
            changeMonthStatus(true)
            goodsId = data.id
        }
    }

    /**
     * Returns 6 whenever the WeChat box is unchecked, so Alipay is the fallback.
     */
    fun getPayType(): Int {
        // 5 微信 6 支付宝
        return if (binding.ckWx.isChecked) {
            5
        } else {
            6
        }
    }

    /**
     * Builds the cashier URL from the order number plus the access_token read from AppDataStore,
     * which defaults to empty when nothing is stored.
     */
    fun getH5PayUrl(orderNo: String): String {
        return "https://pay.example//pay_h5/?order_no=" + orderNo + "&token=" + AppDataStore.getData(
            "access_token", ""
        )
    }

    /**
     * Does not check the request code. RESULT_OK shows success and queries the order with
     * getOrderDetailFor3, and any other result reports the close and shows failure; event type 4
     * is reported either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            ToastUtils.showShort(R.string.pay_success)
            appViewModel.reportData(4, "关闭收银台--zfb--pay_success")
            mVm.getOrderDetailFor3(orderNo = orderNo)
        } else {
            appViewModel.reportData(4, "关闭收银台--zfb--pay_fail")
            ToastUtils.showShort(R.string.pay_fail)
        }
    }

    /**
     * Starts the browser only when some activity can handle the URL; otherwise nothing opens.
     */
    private fun openExternalBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Clearing the flag before the query ensures that only the first resume after the browser
     * hand-off checks the order.
     */
    override fun onResume() {
        super.onResume()
        if (isWXPaying) {
            appViewModel.reportData(4, "关闭收银台--wx")
            isWXPaying = false
            mVm.getOrderDetailFor3(orderNo = orderNo)
        }
    }

    /**
     * 校验所选支付方式对应的应用（微信或支付宝）是否安装
     */
    fun checkWXorAliIsInstall(): Boolean {
        // Which app must be installed depends on the checked channel; a missing app shows a toast
        // and blocks order creation.
        if (isWXPayType(payType = getPayType())) {//选择了微信 判断是否安装微信
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showShort(R.string.WX_no_installed)
                return false
            }
        } else {
            if (!Const.isAlipayInstalled(this)) {
                ToastUtils.showShort(R.string.ALi_no_installed)
                return false
            }
        }
        return true
    }

    /**
     * Pay type 5 stands for WeChat, matching getPayType.
     */
    fun isWXPayType(payType: Int): Boolean {
        return 5 == payType
    }
}
