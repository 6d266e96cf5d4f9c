/*
 * Keeps the repository name as one compile-time constant shared across code.
 */
package com.bramerel.barrierfree.page.data

object RepositoryNameConstants {
    const val REPOSITORY_NAME = "MainActivityRepository"
}
