/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Every method is a suspend function
 * that returns the raw Response. An HTTP error status therefore does not throw, and callers check
 * isSuccessful and the body themselves; failures such as a lost connection still surface as
 * exceptions. Paths have no leading slash, so they resolve against ApiClient.baseUrl. No method
 * takes a token: the Authorization header is added by ApiClient's interceptor.
 */
package com.selvavio.app.core.network

import com.selvavio.app.data.models.DashboardResponse
import com.selvavio.app.data.models.DirectLevelResponse
import com.selvavio.app.data.models.InvestmentResponse
import com.selvavio.app.data.models.LevelResponse
import com.selvavio.app.data.models.LevelUsersResponse
import com.selvavio.app.data.models.LoginResponse
import com.selvavio.app.data.models.MonthlyScheduleResponse
import com.selvavio.app.data.models.ProfileResponse
import com.selvavio.app.data.models.TeamLevelResponse
import com.selvavio.app.data.models.TransactionResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Reads are GET; writes are form-encoded POSTs whose field names follow the models' snake_case.
 */
interface ApiService {

    /**
     * Sends userid and password as form fields. When no token is saved yet, the interceptor sends
     * this request without an Authorization header.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("userid") userid: String,
        @Field("password") password: String
    ): Response<LoginResponse>

    /**
     * The GET reads take no parameters, so which user's data comes back depends only on the
     * Authorization header the client adds.
     */
    @GET("dashboard")
    suspend fun dashboard(): Response<DashboardResponse>

    @GET("levels")
    suspend fun levels(): Response<LevelResponse>

    @GET("investments")
    suspend fun investments(): Response<InvestmentResponse>

    @GET("monthly-schedule")
    suspend fun monthlySchedule(): Response<MonthlyScheduleResponse>

    @GET("direct-level")
    suspend fun directLevel(): Response<DirectLevelResponse>

    @GET("team-level")
    suspend fun teamLevel(): Response<TeamLevelResponse>

    /**
     * The level argument becomes the query string, e.g. level = 3 requests level-users?level=3.
     */
    @GET("level-users")
    suspend fun levelUsers(@Query("level") level: Int): Response<LevelUsersResponse>

    @GET("transactions")
    suspend fun transactions(): Response<TransactionResponse>

    @GET("profile")
    suspend fun profile(): Response<ProfileResponse>

    /**
     * All three fields are always sent, including unchanged or empty ones, and the reply is parsed
     * as a ProfileResponse.
     */
    @FormUrlEncoded
    @POST("update-profile")
    suspend fun updateProfile(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("mobile") mobile: String
    ): Response<ProfileResponse>

    @FormUrlEncoded
    @POST("update-bank")
    suspend fun updateBank(
        @Field("bank_name") bankName: String,
        @Field("bank_ac") bankAc: String,
        @Field("bank_ifsc") bankIfsc: String,
        @Field("bank_holder_name") holderName: String,
        @Field("upi") upi: String
    ): Response<ProfileResponse>

    /**
     * All three values are sent exactly as given; nothing here compares new_password with
     * confirm_password.
     */
    @FormUrlEncoded
    @POST("change-password")
    suspend fun changePassword(
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String,
        @Field("confirm_password") confirmPassword: String
    ): Response<ProfileResponse>
}
