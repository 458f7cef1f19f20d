// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for GMA's AbstractAdViewAdapter (the Google Mobile Ads SDK is not served).
package com.google.ads.mediation

abstract class AbstractAdViewAdapter
