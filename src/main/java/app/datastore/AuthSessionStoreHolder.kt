package app.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// 使用属性委托 by，保证在 Context 上只有这一个 dataStore 实例
val Context.authSessionStore by preferencesDataStore(name = "auth_session")
