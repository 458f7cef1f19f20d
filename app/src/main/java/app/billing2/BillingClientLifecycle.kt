package app.billing2

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AppConstants
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.u_2
import app.wrapper.f_2
import j6.g
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import m4.a_2
import m4.b_2
import m4.e_2
import m4.h_2
import m4.i_2
import m4.m_2
import m4.t_2
import org.littleshoot.proxy.impl.x_2
import z8.c_2

/**
 * [BillingClientLifecycle] connects to the billing client while its lifecycle owner is created,
 * queries the configured products and the current purchases, and exposes them as [StateFlow]s.
 */
class BillingClientLifecycle(
    private val app: Context,
    private val externalScope: CoroutineScope,
) : DefaultLifecycleObserver,
    h_2,
    b_2 {

    /**
     * Assigned only in onCreate; onDestroy and the retry jobs read it, so they need onCreate to
     * have run first.
     */
    private lateinit var billingClient: a_2

    // Maintain a reference to the retry job so that we don't start multiple retries.
    private var retryJob: Job? = null

    // Active (non-pending) purchases.
    private val mutablePurchases = MutableStateFlow<List<Purchase>>(emptyList())
    /**
     * Read-only view; only updatePurchases writes the backing flow.
     */
    val purchases: StateFlow<List<Purchase>> = mutablePurchases.asStateFlow()

    /**
     * Each successful product query replaces the whole list with its own results.
     */
    private val mutableProductDetails = MutableStateFlow<List<Any>>(emptyList())
    val productDetails: StateFlow<List<Any>> = mutableProductDetails.asStateFlow()

    /**
     * Builds the billing client with this instance as purchases listener and starts the
     * connection if the client is not ready yet.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val context: Context = app
        val builder = g(context)
        builder.c = this
        builder.b = f9.a_2(14)
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        if (builder.c == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.b == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val client: a_2 = if (builder.c != null) {
            if (builder.a()) {
                t_2(builder.b as f9.a_2, context, builder.c as BillingClientLifecycle, builder)
            } else {
                a_2(builder.b as f9.a_2, context, builder.c as BillingClientLifecycle, builder)
            }
        } else {
            if (builder.a()) {
                t_2(builder.b as f9.a_2, context, builder)
            } else {
                a_2(builder.b as f9.a_2, context, builder)
            }
        }
        billingClient = client
        // Connects only when the client is not ready yet; the setup result arrives in a().
        if (!client.w()) {
            billingClient.e(this)
        }
    }

    /**
     * Handles the result of setting up the billing connection. On success the products and
     * purchases are queried; while the service is disconnected or unavailable a retry is started.
     */
    override fun a(billingResult: e_2) {
        // Code 0 queries products and purchases, -1 and 2 schedule a reconnect, and any other code
        // is ignored without a retry.
        when (billingResult.a) {
            // OK
            0 -> {
                // Query the subscription products; the result is handled in handleProductDetailsResult().
                if (AppConstants.adPackageNames.isNotEmpty()) {
                    // One "subs" product entry per ad package name; the isNotEmpty check keeps an
                    // empty list out of the params builder.
                    val products = AppConstants.adPackageNames.map {
                        val productBuilder = i_2()
                        productBuilder.a = it
                        productBuilder.b = "subs"
                        productBuilder.a()
                    }
                    val paramsBuilder = c_2()
                    paramsBuilder.H(products)
                    if (paramsBuilder.b == null) {
                        throw IllegalArgumentException("Product list must be set to a non empty list.")
                    }
                    val params = f_2(paramsBuilder)
                    billingClient.d(params, this)
                }

                // Query the one-time products.
                if (AppConstants.premiumProductIds.isNotEmpty()) {
                    // One "inapp" product entry per premium product ID.
                    val products = AppConstants.premiumProductIds.map {
                        val productBuilder = i_2()
                        productBuilder.a = it
                        productBuilder.b = "inapp"
                        productBuilder.a()
                    }
                    val paramsBuilder = c_2()
                    paramsBuilder.H(products)
                    if (paramsBuilder.b == null) {
                        throw IllegalArgumentException("Product list must be set to a non empty list.")
                    }
                    val params = f_2(paramsBuilder)
                    billingClient.d(params, this)
                }

                if (!billingClient.w()) {
                    billingClient.e(this)
                } else {
                    // Stop a pending reconnection attempt now that the client is ready.
                    externalScope.launch {
                        retryJob?.cancelAndJoin()
                    }
                    // Purchases are queried once per product type, so each type publishes its own
                    // result through processPurchases or handlePurchasesQueryResult.
                    for (type in listOf("subs", "inapp")) {
                        val client = billingClient
                        if (type == null) {
                            throw IllegalArgumentException("Product type must be set")
                        }
                        // Query the purchases of this type; if the request could not be scheduled,
                        // report an empty list with the client's error result.
                        if (a_2.g(
                                com.google.android.gms.internal.consent_sdk.i_2(client, this, type),
                                30000L,
                                m_2(client, this, 1),
                                client.l(),
                                client.f(),
                            ) == null
                        ) {
                            // Only a code-0 result is published by processPurchases, so this error
                            // path leaves the stored purchases unchanged.
                            val result = client.o()
                            client.z(25, 9, result)
                            processPurchases(result, u_2.v)
                        }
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
                        billingClient.e(this@BillingClientLifecycle)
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
    fun handleProductDetailsResult(
        billingResult: e_2,
        productDetailsResult: m4.c_2,
    ) {
        // Code 0 is OK; a null list is published as an empty list.
        if (billingResult.a == 0) {
            val productDetailsList = productDetailsResult.c as List<Any>?
            externalScope.launch { mutableProductDetails.emit(productDetailsList ?: listOf()) }
        } else {
            Log.e(
                "BillingClientLifecycle",
                "onProductDetailsResponse: " + billingResult.a + " " + billingResult.c,
            )
        }
    }

    /**
     * Publishes the given purchases when the result is OK and a list was delivered.
     */
    fun handlePurchasesQueryResult(
        billingResult: e_2,
        purchases: List<Purchase>?,
    ) {
        // A non-OK result or a null list keeps the previously published purchases.
        if (billingResult.a == 0 && purchases != null) {
            updatePurchases(purchases)
        }
    }

    /**
     * Publishes the purchases returned by a purchases query when the result is OK.
     */
    fun processPurchases(billingResult: e_2, purchasesList: List<Purchase>) {
        // Non-OK results leave the previous purchases in place.
        if (billingResult.a == 0) {
            updatePurchases(purchasesList)
        }
    }

    /**
     * Retries the connection after the billing service has been disconnected, unless a retry
     * is already running.
     */
    override fun b() {
        // Same guard as the -1/2 branch of a(), so a disconnect cannot stack reconnect jobs.
        if (retryJob != null) return
        retryJob = externalScope.launch {
            delay(1000L)
            billingClient.e(this@BillingClientLifecycle)
        }
    }

    /**
     * Stores the purchases that are not pending in [purchases].
     */
    private fun updatePurchases(pL: List<Purchase>) {
        // A raw purchase state of 4 marks a pending purchase.
        val purchaseActive =
            pL.filterNot { it.c.p(1, "purchaseState") == 4 }
        // The emit runs in externalScope, so the new list is visible only after that coroutine
        // runs, not when this method returns.
        externalScope.launch { mutablePurchases.emit(purchaseActive) }
    }

    /**
     * Ends the billing connection if it is ready and cancels a running retry.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // The connection is ended only when the client is ready.
        if (billingClient.w()) {
            billingClient.b()
        }
        retryJob?.cancel()
    }

    companion object {
        @Volatile // make sure updates to the instance are visible to other threads
        private var instance: BillingClientLifecycle? = null
        private val lockPool = x_2(10) // synchronize creating a singleton across threads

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
