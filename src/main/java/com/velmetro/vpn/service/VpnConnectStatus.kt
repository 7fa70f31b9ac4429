/*
 * Names the three states a VPN connection can be in.
 */
package com.velmetro.vpn.service

enum class VpnConnectStatus{
    CONNECTION,
    CONNECTED,
    DISCONNECT
}
