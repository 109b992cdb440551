/*
 * Holds a token response read by Gson, each field filled from the JSON key named in its
 * SerializedName. Setters are private and the class never assigns a field itself, so values arrive
 * by deserialization. Equality, hash and text form all cover the same nine fields, so two tokens
 * differ if any single field differs.
 */
package auth.atp.token

import com.google.gson.annotations.SerializedName

class AtpAccessToken {

  @SerializedName("lcid")
  var lcid: String? = null
    private set

  @SerializedName("scope")
  private var scope: String? = null

  /**
   * The key contains a dot, and Gson matches it as one literal name rather than as a nested path.
   */
  @SerializedName("location.uri")
  var locationUri: String? = null
    private set

  @SerializedName("accountType")
  private var accountType: String? = null

  @SerializedName("tenant_id")
  private var tenantId: String? = null

  /**
   * Kept as the raw string from the JSON; no number parsing happens here.
   */
  @SerializedName("expires_in")
  var expiresIn: String? = null
    private set

  @SerializedName("token_type")
  private var tokenType: String? = null

  @SerializedName("refresh_token")
  var refreshToken: String? = null
    private set

  @SerializedName("access_token")
  var accessToken: String? = null
    private set


  /**
   * Compares all nine fields, with null equal to null; a field added here must also be added to
   * hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AtpAccessToken) return false

    if (lcid != other.lcid) return false
    if (scope != other.scope) return false
    if (locationUri != other.locationUri) return false
    if (accountType != other.accountType) return false
    if (tenantId != other.tenantId) return false
    if (expiresIn != other.expiresIn) return false
    if (tokenType != other.tokenType) return false
    if (refreshToken != other.refreshToken) return false
    return accessToken == other.accessToken
  }


  /**
   * Folds the fields in the same order as equals, with 31 as the multiplier and 0 for null, so a
   * token with every field null hashes to 0.
   */
  override fun hashCode(): Int {
    var result = lcid?.hashCode() ?: 0
    result = 31 * result + (scope?.hashCode() ?: 0)
    result = 31 * result + (locationUri?.hashCode() ?: 0)
    result = 31 * result + (accountType?.hashCode() ?: 0)
    result = 31 * result + (tenantId?.hashCode() ?: 0)
    result = 31 * result + (expiresIn?.hashCode() ?: 0)
    result = 31 * result + (tokenType?.hashCode() ?: 0)
    result = 31 * result + (refreshToken?.hashCode() ?: 0)
    result = 31 * result + (accessToken?.hashCode() ?: 0)
    return result
  }


  /**
   * The labels use JSON key names from tenant_id onward but property names before it.
   */
  override fun toString(): String {
    return "AtpAccessToken(lcid=$lcid, scope=$scope, locationUri=$locationUri, accountType=$accountType, tenant_id=$tenantId, expires_in=$expiresIn, token_type=$tokenType, refresh_token=$refreshToken, access_token=$accessToken)"
  }
}
