/*
 * Declares the message fields and the send operation shared by mail handlers, plus a listener for
 * success or error. Kotlin callers can set that listener's callbacks with lambdas.
 */
package br.com.calnolio.jaiminho.adapter

import br.com.calnolio.jaiminho.models.Contact

interface MailerHandler {
    var from: Contact
    var to: List<Contact>
    var cc: List<Contact>
    var bcc: List<Contact>
    var body: String
    var subject: String
    var listener: MailerListener?
    fun send()

    /**
     * Applies the block to a new KMailerListener. For example, listener { success { ... } } sets
     * only success, and error stays a no-op.
     */
    fun listener(listener: (KMailerListener) -> Unit) {
        this.listener = KMailerListener().apply(listener)
    }

    interface MailerListener {
        fun success()
        fun error()
    }

    class KMailerListener : MailerListener {
        private var success: (() -> Unit)? = null
        private var error: (() -> Unit)? = null

        override fun success() {
            success?.invoke()
        }

        override fun error() {
            error?.invoke()
        }

        public fun success(success: () -> Unit) {
            this.success = success
        }

        public fun error(error: () -> Unit) {
            this.error = error
        }
    }
}
