/*
 * Sends an email through a courier REST API. send() turns the inherited sender, recipients,
 * subject and body into a single Message. It wraps that Message with the company and cost center
 * in a Mail. It then enqueues the POST asynchronously with this handler as the Retrofit callback,
 * and a successful reply is printed and reported to the listener.
 */
package br.com.calnolio.jaiminho.adapter.pombocorreio

import br.com.calnolio.jaiminho.adapter.BaseRestHandler
import br.com.calnolio.jaiminho.models.Structure

class PomboCorreioHandler(apiKey: String, private var company: String, private var costCenter: String,
  baseUrl: String = "https://courier-api.example/v1/") :
  BaseRestHandler<MailResponse>(baseUrl) {

  /**
   * Created lazily on the first send() call, after init has run.
   */
  private val pomboService: PomboCorreioService by lazy { buildCall(PomboCorreioService::class) }

  /**
   * Fixed as COMMERCIAL and immutable, so every message built below gets sendStructure 1.
   */
  val sendStructure = Structure.COMMERCIAL


  init {
    headers.add("Authorization" to "Shared $apiKey")
  }

  override fun onSuccessfulResponse(body: MailResponse?) {
    println("message: ${body?.message} | trackID: ${body?.trackId}")
    listener?.success()
  }

  override fun send() {
    val mail = Mail(company, costCenter, buildMessage())

    pomboService.sendMail(mail).enqueue(this)
  }

  private fun buildMessage(): List<Message> {

    // Each address is passed twice, in the first and third Contact slots.
    val pomboTo = to.map { Contact(it.address, it.name, it.address) }
    val pomboCc = cc.map { Contact(it.address, it.name, it.address) }
    val pomboBcc = bcc.map { Contact(it.address, it.name, it.address) }
    val pomboFrom = Contact(from.address, from.name, from.address)

    // replyTo and sendAt keep their default values
    val message = Message(
        pomboFrom,
        pomboTo,
        subject,
        body,
        pomboCc,
        bcc = pomboBcc,
        sendStructure = if (sendStructure == Structure.COMMERCIAL) 1 else 2)

    // Each Mail always carries exactly one message.
    return listOf(message)
  }
}
