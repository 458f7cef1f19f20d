// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for GMA's mediation banner listener kept with kind 11.
package app.mediation

interface MediationListener
