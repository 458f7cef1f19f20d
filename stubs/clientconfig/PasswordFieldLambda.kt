// Stand-in for Google Play services' connection callbacks (R8-renamed), only as far as app/net/NetUtils.kt names it (no job reaches it).
package clientconfig

interface PasswordFieldLambda
