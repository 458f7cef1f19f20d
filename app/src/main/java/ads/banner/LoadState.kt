package ads.banner

/**
 * A banner ad's load state.
 */
enum class LoadState { LOADING, LOADED, FAILED }
