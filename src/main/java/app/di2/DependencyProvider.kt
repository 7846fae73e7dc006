/*
 * Builds the app's injected objects from one Provider class: get() switches on providerIndex,
 * cases 0 through 33, and constructs the matching object. Dependencies come from other providers
 * held as fields of AppComponent, fetched with get() and cast to the type each constructor takes,
 * so a field wired to a provider of another type fails with ClassCastException on the first get().
 * Objects needing an Android context read it from module.module.context after checkNotNull. Many
 * network classes are built on the ApiServiceBuilder obtained through syncWorker.
 */
package app.di2

import app.audio2.VoiceRepository
import app.audio2.AppVersionFetcher
import app.audio2.AudioRepository
import app.audio2.AuthRepository
import app.audio2.ChatRepository
import app.audio2.ConfigRepository
import app.audio2.ProfileRepository
import app.audio2.ScoreRecordFetcher
import app.audio2.UploadRepository
import app.chain.SuspendChain
import app.datastore.AuthSessionStore
import app.datastore.LiveConfigStore
import app.datastore.UserInfoStore
import app.logging.LogRepository
import app.logupload.LogUploader
import app.migration.MigrationSet
import app.player.PlayerHolder
import app.ui.update.UpdateManager
import com.gartavo.ealive.core.database.EaliveDatabase
import com.gartavo.ealive.core.network.AccountRepository
import com.gartavo.ealive.core.network.ApiRepository
import com.gartavo.ealive.core.network.ApiRepository2
import com.gartavo.ealive.core.network.ApiServiceBuilder
import com.gartavo.ealive.core.network.ChatApiClient
import com.gartavo.ealive.core.network.ChatNetworkClient
import com.gartavo.ealive.core.network.CommonNetworkDataSource
import com.gartavo.ealive.core.network.FeedbackRepository
import com.gartavo.ealive.core.network.FileDownloader
import com.gartavo.ealive.core.network.HttpRequestClient
import com.gartavo.ealive.core.network.UserCardSource
import com.gartavo.ealive.core.network.UserRepository
import androidx.room.Room
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import live.session.AudioPlayer
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

// providerIndex selects which binding this provider creates.
class DependencyProvider(
    @JvmField val module: AppComponent,
    @JvmField val providerIndex: Int,
) : Provider<Any> {

    /**
     * Each call runs the selected branch again and constructs a new object; this class keeps no
     * instance between calls.
     */
    override fun get(): Any {
        return when (providerIndex) {
            0 -> {
                val dispatcher = Dispatchers.Default
                checkNotNull(dispatcher)
                // SupervisorJob keeps one failed child coroutine from cancelling the scope or its
                // other children; the work runs on Dispatchers.Default.
                CoroutineScope(SupervisorJob() + dispatcher)
            }
            1 -> {
                val context = module.module.context
                // checkNotNull throws IllegalStateException when the context is null.
                checkNotNull(context)
                val commonRepository = module.userProfile.get() as UploadRepository
                // This writes under filesDir/logs, the same directory LogRepository uses in case
                // 24. Changing one path without the other separates them.
                LogUploader(
                    File(context.filesDir, "logs"),
                    commonRepository,
                )
            }
            // The casts here and in cases 3 to 5 fix the type chain: the two session stores, then
            // SuspendChain, ApiServiceBuilder, CommonNetworkDataSource and finally
            // UploadRepository.
            2 -> UploadRepository(module.uploadTask.get() as CommonNetworkDataSource)
            3 -> CommonNetworkDataSource(module.syncWorker.get() as ApiServiceBuilder)
            4 -> ApiServiceBuilder(module.clientFactory.get() as SuspendChain)
            5 -> SuspendChain(
                module.remoteConfig.get() as AuthSessionStore,
                module.authSession.get() as UserInfoStore,
            )
            6 -> {
                val context = module.module.context
                checkNotNull(context)
                AuthSessionStore(context)
            }
            7 -> {
                val context = module.module.context
                checkNotNull(context)
                UserInfoStore(context)
            }
            8 -> AuthRepository(
                module.reportBuilder.get() as ChatApiClient,
                module.remoteConfig.get() as AuthSessionStore,
                module.authSession.get() as UserInfoStore,
            )
            9 -> ChatApiClient(module.syncWorker.get() as ApiServiceBuilder)
            // Written fully qualified because the imported simple name UserRepository is the
            // core.network class built in case 26; the argument type is qualified as well, since
            // the imported VoiceRepository is the app.audio2 class from case 20.
            10 -> app.audio2.UserRepository(
                module.lazyDisplay.get() as com.gartavo.ealive.core.network.VoiceRepository,
                module.authSession.get() as UserInfoStore,
            )
            11 -> UserCardSource(module.syncWorker.get() as ApiServiceBuilder)
            12 -> ProfileRepository(module.sessionKey.get() as FeedbackRepository)
            13 -> FeedbackRepository(module.syncWorker.get() as ApiServiceBuilder)
            14 -> {
                val talentNetworkDataSource = module.notificationHub.get() as ApiRepository2
                // The two DAOs come from separate rootRef.get() calls, and each checkNotNull
                // throws IllegalStateException on a null DAO.
                val localAudioPathDao = (module.rootRef.get() as EaliveDatabase).localAudioPathDao()
                checkNotNull(localAudioPathDao)
                val segmentVariantDao = (module.rootRef.get() as EaliveDatabase).segmentVariantDao()
                checkNotNull(segmentVariantDao)
                val context = module.module.context
                checkNotNull(context)
                val userProfileDataSource = module.authSession.get() as UserInfoStore
                // segmentVariantDao is passed before localAudioPathDao, the reverse of the order
                // in which they were fetched.
                AudioRepository(
                    talentNetworkDataSource,
                    segmentVariantDao,
                    localAudioPathDao,
                    context.filesDir,
                    userProfileDataSource,
                )
            }
            15 -> ApiRepository2(module.syncWorker.get() as ApiServiceBuilder)
            16 -> {
                val context = module.module.context
                checkNotNull(context)
                // Room opens or creates the database file named ealive.db in the app's database
                // directory.
                val builder = Room.databaseBuilder(
                    context,
                    EaliveDatabase::class.java,
                    "ealive.db",
                )
                // FIRST and SECOND are handed to the builder before build() produces the returned
                // database.
                builder.addMigrations(MigrationSet.FIRST, MigrationSet.SECOND)
                builder.build()
            }
            17 -> ConfigRepository(
                module.purchaseGateway.get() as AccountRepository,
                module.billing.get() as LiveConfigStore,
            )
            18 -> AccountRepository(
                module.syncWorker.get() as ApiServiceBuilder,
            )
            19 -> {
                val context = module.module.context
                checkNotNull(context)
                LiveConfigStore(context)
            }
            20 -> VoiceRepository(module.contactsSync.get() as ApiRepository)
            21 -> ApiRepository(module.syncWorker.get() as ApiServiceBuilder)
            22 -> HttpRequestClient(module.mediaLoader.get() as OkHttpClient)
            // Connecting waits at most 10 seconds and each read 30 seconds; every other setting
            // keeps the OkHttp default.
            23 -> OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()
            24 -> {
                val context = module.module.context
                checkNotNull(context)
                LogRepository(File(context.filesDir, "logs"))
            }
            25 -> ScoreRecordFetcher(module.orderRepo.get() as UserCardSource)
            26 -> UserRepository(module.syncWorker.get() as ApiServiceBuilder)
            27 -> AppVersionFetcher(module.lazyAccount.get() as UserRepository)
            28 -> com.gartavo.ealive.core.network.VoiceRepository(module.syncWorker.get() as ApiServiceBuilder)
            29 -> {
                val context = module.module.context
                checkNotNull(context)
                UpdateManager(context)
            }
            30 -> AudioPlayer(module.lazyLocale.get() as PlayerHolder)
            31 -> {
                val context = module.module.context
                checkNotNull(context)
                PlayerHolder(context)
            }
            32 -> ChatRepository(module.lazyAudit.get() as ChatNetworkClient)
            33 -> ChatNetworkClient(module.syncWorker.get() as ApiServiceBuilder)
            else -> throw AssertionError(providerIndex)
        }
    }
}
