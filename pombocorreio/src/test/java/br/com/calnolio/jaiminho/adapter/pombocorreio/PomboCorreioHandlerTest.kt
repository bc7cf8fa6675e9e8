/*
 * Drives PomboMail with a PomboCorreioHandler against a local MockWebServer, then checks both the
 * HTTP request it posts and which listener callback fires. The send helper builds one mail with
 * two to, one cc and one bcc contact. It then waits up to ten seconds on a queue for the first
 * callback, returning null if none comes.
 */
package br.com.calnolio.jaiminho.adapter.pombocorreio

import br.com.calnolio.jaiminho.PomboMail
import br.com.calnolio.jaiminho.models.Contact
import com.google.gson.JsonParser
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PomboCorreioHandlerTest {

  private val server = MockWebServer()

  @AfterEach
  fun stopServer() = server.shutdown()

  /** Sends a mail through PomboMail and waits for the callback that runs first. */
  private fun send(baseUrl: String): String? {
    // Capacity two leaves room for both callbacks should both fire; poll returns only the first.
    val callbacks = ArrayBlockingQueue<String>(2)
    val mail = PomboMail(PomboCorreioHandler("key-1", "ACME", "CC-7", baseUrl),
        Contact("me@x.org", "Me"), listOf(Contact("a@x.org"), Contact("b@x.org")))
    mail.subject = "Hi"
    mail.body = "Hello"
    mail.cc = listOf(Contact("c@x.org"))
    mail.bcc = listOf(Contact("d@x.org"))
    mail.listener {
      it.success { callbacks.add("success") }
      it.error { callbacks.add("error") }
    }
    mail.send()
    return callbacks.poll(10, TimeUnit.SECONDS)
  }

  @Test
  fun `send posts one message with every recipient and reports success`() {
    server.enqueue(MockResponse().setBody("""{"trackId":"t-1","success":true,"message":"ok"}"""))

    // The base URL ends in /v1/ and the request below arrives at /v1/emails, so the handler
    // resolves emails against that base.
    assertEquals("success", send(server.url("/v1/").toString()))

    val request = server.takeRequest()
    assertEquals("POST /v1/emails", "${request.method} ${request.path}")
    // The API key travels in the Authorization header under the Shared scheme.
    assertEquals("Shared key-1", request.getHeader("Authorization"))
    // A contact without a name serializes with just address and subscriberKey, and the key is the
    // address itself; only from carries a name.
    fun contact(address: String) = """{"address":"$address","subscriberKey":"$address"}"""
    val expected = """{"company":"ACME","costCenter":"CC-7","messages":[{
      "from":{"address":"me@x.org","name":"Me","subscriberKey":"me@x.org"},
      "to":[${contact("a@x.org")},${contact("b@x.org")}],"cc":[${contact("c@x.org")}],"bcc":[${contact("d@x.org")}],
      "subject":"Hi","body":"Hello","sendStructure":1}]}"""
    // Comparing parsed trees ignores key order and the whitespace in the expected text.
    assertEquals(JsonParser.parseString(expected), JsonParser.parseString(request.body.readUtf8()))
  }

  @Test
  fun `a non-2xx answer and an absent server end in error`() {
    // A 500 with an empty body must be reported as error.
    server.enqueue(MockResponse().setResponseCode(500))
    assertEquals("error", send(server.url("/v1/").toString()))

    // The URL is kept before shutdown, so the second send hits a port with nothing listening, and
    // that connection failure must also reach error.
    val absent = server.url("/v1/").toString()
    server.shutdown()
    assertEquals("error", send(absent))
  }
}
