/*
 * Lists which trip point a station list selection fills.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

// 選擇港鐵站列表種類
enum class SelectHRStationType {
    Origin,
    Destination,
    Home,
    None,
}
