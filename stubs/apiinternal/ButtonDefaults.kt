// Stand-in for the client settings type of Google Play services' Api.AbstractClientBuilder (R8-renamed), only as far as app/net/NetUtils.kt names it (no job reaches it).
package apiinternal

interface ButtonDefaults
