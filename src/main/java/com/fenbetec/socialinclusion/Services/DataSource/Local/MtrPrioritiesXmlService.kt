/*
 * Parses an XML priorities document into MtrXmlPrioritiesRoot with Simple XML's Persister and
 * keeps the result in a companion field, so every instance sees the same parsed data.
 * updateDataByXmlString must run before any getter. The getters force-unwrap the root and throw
 * NullPointerException while it is still null.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities.MtrXmlPrioritiesResourceDisableDirectory
import com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities.MtrXmlPrioritiesResourceExitDirectory
import com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities.MtrXmlPrioritiesRoot

import org.simpleframework.xml.core.Persister

class MtrPrioritiesXmlService {

    fun updateDataByXmlString(xmlString: String) {
        val serializer = Persister()
        // Each call replaces the whole root. A parse error propagates to the caller before the
        // assignment, so the previous root stays in place.
        mtrXmlPrioritiesRoot = serializer.read(MtrXmlPrioritiesRoot::class.java, xmlString)
    }

    fun getExitDirectory(): MtrXmlPrioritiesResourceExitDirectory {
        return mtrXmlPrioritiesRoot!!.resource.exitDirectory
    }

    fun getDisableDirectory(): MtrXmlPrioritiesResourceDisableDirectory {
        return mtrXmlPrioritiesRoot!!.resource.disableDirectory
    }

    fun getMtrPrioritiesRoot(): MtrXmlPrioritiesRoot {
        return mtrXmlPrioritiesRoot!!
    }

    companion object {
        @Volatile private var instance: MtrPrioritiesXmlService? = null
        var mtrXmlPrioritiesRoot: MtrXmlPrioritiesRoot? = null

        fun getInstance(): MtrPrioritiesXmlService {
            return instance ?: synchronized(this) {
                val instance =
                    MtrPrioritiesXmlService()
                this.instance = instance
                instance
            }
        }
    }
}
