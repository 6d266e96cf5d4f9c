/*
 * Declares a marker annotation that is kept only in source and is discarded at compile time.
 */
package com.bramerel.map.auth.anno

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class SdkTypeDef
