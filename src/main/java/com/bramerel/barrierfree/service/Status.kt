/*
 * Pairs a numeric code with a message, zero and empty by default, and prints them as
 * Status(code=..., message=...).
 */
package com.bramerel.barrierfree.service

data class Status(
    val code: Int = 0,
    val message: String = "",
) {
    override fun toString(): String {
        return StringBuilder()
            .append("Status(code=")
            .append(code)
            .append(", message=")
            .append(message)
            .append(")")
            .toString()
    }
}
