// Stands for: a library interface the merged utility class declares (no members called).
package common

interface ListProvider
