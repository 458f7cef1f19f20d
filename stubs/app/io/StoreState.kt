// Stand-in for androidx.datastore's internal State<T> hierarchy (UnInitialized, Data,
// ReadException, Final; renamed by R8), only as far as PurchaseFlowCollector's mode 5 names it.
// ReadFailure (ReadException) is the first commit's own file.
package app.io

abstract class LoginFormState(val version: Int)

typealias StoreState<T> = LoginFormState

class ReadSuccess(val value: Any?, val hashCode: Int, version: Int) : LoginFormState(version)

object UninitializedState : LoginFormState(-1)

class FinalState(val finalException: Throwable) : LoginFormState(Int.MAX_VALUE)
