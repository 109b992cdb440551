package snc.config2

import com.minonia.android.network.annotations.NetworkRuntimeQualifier
import com.minonia.mobilecomponents.android.snc.model.Signatures
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit API of the SNC configuration server: configuration files, their signatures and the
 * public keys the signatures are checked with.
 */
interface SncConfigApi {

    @GET
    @NetworkRuntimeQualifier
    fun getFile(
        @Url url: String,
        @HeaderMap requestHeaders: Map<String, String>,
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards Any>
    ): Call<ResponseBody>

    @GET
    @NetworkRuntimeQualifier
    fun getSignatures(@Url url: String): Call<Signatures>

    @GET
    @NetworkRuntimeQualifier
    fun getPublicKey(@Url url: String): Call<ResponseBody>
}
