/*
 * Gives screens one object through which the user-facing network calls pass. Each suspend method
 * hands its arguments unchanged to the ApiService created for this repository and returns the raw
 * Retrofit Response. Callers must check isSuccessful and read the body or the error themselves.
 * The only state kept here is that service instance.
 */
package com.selvavio.app.data.repository

import android.content.Context
import com.selvavio.app.core.network.ApiClient
import com.selvavio.app.core.network.ApiService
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

class UserRepository(context: Context) {

    /**
     * Created when the repository is constructed; the Context is used only for this and is not
     * kept as a field.
     */
    private val api: ApiService = ApiClient.create(context)

    suspend fun login(userid: String, password: String): Response<LoginResponse> =
        api.login(userid, password)

    suspend fun dashboard(): Response<DashboardResponse> =
        api.dashboard()

    suspend fun levels(): Response<LevelResponse> =
        api.levels()

    suspend fun investments(): Response<InvestmentResponse> =
        api.investments()

    suspend fun monthlySchedule(): Response<MonthlyScheduleResponse> =
        api.monthlySchedule()

    suspend fun directLevel(): Response<DirectLevelResponse> =
        api.directLevel()

    suspend fun teamLevel(): Response<TeamLevelResponse> =
        api.teamLevel()

    /**
     * level goes to the service as given; no range check is done in this method.
     */
    suspend fun levelUsers(level: Int): Response<LevelUsersResponse> =
        api.levelUsers(level)

    suspend fun transactions(): Response<TransactionResponse> =
        api.transactions()

    /**
     * Same pass-through as the expression-bodied methods above, written with a block body.
     */
    suspend fun profile(): Response<ProfileResponse>
    {
        return api.profile()
    }

    suspend fun updateProfile(
        name: String,
        email: String,
        mobile: String
    ): Response<ProfileResponse> {
        return api.updateProfile(name, email, mobile)
    }

    /**
     * All five bank fields are sent in one call, so a caller changing one must still supply the
     * others.
     */
    suspend fun updateBank(
        bankName: String,
        bankAc: String,
        bankIfsc: String,
        holderName: String,
        upi: String
    ): Response<ProfileResponse> {
        return api.updateBank(bankName, bankAc, bankIfsc, holderName, upi)
    }

    /**
     * All three values are sent as given; newPassword is not compared with confirmPassword here.
     */
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Response<ProfileResponse> {
        return api.changePassword(oldPassword, newPassword, confirmPassword)
    }
}
