package provider.gateway.model

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Root

/**
 * A single ATP error with its code and message.
 */
@Root(name = "errors")
data class Error(
    @SerializedName("code") var code: String? = null,
    @SerializedName("message") var message: String? = null,
)
