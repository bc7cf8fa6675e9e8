/*
 * Immutable attachment record: only the address is required, the rest default to null.
 */
package br.com.calnolio.jaiminho.models

class Attachment(
    val address: String,
    val name: String? = null,
    val url: String? = null,
    val expires: String? = null,
    val protocol: String? = null,
)
