package signals

/**
 * What a stop runnable calls once its server is stopped: the caller's own callback.
 */
typealias DoneSignal = () -> Unit
