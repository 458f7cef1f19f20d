// Stands for: androidx.fragment's child and host FragmentManagers as an inlined detached fragment
// names them. Nothing on the app's paths reaches them.
package app.fragment

class ChildFragmentManager

class HostFragmentManager
