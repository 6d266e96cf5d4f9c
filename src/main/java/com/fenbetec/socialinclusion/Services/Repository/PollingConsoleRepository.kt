/*
 * Wraps the admin-console polling endpoints so that callers receive Retrofit calls that have not
 * yet run. Each method that sends a payload first passes it through getAdminConsoleRequestBody,
 * which pairs the payload with a hash from HashUtil before PollingConsoleApiService turns it into
 * a call. The server-time call sends no body. Callers must enqueue or execute the returned Call
 * themselves, because nothing here starts a request.
 */
package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Remote.PollingConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseRequest
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Utils.HashUtil
import retrofit2.Call

class PollingConsoleRepository(private val pollingConsoleApiService: PollingConsoleApiService) {

  fun portableRampStatus(data: PortableRampStatusRequestData): Call<AdminConsoleBaseResponse<PortableRampStatusResponseData>> {
    return pollingConsoleApiService.portableRampStatus(getAdminConsoleRequestBody(data))
  }

  fun callForAssistanceStatus(data: CallForAssistanceStatusRequestData): Call<AdminConsoleBaseResponse<CallForAssistanceStatusResponseData>> {
    return pollingConsoleApiService.callForAssistanceStatus(getAdminConsoleRequestBody(data))
  }

  fun getChatMsg(data: CallForAssistanceChatMsgRequestData): Call<AdminConsoleBaseResponse<CallForAssistanceChatMsgResponseData>> {
    return pollingConsoleApiService.getChatMsg(getAdminConsoleRequestBody(data))
  }

  fun systemConfig(data: SystemConfigRequestData): Call<AdminConsoleBaseResponse<SystemConfigResponseData>> {
    return pollingConsoleApiService.systemConfig(getAdminConsoleRequestBody(data))
  }

  /**
   * Unlike the other methods, this one sends no request body, so no hash is computed.
   */
  fun getSystemServerTime(): Call<AdminConsoleBaseResponse<String>> {
    return pollingConsoleApiService.systemServerTime()
  }

  /**
   * Builds the envelope that every call with a body shares. The hash is computed from the same
   * data object that travels beside it, so changing that object after this point would leave the
   * hash stale. The Any bound keeps null payloads out.
   */
  private fun <T : Any> getAdminConsoleRequestBody(data: T): AdminConsoleBaseRequest<T> {
    return AdminConsoleBaseRequest(
      HashUtil.getHash(data),
      data
    )
  }
}
