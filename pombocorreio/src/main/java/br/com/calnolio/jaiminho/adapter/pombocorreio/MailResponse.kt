/*
 * Gson-mapped result with a trackId, a success flag and message text, all non-null.
 */
package br.com.calnolio.jaiminho.adapter.pombocorreio

import com.google.gson.annotations.SerializedName

data class MailResponse(
    @SerializedName("trackId") val trackId: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
