package com.fenbetec.socialinclusion.View.Ui.Adapter

// list item
data class BannerItem(
    val ID: String?,
    val type: String?,
    val title: String?,
    val url: String?,
    val bgColor: String?,
    val rank: String?,
    val textColor: String = "#000000"
)
