/*
 * Top-level Gson body that groups a list of Messages under a company and costCenter, with every
 * field required.
 */
package br.com.calnolio.jaiminho.adapter.pombocorreio

import com.google.gson.annotations.SerializedName

data class Mail(
    @SerializedName("company") val company: String,
    @SerializedName("costCenter") val costCenter: String,
    @SerializedName("messages") val messages: List<Message>
)
