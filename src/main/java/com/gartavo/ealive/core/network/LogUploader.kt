package com.gartavo.ealive.core.network

/** The upload data source under the name app/audio2's UploadRepository uses. */
typealias LogUploader = CommonNetworkDataSource
