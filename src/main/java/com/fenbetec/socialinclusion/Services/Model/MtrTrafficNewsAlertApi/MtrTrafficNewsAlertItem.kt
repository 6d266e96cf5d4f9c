/*
 * Simple XML mapping of one item element; strict = false ignores unrecognised child elements, and
 * since every field is an optional lateinit, reading one whose element was absent throws
 * UninitializedPropertyAccessException.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTrafficNewsAlertApi

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "item", strict = false)
class MtrTrafficNewsAlertItem {
    @field:Element(name = "msg_tc", required = false)
    lateinit var msgTc: String

    @field:Element(name = "msg_en", required = false)
    lateinit var msgEn: String

    @field:Element(name = "type", required = false)
    lateinit var type: String

    @field:Element(name = "url_tc", required = false)
    lateinit var urlTc: String

    @field:Element(name = "url_en", required = false)
    lateinit var urlEn: String
}
