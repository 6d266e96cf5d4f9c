package com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * A downloadable resource of the priorities XML, e.g. <mtr_exitstrategy_v12 url="..."/>. url is
 * the zip to fetch; absent or blank means use the last downloaded or bundled database. Other
 * attributes are skipped (strict = false, inherited by the subclasses).
 */
@Root(strict = false)
open class MtrXmlPrioritiesResourceDirectory {
    @field:Attribute(name = "url", required = false)
    var url: String? = null
}
