/*
 * Simple XML root for ItemsListRSS that reads the items element into MtrTrafficNewsAlertItem
 * entries, ignoring unmapped elements.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTrafficNewsAlertApi

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "ItemsListRSS", strict = false)
class MtrTrafficNewsAlertRoot {
    @field:ElementList(name = "items", required = false)
    lateinit var items: List<MtrTrafficNewsAlertItem>
}
