// Stands for: Crashlytics' on-demand counter the inlined ReportQueue keeps (R8-renamed).
// Nothing on the app's paths reaches it.
package viewinfo

class ViewRectProvider
