package app.billing2

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AppConstants
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * [BillingClientLifecycle] connects to the billing client while its lifecycle owner is created,
 * queries the configured products and the current purchases, and exposes them as [StateFlow]s.
 */
class BillingClientLifecycle(
    private val app: Context,
    private val externalScope: CoroutineScope,
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener {

    /**
     * Assigned only in onCreate; onDestroy and the retry jobs read it, so they need onCreate to
     * have run first.
     */
    lateinit var billingClient: BillingClient

    // Maintain a reference to the retry job so that we don't start multiple retries.
    private var retryJob: Job? = null

    // Active (non-pending) purchases.
    private val mutablePurchases = MutableStateFlow<List<Purchase>>(emptyList())
    /**
     * Read-only view; only updatePurchases writes the backing flow.
     */
    @JvmField
    val purchases: StateFlow<List<Purchase>> = mutablePurchases.asStateFlow()

    /**
     * Each successful product query replaces the whole list with its own results.
     */
    private val mutableProductDetails = MutableStateFlow<List<Any>>(emptyList())
    val productDetails: StateFlow<List<Any>> = mutableProductDetails.asStateFlow()
    val products get() = productDetails

    /**
     * Builds the billing client with this instance as purchases listener and starts the
     * connection if the client is not ready yet.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val context: Context = app
        val builder = BillingClient.newBuilder(context)
        builder.setListener(this)
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        val client: BillingClient = builder.build()
        billingClient = client
        // Connects only when the client is not ready yet; the setup result arrives in a().
        if (!client.isReady) {
            billingClient.startConnection(this)
        }
    }

    /**
     * Handles the result of setting up the billing connection. On success the products and
     * purchases are queried; while the service is disconnected or unavailable a retry is started.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 queries products and purchases, -1 and 2 schedule a reconnect, and any other code
        // is ignored without a retry.
        when (billingResult.responseCode) {
            // OK
            0 -> {
                // Query the subscription products; the result is handled in handleProductDetailsResult().
                if (AppConstants.adPackageNames.isNotEmpty()) {
                    // One "subs" product entry per ad package name; the isNotEmpty check keeps an
                    // empty list out of the params builder.
                    val products = AppConstants.adPackageNames.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it as String)
                            .setProductType("subs")
                            .build()
                    }
                    val paramsBuilder = QueryProductDetailsParams.newBuilder()
                    paramsBuilder.setProductList(products)
                    val params = paramsBuilder.build()
                    billingClient.queryProductDetailsAsync(params, this)
                }

                // Query the one-time products.
                if (AppConstants.premiumProductIds.isNotEmpty()) {
                    // One "inapp" product entry per premium product ID.
                    val products = AppConstants.premiumProductIds.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it as String)
                            .setProductType("inapp")
                            .build()
                    }
                    val paramsBuilder = QueryProductDetailsParams.newBuilder()
                    paramsBuilder.setProductList(products)
                    val params = paramsBuilder.build()
                    billingClient.queryProductDetailsAsync(params, this)
                }

                if (!billingClient.isReady) {
                    billingClient.startConnection(this)
                } else {
                    // Stop a pending reconnection attempt now that the client is ready.
                    externalScope.launch {
                        retryJob?.cancelAndJoin()
                    }
                    // Purchases are queried once per product type, so each type publishes its own
                    // result through processPurchases or handlePurchasesQueryResult.
                    for (type in listOf("subs", "inapp")) {
                        val client = billingClient
                        // Query the purchases of this type; the result arrives in
                        // onQueryPurchasesResponse.
                        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), this)
                    }
                }

                retryJob?.cancel()
            }
            // Service disconnected or service unavailable
            -1, 2 -> {
                // Only one reconnect job at a time; it waits 1000 ms and then starts the
                // connection again, whose result comes back to a().
                if (retryJob == null) {
                    retryJob = externalScope.launch {
                        delay(1000L)
                        billingClient.startConnection(this@BillingClientLifecycle)
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Publishes the queried product details, or logs the failed response.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult,
    ) {
        // Code 0 is OK; a null list is published as an empty list.
        if (billingResult.responseCode == 0) {
            val productDetailsList = productDetailsResult.productDetailsList as List<Any>?
            externalScope.launch { mutableProductDetails.emit(productDetailsList ?: listOf()) }
        } else {
            Log.e(
                "BillingClientLifecycle",
                "onProductDetailsResponse: " + billingResult.responseCode + " " + billingResult.debugMessage,
            )
        }
    }

    /**
     * Publishes the given purchases when the result is OK and a list was delivered.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // A non-OK result or a null list keeps the previously published purchases.
        if (billingResult.responseCode == 0 && purchases != null) {
            updatePurchases(purchases)
        }
    }

    /**
     * Publishes the purchases returned by a purchases query when the result is OK.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        // Non-OK results leave the previous purchases in place.
        if (billingResult.responseCode == 0) {
            updatePurchases(purchasesList)
        }
    }

    /**
     * Retries the connection after the billing service has been disconnected, unless a retry
     * is already running.
     */
    override fun onBillingServiceDisconnected() {
        // Same guard as the -1/2 branch of a(), so a disconnect cannot stack reconnect jobs.
        if (retryJob != null) return
        retryJob = externalScope.launch {
            delay(1000L)
            billingClient.startConnection(this@BillingClientLifecycle)
        }
    }

    /**
     * Stores the purchases that are not pending in [purchases].
     */
    private fun updatePurchases(pL: List<Purchase>) {
        // A raw purchase state of 4 marks a pending purchase.
        val purchaseActive =
            pL.filterNot { it.purchaseState == Purchase.PurchaseState.PENDING }
        // The emit runs in externalScope, so the new list is visible only after that coroutine
        // runs, not when this method returns.
        externalScope.launch { mutablePurchases.emit(purchaseActive) }
    }

    /**
     * Ends the billing connection if it is ready and cancels a running retry.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // The connection is ended only when the client is ready.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
        retryJob?.cancel()
    }

    companion object {
        @Volatile // make sure updates to the instance are visible to other threads
        private var instance: BillingClientLifecycle? = null
        // The application creates the instance itself under this name.
        var INSTANCE: BillingClientLifecycle? get() = instance; set(value) { instance = value }
        private val lockPool = Any() // synchronize creating a singleton across threads

        /**
         * Once an instance is stored it is returned as is, and the app and scope of later calls
         * are ignored.
         */
        fun getInstance(
            app: Context,
            scope: CoroutineScope,
        ): BillingClientLifecycle =
            instance ?: synchronized(lockPool) {
                BillingClientLifecycle(app, scope).also { output: BillingClientLifecycle ->
                    instance = output
                }
            }
    }
}
