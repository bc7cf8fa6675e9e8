/*
 * Gson-mapped mail participant, used for a Message's sender and its to, cc and bcc lists.
 */
package br.com.calnolio.jaiminho.adapter.pombocorreio

import com.google.gson.annotations.SerializedName

/**
 * Only address is required.
 */
data class Contact(
    @SerializedName("address") val address: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subscriberKey") val subscriberKey: String? = null
)
