/*
 * Wraps one of six suspending jobs in a single function object that takes a CoroutineScope; the
 * constructor used decides which private body runs, and each constructor only captures its
 * arguments into a lambda. invoke forwards the scope to that lambda. Two bodies poll once a second
 * until the scope ends: one refreshes two snapshot lists, the other mirrors a proxy's running
 * state, traffic and client counts into Compose state. The others detect pointer gestures, tie a
 * text input session to a snapshot flow, scroll the selection end into view, and run a platform
 * input method while publishing the active request.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.PlatformTextInputSession
import app.ui.OneArgLambda
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService

import com.daldalix.everyproxy.service.EveryProxyService

import app.ui.DialogState
import app.ui.TransferStats
import editing.EditHandler
import inputflags.InputFeatures
import com.daldalix.everyproxy.model.ProxyConfig
import proxydata.ProxyStats
import snapshot.StateReader
import textfield.InputFieldState
import textfield.InputSessionCollector
import textfield.InputSessions
import textfield.LayoutResultHolder
import textfield.TextSizing
import textinput.ConnectionConfig
import textinput.ConnectionFactory
import textinput.InputMethodManagerWrapper
import textinput.InputSessionHolder
import textinput.InputSessionRequest
import viewport.ViewportRequester

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A suspending block run against a [CoroutineScope]; the constructor used decides what it does.
 */
class ProxyCoroutine private constructor(
   private val body: suspend (CoroutineScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {

   /**
    * Gesture variant: the scope is handed on to the gesture handler along with the callbacks and
    * config.
    */
   constructor(
      pointerScope: PointerInputScope,
      handler: Function3<Any?, Any?, Any?, Any?>,
      onEvent: Function1<Any?, Any?>,
      config: GestureConfig,
   ) : this({ scope -> detectGestures(scope, pointerScope, handler, onEvent, config) })

   constructor(
      firstList: SnapshotStateList<Any?>,
      secondList: SnapshotStateList<Any?>,
   ) : this({ scope -> refreshLists(scope, firstList, secondList) })

   constructor(
      service: EveryProxyService?,
      proxy: ProxyConfig,
      statusState: MutableState<DialogState>,
      statsState: MutableState<TransferStats>,
   ) : this({ scope -> trackProxy(scope, service, proxy, statusState, statsState) })

   /**
    * The scope argument is ignored here; the session runs in whatever coroutine calls invoke.
    */
   constructor(
      fieldState: InputFieldState,
      watchedState: State<Any?>,
      textInputService: TextInputService,
      editHandler: EditHandler,
      imeOptions: ImeOptions,
   ) : this({ runInputSession(fieldState, watchedState, textInputService, editHandler, imeOptions) })

   /**
    * The scope argument is ignored as well; this body does one measurement and one request, then
    * returns.
    */
   constructor(
      requester: ViewportRequester,
      textValue: TextFieldValue,
      fieldState: InputFieldState,
      layoutHolder: LayoutResultHolder,
      offsetMapping: OffsetMapping,
   ) : this({ bringSelectionIntoView(requester, textValue, fieldState, layoutHolder, offsetMapping) })

   constructor(
      session: PlatformTextInputSession,
      onRequest: Function1<Any?, Any?>?,
      holder: InputSessionHolder,
      connectionConfig: ConnectionConfig,
   ) : this({ scope -> startTextInput(scope, session, onRequest, holder, connectionConfig) })

   override suspend fun invoke(scope: CoroutineScope) {
      body(scope)
   }
}

private suspend fun detectGestures(
   scope: CoroutineScope,
   pointerScope: PointerInputScope,
   handler: Function3<Any?, Any?, Any?, Any?>,
   onEvent: Function1<Any?, Any?>,
   config: GestureConfig,
) {
   // awaitGestures runs inside the pointer input scope, while the outer scope goes to
   // GestureHandler.
   Gestures.awaitGestures(pointerScope, GestureHandler(scope, handler, onEvent, config, null))
}

/** Reloads both lists on the IO dispatcher once a second while the scope is active. */
@Suppress("UNCHECKED_CAST")
private suspend fun refreshLists(
   scope: CoroutineScope,
   firstList: SnapshotStateList<Any?>,
   secondList: SnapshotStateList<Any?>,
) {
   // isActive is only checked between rounds, but delay is cancellable, so cancellation normally
   // ends the loop at the delay.
   while (scope.isActive) {
      // The two loads run one after the other, and both finish before either list changes, so a
      // list is never left cleared while IO is pending.
      val first = withContext(Dispatchers.IO, ListLoader(2, 3, null)) as List<Any?>
      val second = withContext(Dispatchers.IO, ListLoader(2, 4, null)) as List<Any?>
      firstList.clear()
      firstList.addAll(first)
      secondList.clear()
      secondList.addAll(second)
      delay(1000L)
   }
}

/** Mirrors the service's state for [proxy] into the status and statistics holders once a second. */
private suspend fun trackProxy(
   scope: CoroutineScope,
   service: EveryProxyService?,
   proxy: ProxyConfig,
   statusState: MutableState<DialogState>,
   statsState: MutableState<TransferStats>,
) {
   // Without a service the status is disabled once and no polling happens.
   if (service == null) {
      statusState.value.setEnabled(false)
      return
   }
   statusState.value.setEnabled(true)
   // do-while means at least one refresh happens even if the scope is already inactive.
   do {
      if (service.isProxyRunning(proxy)) {
         val status = statusState.value
         status.setEnabled(true)
         status.isBusy.value = true
         status.isVisible.value = true
         status.isError.value = true
      } else {
         // A stopped proxy clears the status flags through reset on every tick.
         statusState.value.reset()
      }
      val stats = statsState.value
      // only the first two proxy types report traffic figures
      val traffic: ProxyStats? = when (proxy.type.ordinal) {
         0 -> if (service.isProxyRunning(proxy)) service.httpProxy!!.stats else null
         1 -> if (service.isProxyRunning(proxy)) service.socksProxy!!.stats else null
         // Ordinal 2 reports no traffic, and any higher ordinal throws.
         2 -> null
         else -> throw NoWhenBranchMatchedException()
      }
      val connections = service.getConnectedClientKeys(proxy)
      val history = service.getConnectedClients(proxy)
      if (traffic != null) {
         stats.sentRate.value = TransferStats.formatBitrate(traffic.sendRate)
         stats.sentPeakRate.value = TransferStats.formatBitrate(traffic.sendPeak)
         stats.sentTotal.value = TransferStats.formatByteCount(traffic.sendTotal)
         // The history keeps a fixed length by dropping the oldest sample and appending the
         // newest, e.g. [1.0, 2.0, 3.0] with rate 5 becomes [2.0, 3.0, 5.0].
         stats.downloadHistory.value = ArrayList(stats.downloadHistory.value.drop(1) + traffic.sendRate.toFloat())
         stats.receivedRate.value = TransferStats.formatBitrate(traffic.receiveRate)
         stats.receivedPeakRate.value = TransferStats.formatBitrate(traffic.receivePeak)
         stats.receivedTotal.value = TransferStats.formatByteCount(traffic.receiveTotal)
         stats.uploadHistory.value = ArrayList(stats.uploadHistory.value.drop(1) + traffic.receiveRate.toFloat())
      }
      // A null result leaves the previous counts in place.
      if (connections != null) {
         // Every key is counted, but deviceCount counts only distinct mapped values; three keys
         // mapping to two values give 3 and 2.
         stats.connectionCount.longValue = connections.size.toLong()
         stats.deviceCount.longValue =
            connections.stream().map(KeyMapper(OneArgLambda(17), 0)).distinct().count()
      }
      if (history != null) {
         stats.sessionCount.longValue = history.size.toLong()
         stats.serverCount.longValue =
            history.stream().map(KeyMapper(OneArgLambda(18), 1)).distinct().count()
      }
      delay(1000L)
   } while (scope.isActive)
}

private suspend fun runInputSession(
   fieldState: InputFieldState,
   watchedState: State<Any?>,
   textInputService: TextInputService,
   editHandler: EditHandler,
   imeOptions: ImeOptions,
) {
   try {
      // snapshotFlow emits again whenever state read by the StateReader changes, and collect
      // suspends until cancelled.
      snapshotFlow(StateReader(watchedState, 5))
         .collect(InputSessionCollector(fieldState, textInputService, editHandler, imeOptions))
   } finally {
      // Runs on cancellation or failure too, so the session is always ended when collection stops.
      InputSessions.endSession(fieldState)
   }
}

private suspend fun bringSelectionIntoView(
   requester: ViewportRequester,
   textValue: TextFieldValue,
   fieldState: InputFieldState,
   layoutHolder: LayoutResultHolder,
   offsetMapping: OffsetMapping,
) {
   val delegate = fieldState.delegate
   val layoutResult = layoutHolder.value
   // selection.max is the later end of the selection, mapped into transformed-text offsets because
   // the layout measures the transformed text.
   val offset = offsetMapping.originalToTransformed(textValue.selection.max)
   // Inside the text the character at offset is used; at the end its predecessor is, e.g. length 5
   // and offset 5 give the box of character 4.
   val boundingBox = if (offset < layoutResult.layoutInput.text.length) {
      layoutResult.getBoundingBox(offset)
   } else if (offset != 0) {
      layoutResult.getBoundingBox(offset - 1)
   } else {
      // no character to measure: use the height of a default-sized line
      val size = TextSizing.defaultTextSize(delegate.style, delegate.density, delegate.fontResolver)
      // Only the low 32 bits of the packed size are read as the height, giving a box 1 pixel wide.
      Rect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
   }
   requester.requestVisible(boundingBox)
}

/** Starts the platform input method; [holder] keeps the active request until the session ends. */
private suspend fun startTextInput(
   scope: CoroutineScope,
   session: PlatformTextInputSession,
   onRequest: Function1<Any?, Any?>?,
   holder: InputSessionHolder,
   connectionConfig: ConnectionConfig,
) {
   // The manager and request are both tied to the session's view.
   val manager = InputMethodManagerWrapper(session.view)
   val request = InputSessionRequest(session.view, ConnectionFactory(connectionConfig), manager)
   // The task is launched as a child of scope, so it is cancelled along with it.
   if (InputFeatures.enabled) {
      scope.launch(block = InputTask(holder, manager, null, 25))
   }
   // onRequest sees the request before the holder publishes it.
   onRequest?.invoke(request)
   holder.current = request
   try {
      // startInputMethod suspends for the life of the session.
      session.startInputMethod(request)
   } finally {
      // Clearing in finally keeps the holder from pointing at a finished request after
      // cancellation or failure.
      holder.current = null
   }
}
