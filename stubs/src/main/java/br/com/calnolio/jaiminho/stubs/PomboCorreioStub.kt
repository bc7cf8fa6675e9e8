// A stand-in for the Pombo Correio API, not the service itself: it takes in the mail that
// PomboCorreioHandler posts to /v1/emails, checks it and prints it, and sends no real e-mail.
package br.com.calnolio.jaiminho.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID

/** Arguments: the port (default 8080) and the API key that it accepts (default "secret"). */
fun main(args: Array<String>) {
  val port = args.getOrNull(0)?.toInt() ?: 8080
  val apiKey = args.getOrNull(1) ?: "secret"
  val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
  server.createContext("/v1/emails") { exchange ->
    try {
      takeMail(exchange, apiKey)
    } finally {
      exchange.close()
    }
  }
  server.start()
  println("Pombo Correio stand-in listening on http://127.0.0.1:$port/v1/")
}

private fun takeMail(exchange: HttpExchange, apiKey: String) {
  if (exchange.requestMethod != "POST" || exchange.requestURI.path != "/v1/emails") {
    return reply(exchange, 404, "no such resource")
  }
  if (exchange.requestHeaders.getFirst("Authorization") != "Shared $apiKey") {
    return reply(exchange, 401, "missing or wrong API key")
  }
  val messages = try {
    JsonParser.parseString(exchange.requestBody.reader().readText())
        .asJsonObject.getAsJsonArray("messages")?.map { it.asJsonObject }
  } catch (e: RuntimeException) {
    return reply(exchange, 400, "the body is not a mail: ${e.message}")
  }
  if (messages.isNullOrEmpty()) return reply(exchange, 400, "the mail has no messages")
  if (messages.any { address(it["from"]) == null }) return reply(exchange, 400, "a message has no from address")
  if (messages.any { addresses(it, "to").isEmpty() }) return reply(exchange, 400, "a message has no to recipient")

  messages.forEach {
    println("from ${address(it["from"])} to ${addresses(it, "to")} cc ${addresses(it, "cc")}" +
        " bcc ${addresses(it, "bcc")} subject ${it["subject"]} body ${it["body"]}")
  }
  val recipients = messages.sumOf { m -> listOf("to", "cc", "bcc").sumOf { addresses(m, it).size } }
  reply(exchange, 200, "accepted ${messages.size} message(s) for $recipients recipient(s)",
      UUID.randomUUID().toString())
}

private fun address(contact: JsonElement?): String? =
    (contact as? JsonObject)?.get("address")?.takeIf { it.isJsonPrimitive }?.asString?.ifBlank { null }

private fun addresses(message: JsonObject, key: String): List<String> =
    (message[key] as? JsonArray)?.mapNotNull { address(it) }.orEmpty()

private fun reply(exchange: HttpExchange, status: Int, message: String, trackId: String? = null) {
  val body = JsonObject().apply {
    addProperty("trackId", trackId)
    addProperty("success", status == 200)
    addProperty("message", message)
  }.toString().toByteArray()
  exchange.responseHeaders.add("Content-Type", "application/json")
  exchange.sendResponseHeaders(status, body.size.toLong())
  exchange.responseBody.write(body)
}
