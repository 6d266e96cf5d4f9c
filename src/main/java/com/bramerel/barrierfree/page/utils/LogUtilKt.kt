@file:JvmName("LogUtilKt")

package com.bramerel.barrierfree.page.utils

/**
 * 打印Log
 * @receiver 需打印的消息
 * @param tag 'tag'名
 * @param level 打印的等级
 */
fun String.log(tag: String = "LogUtil", level: Int) = LogUtil.log(tag, level, this)

/**
 * 打印Log
 * @receiver 需打印的消息
 * @param tag 'tag'名
 */
fun String.logV(tag: String = "LogUtil") = LogUtil.v(tag, this)

/**
 * 打印Log
 * @receiver 需打印的消息
 * @param tag 'tag'名
 */
fun String.logD(tag: String = "LogUtil") = LogUtil.d(tag, this)

/**
 * 打印Log
 * @receiver 需打印的消息
 * @param tag 'tag'名
 */
fun String.logI(tag: String = "LogUtil") = LogUtil.i(tag, this)

/**
 * 打印Log
 * @receiver 需打印的消息
 * @param tag 'tag'名
 */
fun String.logE(tag: String = "LogUtil") = LogUtil.e(tag, this)

/**
 * 打印Log
 * @receiver 需打印的消息
 * @param tag 'tag'名
 */
fun String.logA(tag: String = "LogUtil") = LogUtil.a(tag, this)

/**
 * 打印Log
 * @receiver 需打印的消息
 * @param tag 'tag'名
 */
fun String.logW(tag: String = "LogUtil") = LogUtil.w(tag, this)
