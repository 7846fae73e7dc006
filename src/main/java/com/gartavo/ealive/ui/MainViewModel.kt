package com.gartavo.ealive.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AuthRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** MainActivity's state: the stored login token that the navigation is shown for. */
class MainViewModel(authRepository: AuthRepository) : ViewModel() {
    /** The stored token, "" when there is none; null until the token store has been read. */
    val loggedIn: StateFlow<String?> = authRepository.tokenFlow
        .map { it ?: "" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
