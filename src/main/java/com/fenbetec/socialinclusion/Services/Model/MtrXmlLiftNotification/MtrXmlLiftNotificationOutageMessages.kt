package com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "outagemessages", strict = false)
class MtrXmlLiftNotificationOutageMessages {
    @field:Attribute(name = "lastupdate", required = false)
    var lastUpdate: String? = null

    /**
     * Inline: outagemessage elements sit directly inside this element, with no wrapping list
     * element. A feed with no outages has none, and the list stays null.
     */
    @field:ElementList(inline = true, required = false)
    var items: List<OutageMessage>? = null
}
