/*
 * Shows the profile screen: a login button for signed-out users, or the user's name and a VIP
 * badge for signed-in ones, plus entries that open settings and a web page. Login state comes from
 * the shared appViewModel. changeStatus redraws the screen from that state once at creation and
 * again on every userInfo change. The view binding exists only between onCreateView and
 * onDestroyView, so changeStatus must only run while the view is alive.
 */
package com.velmetro.vpn.ui.my.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.databinding.FragmentMyBinding
import com.velmetro.vpn.ui.login.view.LoginActivity
import com.velmetro.vpn.ui.my.viewmodel.MyViewModel
import com.velmetro.vpn.ui.set.view.SettingActivity
import com.velmetro.vpn.ui.web.WebViewActivity

class MyFragment : Fragment() {
    private var _binding: FragmentMyBinding? = null
    /**
     * Throws if read before inflate or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    lateinit var mVm: MyViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Scoped to this fragment, so the same instance survives configuration changes.
        mVm = ViewModelProvider(this)[MyViewModel::class.java]
        // attachToParent is false because the fragment attaches the returned root itself.
        _binding = FragmentMyBinding.inflate(inflater, container, false)

        with(binding) {

            btnLogin.setOnClickListener {
                startActivity(Intent(context, LoginActivity::class.java))
            }
            gpSet.setOnClickListener {
                startActivity(Intent(context, SettingActivity::class.java))
            }
            gpLine.setOnClickListener {
                // If configInfo has not loaded yet, the URL extra is null.
                startActivity(
                    Intent(context, WebViewActivity::class.java).putExtra(
                        WebViewActivity.INFO_URL,
                        appViewModel.configInfo.value?.online_service
                    )
                        .putExtra(WebViewActivity.INFO_TITLE, getString(R.string.kefu))
                )
            }
        }

        // Tied to viewLifecycleOwner, so the callback stops once the view is destroyed and never
        // reaches a cleared binding.
        appViewModel.userInfo.observe(viewLifecycleOwner) {
            changeStatus()
        }
        appViewModel.configInfo.observe(viewLifecycleOwner) {

        }
        // Sets the initial state right away, since the observer only fires once the view is
        // started and userInfo holds a value.
        changeStatus()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden views keep their layout space and nothing shifts
     * between states.
     */
    fun changeStatus() {

        if (appViewModel.isUserInfoNull()) {
            binding.btnLogin.visibility = View.VISIBLE
            binding.txtUserName.visibility = View.INVISIBLE
            binding.imgVip.visibility = View.INVISIBLE
        } else {
            binding.btnLogin.visibility = View.INVISIBLE
            binding.txtUserName.visibility = View.VISIBLE
            binding.imgVip.visibility = if (appViewModel.isVip()) View.VISIBLE else View.INVISIBLE
            // Assumes that isUserInfoNull returning false means userInfo.value is non-null; if
            // not, the !! throws.
            binding.txtUserName.text = appViewModel.userInfo.value!!.name
        }

    }


}
