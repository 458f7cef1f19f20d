// Stand-in for Firebase's `Firebase` entry object (firebase-common): the app only reaches
// analytics through it.
package com.google.firebase

object Firebase
