/*
 * LoginFormState variant that carries the Throwable from a failed read.
 */
package app.io

internal class ReadFailure(val readException: Throwable, stateBits: Int) : LoginFormState(stateBits)
