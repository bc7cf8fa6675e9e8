/*
 * Wraps a handler and forwards all MailerHandler calls to it, after setting the sender and
 * recipients on it.
 */
package br.com.calnolio.jaiminho

import br.com.calnolio.jaiminho.adapter.MailerHandler
import br.com.calnolio.jaiminho.models.Contact

class PomboMail(
        private val handler: MailerHandler,
        from: Contact,
        to: List<Contact>
) : MailerHandler by handler {

    init {
        handler.from = from
        handler.to = to
    }
}
