/*
 * Defines two read-only string lists built with listOf: one package name for ads and three product
 * IDs.
 */
package app.ads;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AppConstants {
    public static final List adPackageNames = CollectionsKt.listOf("gs.ep.ads");
    public static final List premiumProductIds = CollectionsKt.listOf("ad_free_lifetime",
            "developer_lifetime",
            "developer_upgrade");
}
