// Stands for: the AppSet client and its IAppSetService binder proxy. Nothing on the app's paths
// reaches them.
package appset

import android.os.IBinder

interface AppSetClient {
    fun fetchService(): Any?
}

interface AppSetServiceProxy {
    val remote: IBinder
}
