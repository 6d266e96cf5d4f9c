/*
 * Distinguishes taking a picture with the camera from picking one from the photo album.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

enum class PicActionType {
    PicCamera,
    PicPhotoAlbum
}
