package feature.user

//加载失败
data class Error(val message: String) : LoadState
