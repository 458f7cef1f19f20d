// Stand-in for a Google Play services client API type (R8-renamed), only as far as app/net/NetUtils.kt names it (no job reaches it).
package api

open class AdLoadState

interface ConnectionListener

interface ItemGroup
