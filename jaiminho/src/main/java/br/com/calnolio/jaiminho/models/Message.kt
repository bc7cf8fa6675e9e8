/*
 * Every field has a default, so Message() gives empty texts, a null sendAt and COMMERCIAL
 * structure.
 */
package br.com.calnolio.jaiminho.models

class Message(
    val subject: String = "",
    val body: String = "",
    val replyTo: String = "",
    val sendAt: String? = null,
    val sendStructure: Structure = Structure.COMMERCIAL,
)
