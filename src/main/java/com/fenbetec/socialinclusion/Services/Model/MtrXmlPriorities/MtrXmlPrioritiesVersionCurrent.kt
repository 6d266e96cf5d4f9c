/*
 * Holds the num and store-link attributes of the current_version element as strings, each of them
 * null when it is absent.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "current_version", strict = false)
class MtrXmlPrioritiesVersionCurrent {
    /**
     * num is kept as raw text and is not parsed as a number.
     */
    @field:Attribute(name = "num", required = false)
    var num: String? = null
    @field:Attribute(name = "googlePlayLink", required = false)
    var googlePlayLink: String? = null
    @field:Attribute(name = "appStoreLink", required = false)
    var appStoreLink: String? = null
}
