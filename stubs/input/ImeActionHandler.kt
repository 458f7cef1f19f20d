// Stands for: a text-input handler a merged runtime lambda renders. Nothing on the app's paths
// reaches it.
package input

interface ImeActionHandler
