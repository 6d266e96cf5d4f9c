/*
 * Groups the string codes that admin console responses are compared against: small numeric codes,
 * HTTP-style status codes, a 600 series, and success and exception markers.
 */
package com.fenbetec.socialinclusion.Services.Repository

object AdminConsoleErrorCode {
    const val ERROR_2: String = "2"
    const val ERROR_3: String = "3"
    const val ERROR_4: String = "4"
    const val ERROR_5: String = "5"
    const val ERROR_6: String = "6"

    const val ERROR_400: String = "400"
    const val ERROR_401: String = "401"
    const val ERROR_403: String = "403"
    const val ERROR_404: String = "404"
    const val ERROR_413: String = "413"
    const val ERROR_500: String = "500"

    const val ERROR_600: String = "600"
    const val ERROR_601: String = "601"
    const val ERROR_602: String = "602"
    const val ERROR_603: String = "603"
    const val ERROR_604: String = "604"

    /**
     * Success is "0" and "-1" marks an exception, both kept as strings like the rest.
     */
    const val SUCCESS: String = "0"
    const val EXCEPTION: String = "-1"
}
