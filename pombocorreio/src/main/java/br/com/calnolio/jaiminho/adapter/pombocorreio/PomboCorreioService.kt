/*
 * Retrofit endpoint that POSTs a Mail as the request body to emails, yielding a MailResponse.
 */
package br.com.calnolio.jaiminho.adapter.pombocorreio

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PomboCorreioService {

  @POST("emails")
  fun sendMail(@Body mail: Mail): Call<MailResponse>

}
