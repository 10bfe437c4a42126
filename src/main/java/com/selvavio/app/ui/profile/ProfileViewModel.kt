/*
 * Keeps the profile screen's state in three StateFlows, the loaded profile, a loading flag and a
 * message, and fills them from UserRepository calls launched in viewModelScope. Each action sets
 * loading, calls the repository, writes the server's message or a fallback text into message, and
 * clears loading in a finally block. A call counts as successful only when the HTTP response
 * succeeded and its body's status is true. After a successful profile or bank update, the profile
 * is reloaded and awaited; a password change does not reload.
 */
package com.selvavio.app.ui.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavio.app.data.models.ProfileData
import com.selvavio.app.data.repository.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(context: Context) : ViewModel() {

    /**
     * Built from the context the view model was created with; every action goes through this one
     * instance.
     */
    private val repo = UserRepository(context)

    /**
     * Null until a load succeeds; a failed load leaves the last value in place.
     */
    private val _profile = MutableStateFlow<ProfileData?>(null)
    val profile: StateFlow<ProfileData?> = _profile

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * An empty string means no message. loadProfile sets it to its message argument ("" unless
     * given) when it starts.
     */
    private val _message = MutableStateFlow("")
    val message: StateFlow<String> = _message

    /**
     * Returns the launched Job so an update can join it. For example, HTTP 200 with body status
     * false keeps the old profile and shows the body's message, or the fallback text when the body
     * or its message is null.
     */
    fun loadProfile(message: String = ""): Job {
        return viewModelScope.launch {
            try {
                _loading.value = true
                _message.value = message

                val res = repo.profile()
                if (res.isSuccessful && res.body()?.status == true) {
                    // A successful body without data sets profile to null.
                    _profile.value = res.body()?.data
                } else {
                    _message.value = res.body()?.message ?: "Profile load nahi ho paya"
                }

            } catch (e: Exception) {
                _message.value = e.message ?: "Something went wrong"
            } finally {
                // Runs on success, failure and a caught exception alike, so loading is false once
                // this coroutine ends.
                _loading.value = false
            }
        }
    }

    fun updateProfile(name: String, email: String, mobile: String) {
        viewModelScope.launch {
            try {
                _loading.value = true

                val res = repo.updateProfile(name, email, mobile)

                // Set before the status check, so the server's message is shown on success and
                // failure alike; without one, the fallback says which of the two it was.
                _message.value = res.body()?.message
                    ?: if (res.isSuccessful && res.body()?.status == true) "Profile updated" else "Update failed"

                if (res.isSuccessful && res.body()?.status == true) {
                    // The reload runs in its own coroutine, sets loading itself and starts with
                    // the message passed in, so the server's message stays shown. It is awaited,
                    // so loading stays true until the reload ends.
                    loadProfile(_message.value).join()
                }

            } catch (e: Exception) {
                _message.value = e.message ?: "Update failed"
            } finally {
                _loading.value = false
            }
        }
    }

    fun updateBank(
        bankName: String,
        bankAc: String,
        bankIfsc: String,
        holderName: String,
        upi: String
    ) {
        viewModelScope.launch {
            try {
                _loading.value = true

                val res = repo.updateBank(
                    bankName = bankName,
                    bankAc = bankAc,
                    bankIfsc = bankIfsc,
                    holderName = holderName,
                    upi = upi
                )

                _message.value = res.body()?.message
                    ?: if (res.isSuccessful && res.body()?.status == true) "Bank updated" else "Bank update failed"

                if (res.isSuccessful && res.body()?.status == true) {
                    // Same reload as in updateProfile, keeping the bank message shown and loading
                    // true until it ends.
                    loadProfile(_message.value).join()
                }

            } catch (e: Exception) {
                _message.value = e.message ?: "Bank update failed"
            } finally {
                _loading.value = false
            }
        }
    }

    fun changePassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        viewModelScope.launch {
            try {
                _loading.value = true

                val res = repo.changePassword(
                    oldPassword = oldPassword,
                    newPassword = newPassword,
                    confirmPassword = confirmPassword
                )

                // Only the message changes here; profile is not reloaded after a password change.
                _message.value = res.body()?.message
                    ?: if (res.isSuccessful && res.body()?.status == true) "Password changed" else "Password change failed"

            } catch (e: Exception) {
                _message.value = e.message ?: "Password change failed"
            } finally {
                _loading.value = false
            }
        }
    }
}
