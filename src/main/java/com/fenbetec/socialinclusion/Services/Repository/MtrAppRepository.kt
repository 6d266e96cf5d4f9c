package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrAppApiService
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppConfigApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppMarketBannerResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppTNewsBannerResponseModel
import retrofit2.Call

/**
 * Repository class for managing API operations related to MTR application data.
 *
 * This class serves as an abstraction layer, handling the retrieval of MTR-related data from the remote
 * API service via the MtrAppApiService interface. It provides methods to fetch banners,
 * configuration and content information.
 *
 * @property mtrAppApiService The API service instance used to communicate with the MTR application endpoints.
 */
class MtrAppRepository(private val mtrAppApiService: MtrAppApiService) {

    /**
     * Retrieves market banner information from the MTR API.
     *
     * This function returns a Retrofit [Call] object that, when executed, fetches the market banners
     * data wrapped in a [MtrAppMarketBannerResponseModel].
     *
     * @return A [Call] object that executes the API request to fetch market banner data.
     */
    fun getMarketBanners(): Call<MtrAppMarketBannerResponseModel> {
        // Each method returns an unexecuted Retrofit Call, so nothing is sent until the caller
        // runs execute() or enqueue(). A Call can run only once, so retrying needs clone() or a
        // fresh call to this method. HTTP errors show up on the Response, not as a null Call.
        return mtrAppApiService.getMarketBanners()
    }

    /**
     * Retrieves the TNews banners from the API.
     *
     * This function returns a [Call] object of type [MtrAppTNewsBannerResponseModel].
     *
     * @return [Call] object containing the TNews banner response.
     */
    fun getTNewsBanners(): Call<MtrAppTNewsBannerResponseModel> {
        return mtrAppApiService.getTNewsBanners()
    }

    /**
     * Retrieves the configuration API information from the MTR API service.
     *
     * It returns a [Call] object containing a response model of type [MtrAppConfigApiResponseModel].
     *
     * @return A [Call] object that encapsulates the config API response.
     */
    fun getConfigApi(): Call<MtrAppConfigApiResponseModel> {
        // Each invocation gets a new Call from the service. Callers that keep one for reuse must
        // clone it before running it again.
        return mtrAppApiService.getConfigApi()
    }

    /**
     * Retrieves the content API information from the MTR API service.
     *
     * @return A [Call] object that encapsulates the content API response.
     */
    fun getContentApi(): Call<MtrAppContentApiResponseModel> {
        return mtrAppApiService.getContentApi()
    }
}
