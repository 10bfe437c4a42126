package com.selvavio.app.core.network

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService. The token saved at login goes out as "Authorization: Bearer <token>" on
 * every request; it is read from the app's SharedPreferences each time, so a new login takes effect
 * at once.
 */
object ApiClient {

    /**
     * The one server setting: the stub server on this machine unless changed (tests set their own
     * port). It must end with "/".
     */
    var baseUrl = "http://127.0.0.1:8080/api/"

    private const val PREFS = "auth"
    private const val KEY_TOKEN = "token"

    fun saveToken(context: Context, token: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply()
    }

    fun create(context: Context): ApiService {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = prefs.getString(KEY_TOKEN, null)
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
