/*
 * Requires each subclass to provide a non-null string error code and error message.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

abstract class MtrAppBaseResponseModel {
    abstract val errorCode: String
    abstract val errorMsg: String
}
