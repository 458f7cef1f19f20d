// Stands for: a GMS API feature key (com.google.android.gms.common.Feature) as the inlined AppSet
// client names it. Nothing on the app's paths reaches it.
package services

class ServiceKey(val name: String)
