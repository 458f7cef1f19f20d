// Stand-in for the result type of emoji2's font loader callback (R8-renamed), only as far as app/net/NetUtils.kt names it (no job reaches it).
package results

class ItemGroup
