package com.bramerel.barrierfree.service

/**
 * Language of the module's texts and map labels. [language] is the tag the map uses to pick its
 * label keys; DEFAULT has none and leaves the map's labels as they are.
 */
enum class Language(val language: String) {
    DEFAULT(""),
    en("en"),
    zh_CN("zh-Hans"),
    zh_HK("zh-Hant"),
    ja("ja"),
    ko("ko"),
}
