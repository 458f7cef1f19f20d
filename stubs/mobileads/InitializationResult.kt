// Stands for: Google Mobile Ads' InitializationStatus as R8 named it (mobileads.InitializationResult):
// each adapter's status, its state as R8 unboxed the enum (1 NOT_READY, 2 READY), description and
// latency. Ads never initialise here, so nothing delivers one.
package mobileads

interface InitializationResult {
    val adapterStatusMap: Map<String, AdapterStatus>

    interface AdapterStatus {
        val initializationState: Int
        val description: String
        val latency: Int
    }
}
