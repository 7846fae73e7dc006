package app.di2

import app.audio2.ApiDataRepository
import app.audio2.AppVersionFetcher
import app.audio2.AudioRepository
import app.audio2.AuthRepository
import app.audio2.ChatRepository
import app.audio2.ConfigRepository
import app.audio2.ProfileRepository
import app.audio2.ScoreRecordFetcher
import app.audio2.UploadRepository
import app.audio2.UserDataRepository
import app.chain.SuspendChain
import app.datastore.AuthSessionStore
import app.datastore.LiveConfigStore
import app.datastore.UserInfoStore
import app.logging.LogFileStore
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
import live.session.AudioPlayer
import java.io.File

// providerIndex selects which binding this provider creates.
class DependencyProvider(
    @JvmField val module: AppComponent,
    @JvmField val providerIndex: Int,
) : N3.c_2<Any> {

    /**
     * Every call builds a fresh object. Dependencies come through the module's own providers, so
     * any sharing is decided there, not here.
     */
    override fun get(): Any {
        // Only indices 0 to 33 are valid. Any other value throws AssertionError.
        return when (providerIndex) {
            0 -> {
                val dispatcher = m4.G_2.a
                E3.e_2.h(dispatcher)
                m4.x_2.a(E3.f_2.d0(m4.x_2.c(), dispatcher))
            }
            1 -> {
                val context = module.module.context
                E3.e_2.h(context)
                val commonRepository = module.userProfile.get() as UploadRepository
                // This writes under filesDir/logs, the same directory LogFileStore uses in case
                // 24. Changing one path without the other separates them.
                LogUploader(
                    File(context.filesDir, "logs"),
                    commonRepository,
                )
            }
            2 -> UploadRepository(module.commonNetworkDataSource.get() as CommonNetworkDataSource)
            // Cases 3, 9, 11, 13, 15, 18, 21, 26, 28 and 33 all take their ApiServiceBuilder from
            // module.syncWorker.
            3 -> CommonNetworkDataSource(module.syncWorker.get() as ApiServiceBuilder)
            4 -> ApiServiceBuilder(module.uploadTask.get() as SuspendChain)
            // This uses the same remoteConfig and authSession providers as AuthRepository in case
            // 8.
            5 -> SuspendChain(
                module.remoteConfig.get() as AuthSessionStore,
                module.authSession.get() as UserInfoStore,
            )
            6 -> {
                val context = module.module.context
                E3.e_2.h(context)
                AuthSessionStore(context)
            }
            7 -> {
                val context = module.module.context
                E3.e_2.h(context)
                UserInfoStore(context)
            }
            // It takes the same two stores as SuspendChain in case 5, plus a ChatApiClient.
            8 -> AuthRepository(
                module.reportBuilder.get() as ChatApiClient,
                module.remoteConfig.get() as AuthSessionStore,
                module.authSession.get() as UserInfoStore,
            )
            9 -> ChatApiClient(module.syncWorker.get() as ApiServiceBuilder)
            10 -> ScoreRecordFetcher(
                module.lazyDisplay.get() as UserCardSource,
                module.authSession.get() as UserInfoStore,
            )
            11 -> UserCardSource(module.syncWorker.get() as ApiServiceBuilder)
            12 -> ProfileRepository(module.sessionKey.get() as FeedbackRepository)
            13 -> FeedbackRepository(module.syncWorker.get() as ApiServiceBuilder)
            14 -> {
                val talentNetworkDataSource = module.notificationHub.get() as ApiRepository2
                // module.rootRef is asked twice. Both DAOs come from one database only if that
                // provider returns a shared instance.
                val localAudioPathDao = (module.rootRef.get() as EaliveDatabase).localAudioPathDao()
                E3.e_2.h(localAudioPathDao)
                val segmentVariantDao = (module.rootRef.get() as EaliveDatabase).segmentVariantDao()
                E3.e_2.h(segmentVariantDao)
                val context = module.module.context
                E3.e_2.h(context)
                val userProfileDataSource = module.authSession.get() as UserInfoStore
                AudioRepository(
                    talentNetworkDataSource,
                    localAudioPathDao,
                    segmentVariantDao,
                    context.filesDir,
                    userProfileDataSource,
                )
            }
            15 -> ApiRepository2(module.syncWorker.get() as ApiServiceBuilder)
            16 -> {
                val context = module.module.context
                E3.e_2.h(context)
                // The name fixes which database file is opened. Renaming it would leave data in
                // the old file unread.
                val builder = O0.d_2.a(
                    context,
                    EaliveDatabase::class.java,
                    "ealive.db",
                )
                // FIRST and SECOND are handed to the builder before b() produces the returned
                // database.
                builder.a(MigrationSet.FIRST, MigrationSet.SECOND)
                builder.b()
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
                E3.e_2.h(context)
                LiveConfigStore(context)
            }
            20 -> ApiDataRepository(module.contactsSync.get() as ApiRepository)
            21 -> ApiRepository(module.syncWorker.get() as ApiServiceBuilder)
            22 -> HttpRequestClient(module.mediaLoader.get() as B4.z)
            23 -> B4.z(
                B4.y().apply {
                    r = C4.c_2.b(10L)
                    s = C4.c_2.b(30L)
                },
            )
            24 -> {
                val context = module.module.context
                E3.e_2.h(context)
                // This shares the filesDir/logs directory with LogUploader in case 1.
                LogFileStore(File(context.filesDir, "logs"))
            }
            25 -> UserDataRepository(module.lazyAccount.get() as UserRepository)
            26 -> UserRepository(module.syncWorker.get() as ApiServiceBuilder)
            27 -> AppVersionFetcher(module.lazyDownloader.get() as FileDownloader)
            28 -> FileDownloader(module.syncWorker.get() as ApiServiceBuilder)
            29 -> {
                val context = module.module.context
                E3.e_2.h(context)
                UpdateManager(context)
            }
            30 -> AudioPlayer(module.lazyLocale.get() as PlayerHolder)
            31 -> {
                val context = module.module.context
                E3.e_2.h(context)
                PlayerHolder(context)
            }
            32 -> ChatRepository(module.lazyAudit.get() as ChatNetworkClient)
            33 -> ChatNetworkClient(module.syncWorker.get() as ApiServiceBuilder)
            else -> throw AssertionError(providerIndex)
        }
    }
}
