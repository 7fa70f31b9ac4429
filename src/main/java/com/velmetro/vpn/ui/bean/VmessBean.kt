/*
 * Holds one server node's fields as plain strings and two ints; as a data class it gets value
 * equality, copy and destructuring, and has no logic of its own.
 */
package com.velmetro.vpn.ui.bean

data class VmessBean(

    /**
     * 服务器地址
     */
    val add: String,

    val aid: Int,

    val host: String,

    val id: String,

    /**
     * 传输协议
     */
    val net: String,

    val path: String,

    /**
     * 端口
     */
    val port: Int,

    /**
     * 节点名称
     */
    val ps: String,

    /**
     * 传输层安全性
     * tls:传输层安全
     */
    val tls: String,

    val type: String,

    /**
     * 版本号
     */
    val v: String,
)
