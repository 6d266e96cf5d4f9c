package com.fenbetec.socialinclusion.View.Ui.Fragment

// 選擇車站種類：起點、終點或住所站
enum class SelectStationType {
    /**
     * What a station search is picking for. None means the search was opened for no particular
     * slot, and station-search analytics are then skipped.
     */
    Origin,
    Destination,
    Home,
    None,
}
