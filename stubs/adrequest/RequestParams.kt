// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for a GMS ads request parcel wrapper.
package adrequest

class RequestParams(val payload: Any?)
