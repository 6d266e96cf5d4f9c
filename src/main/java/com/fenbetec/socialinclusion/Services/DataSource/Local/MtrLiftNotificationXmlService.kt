/*
 * Parses an XML fragment into a MtrXmlLiftNotificationRoot with the Simple XML Persister and keeps
 * the result in a companion field shared by all callers. getMtrLiftNotificationRoot returns null
 * until a parse succeeds.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification.MtrXmlLiftNotificationRoot
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister

class MtrLiftNotificationXmlService {
    companion object {
        @Volatile
        private var INSTANCE : MtrLiftNotificationXmlService? = null
        var mtrXmlLiftNotificationRoot : MtrXmlLiftNotificationRoot? = null

        fun getInstance(): MtrLiftNotificationXmlService {
            if (INSTANCE == null) {
                synchronized(this) {
                    INSTANCE = MtrLiftNotificationXmlService()
                }
            }

            return INSTANCE!!
        }
    }

    fun getMtrLiftNotificationRoot(): MtrXmlLiftNotificationRoot? {
        return mtrXmlLiftNotificationRoot
    }

    fun updateDataByXmlString(xmlString: String) {
        val serializer: Serializer = Persister()
        try {
            // Wrapping in a data element turns several top-level elements into one document, e.g.
            // "<a/><b/>" becomes "<data><a/><b/></data>".
            mtrXmlLiftNotificationRoot = serializer.read(MtrXmlLiftNotificationRoot::class.java, "<data>$xmlString</data>")
        } catch (e : Exception) {
            // On failure the previous result stays in place.
            e.printStackTrace()
        }
    }
}
