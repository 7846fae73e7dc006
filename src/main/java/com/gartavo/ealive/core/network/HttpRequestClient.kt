package com.gartavo.ealive.core.network

/** The downloader under the name the DI graph builds it with (provider 22). */
typealias HttpRequestClient = FileDownloader
