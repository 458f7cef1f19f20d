package proxy

import android.util.Log
import com.daldalix.everyproxy.model.RoutingRule
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Resolves through the routing rules: the first rule whose source host and port both match sends
 * the connection to its target; any other host and port resolve as they are. The name lookup
 * happens here (app.wrapper.TaggedDelegate's kind 9 is the unresolved variant, for the bridge).
 */
class RoutingRuleResolver(private val routingRules: List<RoutingRule>) : AddressResolver {
    override fun resolve(port: Int, hostname: String): InetSocketAddress {
        val rule = routingRules.find { it.from.host == hostname && it.from.port == port }
        if (rule != null) {
            Log.d("RoutingRulesHostResolver", "Resolved $hostname:$port to ${rule.to.host}:${rule.to.port}")
        }
        val host = rule?.to?.host ?: hostname
        return InetSocketAddress(InetAddress.getByName(host), rule?.to?.port ?: port)
    }
}
