package app.state

/** Wraps each incoming client state into a request for [source] and hands it to [action]. */
class StateForwarder(
   private val action: FlowAction,
   private val source: SourceHolder,
) : suspend (ClientState, PurchaseItem) -> Unit {

   override suspend fun invoke(state: ClientState, item: PurchaseItem) {
      // Each call builds a new request that carries the source and the incoming state.
      action.invoke(ActionRequest(0, source, state))
   }
}
