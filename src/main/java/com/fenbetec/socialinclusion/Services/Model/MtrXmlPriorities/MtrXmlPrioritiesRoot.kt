/*
 * The top of the parsed mtrSocialInclusion document, linking the version data to the resources;
 * unknown elements are skipped because strict is false.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "mtrSocialInclusion", strict = false)
class MtrXmlPrioritiesRoot {
    @field:Element(name = "version", required = false)
    lateinit var version: MtrXmlPrioritiesVersion

    @field:Element(name = "resources_v12", required = false)
    lateinit var resource: MtrXmlPrioritiesResource
}
