/*
 * Pairs an optional banner message and arrival status with a required bookID.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

data class ArrivedBanner(val BannerMsg: String?, val ArrivedStatus: String?, val bookID: String)
