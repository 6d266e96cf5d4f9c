package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrPrioritiesXmlService
import com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities.MtrXmlPrioritiesResourceDisableDirectory
import com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities.MtrXmlPrioritiesResourceExitDirectory
import com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities.MtrXmlPrioritiesRoot

/**
 * Repository class for managing MTR priorities XML data through a service interface.
 *
 * This class acts as an abstraction layer between the data source and the application logic,
 * providing methods to fetch and update XML-based priority data related to exit and disabled directories.
 *
 * @property mtrPrioritiesXmlService The service responsible for interacting with the MTR priorities XML data source.
 */
class MtrPrioritiesXmlRepository(private val mtrPrioritiesXmlService: MtrPrioritiesXmlService){

    /**
     * Retrieves the root object of the MTR priorities XML data.
     *
     * @return The [MtrXmlPrioritiesRoot] object representing the root of the XML data.
     */
    fun getMtrPrioritiesRoot(): MtrXmlPrioritiesRoot {
        // The returned root's version and resource fields are lateinit and optional in the XML.
        // Reading one the XML omitted throws rather than returning null.
        return this.mtrPrioritiesXmlService.getMtrPrioritiesRoot()
    }

    /**
     * Retrieves the exit directory information from the MTR priorities XML data.
     *
     * @return The [MtrXmlPrioritiesResourceExitDirectory] object containing exit directory information.
     */
    fun getExitDirectory(): MtrXmlPrioritiesResourceExitDirectory {
        return this.mtrPrioritiesXmlService.getExitDirectory()
    }

    /**
     * Retrieves the disable directory information from the MTR priorities XML data.
     *
     * @return The [MtrXmlPrioritiesResourceDisableDirectory] object containing disable directory information.
     */
    fun getDisableDirectory(): MtrXmlPrioritiesResourceDisableDirectory {
        return this.mtrPrioritiesXmlService.getDisableDirectory()
    }

    /**
     * Updates the priorities data using the provided XML string.
     *
     * @param xmlString The XML content to update the exit directory data.
     */
    fun updateExitDirectory(xmlString: String) {
        // Both update functions forward to the same updateDataByXmlString, so the function name
        // selects no directory. Whatever the XML string contains is what the service receives.
        this.mtrPrioritiesXmlService.updateDataByXmlString(xmlString)
    }

    /**
     * Updates the priorities data using the provided XML string.
     *
     * @param xmlString The XML content to update the disable directory data.
     */
    fun updateDisableDirectory(xmlString: String) {
        // Behaves identically to updateExitDirectory. The XML passed in, not this function's name,
        // determines which data changes.
        this.mtrPrioritiesXmlService.updateDataByXmlString(xmlString)
    }
}
