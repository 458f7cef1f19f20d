// Stands for: a pager's content padding and page-size policy as the inlined pager passes them on.
// Nothing on the app's paths reaches them.
package config

class ContentPadding

class ToolbarTitle
