/*
 * Base class for handlers that send mail over HTTP. Subclasses get a Retrofit service from
 * buildCall and pass this object as the call's callback. Successful bodies then arrive in
 * onSuccessfulResponse, and failures trigger error on the listener. Headers that subclasses add
 * are attached to every request.
 */
package br.com.calnolio.jaiminho.adapter

import kotlin.reflect.KClass

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRestHandler<T : Any>(baseUrl: String)
    : BaseHandler(), Callback<T> {

    /**
     * Created on first access. The interceptor reads headers on each request, so headers added
     * later still take effect.
     */
    private val retrofit: Retrofit by lazy {
        buildRetrofit(baseUrl)
    }

    protected val headers: MutableList<Pair<String, String>> = mutableListOf()

    private fun buildRetrofit(baseUrl: String): Retrofit {
        val clientBuilder = OkHttpClient().newBuilder()
        // Adds every configured header to each outgoing request
        clientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request().newBuilder()
                headers.forEach { (key, value) ->
                    request.addHeader(key, value)
                }
                return chain.proceed(request.build())
            }
        })

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    fun <T : Any> buildCall(kClass: KClass<T>): T = retrofit.create(kClass.java)

    override fun onFailure(call: Call<T>?, t: Throwable?) {
        listener?.error()
    }

    override fun onResponse(call: Call<T>?, response: retrofit2.Response<T>?) {
        // A null response and a non-2xx response both go to error. Only a successful response
        // reaches onSuccessfulResponse, and its body may still be null.
        if (response?.isSuccessful == true) {
            onSuccessfulResponse(response.body())
        } else {
            listener?.error()
        }
    }

    abstract fun onSuccessfulResponse(body: T?)
}
