package app.ui

/**
 * The upgrade dialog's steps, in the order UpgradeStepContent branches on: the store gave no
 * products (billing not connected), or its products are known.
 */
enum class UpgradeStep {
    DISCONNECTED,
    CONNECTED,
}
