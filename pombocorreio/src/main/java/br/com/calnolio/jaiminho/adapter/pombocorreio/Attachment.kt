/*
 * Gson-mapped mail attachment, where only the first field is required.
 */
package br.com.calnolio.jaiminho.adapter.pombocorreio

import com.google.gson.annotations.SerializedName

/**
 * The address property is read and written under the JSON key "type", not "address".
 */
data class Attachment(
    @SerializedName("type") val address: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("data") val data: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("expires") val expires: String? = null,
    @SerializedName("protocol") val protocol: String? = null
)
