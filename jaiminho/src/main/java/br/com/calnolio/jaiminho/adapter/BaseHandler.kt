/*
 * Gives every message field a blank default, so concrete handlers only need to implement send.
 */
package br.com.calnolio.jaiminho.adapter

import br.com.calnolio.jaiminho.models.Contact

abstract class BaseHandler : MailerHandler {

    override var from: Contact = Contact("", "")
    override var to: List<Contact> = listOf()
    override var subject: String = ""
    override var cc: List<Contact> = listOf()
    override var bcc: List<Contact> = listOf()
    override var body: String = ""
    override var listener: MailerHandler.MailerListener? = null

    /**
     * Only forwards to the interface default, which builds a KMailerListener from the lambda.
     */
    override fun listener(listener: (MailerHandler.KMailerListener) -> Unit) {
        super.listener(listener)
    }
}
