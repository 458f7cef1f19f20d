/*
 * Pairs a source Address with a destination Address as an immutable value.
 */
package com.daldalix.everyproxy.model

data class RoutingRule(val from: Address, val to: Address)
