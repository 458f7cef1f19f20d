// Stands for: foundation's legacy text field edit processor as R8 named it. Nothing on the app's paths reaches it.
package editing

class EditHandler
