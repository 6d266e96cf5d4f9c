/*
 * Maps the resources_v12 element onto two typed child directories, one for exit strategy and one
 * for facilities.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "resources_v12", strict = false)
class MtrXmlPrioritiesResource {
    /**
     * Because required is false, a missing element leaves this lateinit field unset, and reading
     * it then throws.
     */
    @field:Element(name = "mtr_exitstrategy_v12", required = false)
    lateinit var exitDirectory: MtrXmlPrioritiesResourceExitDirectory

    @field:Element(name = "mtr_bffacilities_v12", required = false)
    lateinit var disableDirectory: MtrXmlPrioritiesResourceDisableDirectory
}
