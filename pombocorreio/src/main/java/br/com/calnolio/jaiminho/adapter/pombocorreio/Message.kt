/*
 * Gson-mapped single email with a sender Contact, recipient Contacts, optional cc and bcc lists,
 * and text fields for replyTo and sendAt.
 */
package br.com.calnolio.jaiminho.adapter.pombocorreio

import com.google.gson.annotations.SerializedName

/**
 * When built in code, subject and body default to empty strings and sendStructure defaults to 1.
 */
data class Message(
    @SerializedName("from") val from: Contact,
    @SerializedName("to") val to: List<Contact>,
    @SerializedName("subject") val subject: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("cc") val cc: List<Contact>? = null,
    @SerializedName("replyTo") val replyTo: String? = null,
    @SerializedName("bcc") val bcc: List<Contact>? = null,
    @SerializedName("sendAt") val sendAt: String? = null,
    @SerializedName("sendStructure") val sendStructure: Int = 1
)
