package br.com.calnolio.jaiminho.example

import br.com.calnolio.jaiminho.PomboMail
import br.com.calnolio.jaiminho.adapter.pombocorreio.PomboCorreioHandler
import br.com.calnolio.jaiminho.models.Contact
import kotlin.system.exitProcess

/**
 * Sends one mail. Arguments: baseUrl apiKey company costCenter from subject body, then the to
 * addresses; an address written as cc:ADDRESS goes to cc.
 */
fun main(args: Array<String>) {
  if (args.size < 7) {
    System.err.println("usage: baseUrl apiKey company costCenter from subject body to... [cc:address...]")
    exitProcess(2)
  }
  val (baseUrl, apiKey, company, costCenter, from) = args
  val (cc, to) = args.drop(7).partition { it.startsWith("cc:") }

  val mail = PomboMail(PomboCorreioHandler(apiKey, company, costCenter, baseUrl), Contact(from), to.map { Contact(it) })
  mail.subject = args[5]
  mail.body = args[6]
  mail.cc = cc.map { Contact(it.removePrefix("cc:")) }
  mail.listener {
    it.success { println("sent"); exitProcess(0) }
    it.error { println("error"); exitProcess(1) }
  }
  mail.send()
}
