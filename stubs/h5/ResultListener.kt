// Stands for: a GMA ad-event listener type (R8-renamed) that a merged listener registry keys on.
// Nothing on the app's paths reaches it.
package h5

interface ResultListener
