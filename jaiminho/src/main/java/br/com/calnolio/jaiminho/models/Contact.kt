/*
 * Immutable contact record: a required address and a name that may be null.
 */
package br.com.calnolio.jaiminho.models

class Contact(
    val address: String,
    val name: String? = null,
)
