// Stands for: the phenotype flag backend (shared-preferences or content-provider source) a
// measurement flag reads from. Nothing on the app's paths reaches it.
package flags

class FlagBackend
