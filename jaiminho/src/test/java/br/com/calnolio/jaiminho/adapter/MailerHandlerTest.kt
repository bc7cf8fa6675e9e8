/*
 * Checks BaseHandler's listener builder: a second listener block replaces the first instead of
 * merging with it, so the success callback it never set does nothing when invoked.
 */
package br.com.calnolio.jaiminho.adapter

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MailerHandlerTest {

  @Test
  fun `unset callbacks do nothing and a new listener block replaces the previous listener`() {
    val handler = object : BaseHandler() { override fun send() {} }
    val calls = mutableListOf<String>()
    handler.listener { it.success { calls.add("first success") } }
    handler.listener { it.error { calls.add("second error") } }

    handler.listener?.success()
    handler.listener?.error()

    assertEquals(listOf("second error"), calls)
  }
}
