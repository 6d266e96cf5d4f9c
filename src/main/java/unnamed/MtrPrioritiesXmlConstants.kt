package unnamed

/**
 * The downloaded file name and the bundled asset path share MtrAppPriorities.xml, so change both
 * together.
 */
object MtrPrioritiesXmlConstants {

    // 5s
    const val MTR_PRIORITIES_XML_DOWNLOAD_MAX_MILLISECOND = (5 * 1000).toLong()

    // XML file name
    const val MTR_PRIORITIES_XML_FILE_NAME = "MtrAppPriorities.xml"

    // Shared Preference Key - last update datetime
    const val SHARED_PREFERENCES_KEY_MTR_PRIORITIES_XML_LAST_UPDATE_DATETIME = "MTR_XML_LAST_UPDATE_DATETIME"

    // XML File Path
    const val MTR_PRIORITIES_XML_ASSETS_PATH = "xml/MtrAppPriorities.xml"

}
