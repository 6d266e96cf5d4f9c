/*
 * Declares the nullable error fields every subclassed response model must override.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

abstract class MtrTtpBaseResponseModel {
    abstract val errorCode: String?
    abstract val errorMsg: String?
}
