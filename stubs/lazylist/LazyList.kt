// Stands for: foundation's LazyListItemProviderImpl (its interval content and item scope) and a
// lazy-list interval (its item content). Nothing on the app's paths reaches them.
package lazylist

import com.google.android.gms.internal.consent_sdk.x_2

class LazyItem {
    lateinit var itemContent: Function4<Any?, Any?, Any?, Any?, Any?>
}

class LazyListScope2 {
    lateinit var intervalContent: Content
    lateinit var itemScope: Any

    class Content {
        lateinit var intervals: x_2
    }
}
