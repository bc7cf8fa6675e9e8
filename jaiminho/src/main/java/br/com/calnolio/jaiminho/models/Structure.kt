/*
 * The two send structures a Message can take; Message defaults to COMMERCIAL.
 */
package br.com.calnolio.jaiminho.models

enum class Structure {
    COMMERCIAL,
    TRANSACTIONAL
}
