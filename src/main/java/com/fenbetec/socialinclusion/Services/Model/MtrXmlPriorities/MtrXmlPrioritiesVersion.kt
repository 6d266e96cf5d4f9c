/*
 * Groups the minimum and current version elements, and each one is read from its own attributes.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "version", strict = false)
class MtrXmlPrioritiesVersion {

    /**
     * If min_version is missing, this field stays unset, and reading it throws.
     */
    @field:Element(name = "min_version", required = false)
    lateinit var minVersion: MtrXmlPrioritiesVersionMin

    @field:Element(name = "current_version", required = false)
    lateinit var currentVersion: MtrXmlPrioritiesVersionCurrent
}
