/*
 * Holds the num and store-link attributes of the min_version element as strings, each of them null
 * when it is absent.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "min_version", strict = false)
class MtrXmlPrioritiesVersionMin {
    /**
     * Uses the same attribute names as the current version class, so both classes parse the same
     * layout.
     */
    @field:Attribute(name = "num", required = false)
    var num: String? = null
    @field:Attribute(name = "googlePlayLink", required = false)
    var googlePlayLink: String? = null
    @field:Attribute(name = "appStoreLink", required = false)
    var appStoreLink: String? = null
}
