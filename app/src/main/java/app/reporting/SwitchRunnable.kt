/*
 * Runs one of seven jobs on the thread that calls run, chosen by kind. Each job casts the untyped
 * fields target, payload and extra to the types that kind expects. Kinds 0 and 1 record a custom
 * key or a non-fatal error for crash reporting, kind 2 starts emoji font metadata loading, kind 3
 * opens a floating text action mode, and kinds 4 and 5 stop HTTP proxy servers and signal a
 * waiter. Every other kind runs a SOCKS proxy server until its channel closes. That last branch
 * blocks for the whole server lifetime, so it needs a thread of its own.
 */
package app.reporting

import app.net.NetUtils
import android.util.Log
import android.view.ActionMode
import attributes.CustomAttributes
import emoji.FontConfigLoader
import emoji.FontMetadataLoader
import emoji.LoaderCallback
import fonts.FontConfigFactory
import records.SessionEventRecord
import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioServerSocketChannel
import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.proxy.socks.MetricActivityHandler
import org.littleshoot.proxy.HttpProxyServer
import pipeline.ProxyChannelInitializer
import server.PacProxyState
import serverevents.FailureListener
import serverevents.MetricsTimerTask
import serverevents.StartListener
import serverevents.onFailure
import serverevents.onStarted
import signals.DoneSignal
import signals.signal
import socksserver.SocksProxyServer
import textactions.ActionModeCallback
import textactions.ActionSession
import textactions.FloatingToolbarHost
import textactions.TextActionCallbacks
import httpserver.HttpProxyState
import holders.MetricsHolder
import java.util.Collections
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

/**
 * A runnable that runs one of several tasks, selected by [kind].
 */
public class SwitchRunnable(public val target: Any?, public val payload: Any?, public
    val extra: Any?, public val kind: Int) : Runnable {
  /**
   * Builds a kind 1 runnable that records ex as a non-fatal error through the reporter's
   * controller.
   */
  public constructor(reporter: SourceHolder, ex: Throwable) : this(reporter, ex,
      emptyMap<Any?, Any?>(), 1)

  override fun run() {

      when (kind) {
          0 -> {
              val sourceHolder = target as SourceHolder
              val key = payload as String?
              val value = extra as String?
              val controller = sourceHolder.controller
              // An IllegalArgumentException from setAttribute, which the log text ties to a null
              // key, is either rethrown or logged and dropped.
              try {
                  (controller.metadata.customKeys as CustomAttributes).setAttribute(key, value)
              } catch (e: IllegalArgumentException) {
                  val context = controller.context
                  // Debuggable builds rethrow the error
                  if (context != null && (context.applicationInfo.flags and 2) != 0) {
                      throw e
                  }
                  Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.",
                      null)
              }
              return
          }
          1 -> {
              val sourceHolder = target as SourceHolder
              val error = payload as Throwable?
              val attributes = Collections.emptyMap<String, String>()
              val controller = sourceHolder.controller
              val thread = Thread.currentThread()
              val currentTimeMillis = System.currentTimeMillis()
              val handlerState = controller.exceptionHandler
              // A busy exception handler suppresses the record entirely. With no handler state,
              // the event is still written.
              if (handlerState == null || !handlerState.busy.get()) {
                  // Integer division truncates, so 12345 ms becomes 12 seconds.
                  val timestampSeconds = currentTimeMillis / 1000L
                  val sessionId = controller.currentSessionId()
                  // Without an open session the error is logged and discarded rather than stored.
                  if (sessionId == null) {
                      Log.w("FirebaseCrashlytics",
                          "Tried to write a non-fatal exception while no session was open.", null)
                  } else {
                      val record = SessionEventRecord(sessionId, timestampSeconds, attributes)
                      val recorder = controller.eventRecorder
                      val message = "Persisting non-fatal event for session " + sessionId
                      // The message is built in every case but printed only when verbose logging
                      // is enabled for the tag.
                      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                          Log.v("FirebaseCrashlytics", message, null)
                      }
                      // Persists with type "error". The thread captured above is the one running
                      // this runnable, which is not necessarily the one that threw.
                      recorder.persistEvent(error, thread, "error", record, false)
                  }
              }
              return
          }
          2 -> {
              val update = target as FontConfigLoader
              val query = payload as NetUtils
              val executor = extra as ThreadPoolExecutor
              try {
                  // Look up the font provider configuration for the context
                  val emojis = FontConfigFactory.create(update.context)
                  // Throwing here lands in the catch below, so a missing provider is reported the
                  // same way as any other failure.
                  if (emojis == null) {
                      throw RuntimeException("EmojiCompat font provider not available on this device.")
                  }
                  // Hand the executor to the metadata loader
                  val loader = emojis.metadataLoader as FontMetadataLoader
                  // The executor is assigned while holding loader.lock, so the write is ordered
                  // with any other access made under the same lock.
                  synchronized(loader.lock) {
                      loader.executor = executor
                  }

                  // and tell it what to call once done.
                  emojis.metadataLoader.load(
                      LoaderCallback(
                          query,
                          executor,
                      )
                  )
              } catch (e: Throwable) {
                  // On any failure, including a bad cast, the caller is told through onError and
                  // the executor is shut down. On success the executor is left running for the
                  // LoaderCallback.
                  query.onError(e)
                  executor.shutdown()
              }
              return
          }
          // Starts a floating action mode; closes the session if none was started
          3 -> {
              val textAction = target as FloatingToolbarHost
              val record = payload as TextActionCallbacks
              val session = extra as ActionSession
              val mode = textAction.view.startActionMode(ActionModeCallback(record),
                  ActionMode.TYPE_FLOATING)
              // The field is overwritten even with null, so a failed start also clears any earlier
              // mode.
              textAction.actionMode = mode
              if (mode == null) {
                  session.close()
              }
              return
          }
          4 -> {
              val server = target as HttpProxyServer
              val state = payload as HttpProxyState
              val done = extra as DoneSignal
              // The finally stops the traffic timer, clears all four tunnel references and signals
              // even if the close call throws. This always releases whoever waits on the DoneSignal.
              try {
                  // An exception from stop still propagates out of run after the finally block
                  // completes.
                  server.stop();
              } finally {
                  state.timer?.cancel()
                  state.server = null
                  state.connectedKeys = null
                  state.sessions = null
                  state.stats = null
                  done.signal();
              }
              return
          }
          5 -> {
              val server = target as HttpProxyServer
              val state = payload as PacProxyState
              val done = extra as DoneSignal
              try {
                  // The PAC state holds only the server reference, so only that is cleared before
                  // signalling.
                  server.stop();
              } finally {
                  state.server = null
                  done.signal();
              }
              return
          }
          else -> {
              val server = target as SocksProxyServer
              val startNotifier = payload as StartListener
              val shutdown = extra as FailureListener
              /* configure proxy */
              val bossGroup = NioEventLoopGroup(1)
              val workerGroup = NioEventLoopGroup()
              val activityHandler = MetricActivityHandler()
              val stats = server.stats

              val serverAddress = server.address

              checkNotNull(stats)
              // The holder ties the activity counters, the server stats and the timer together for
              // MetricsTimerTask.
              val metrics = MetricsHolder()
              metrics.counters = activityHandler
              metrics.stats = stats
              metrics.timer = Timer()
              val timer = metrics.timer as Timer

              try {
                  // syncUninterruptibly blocks until the bind completes. A bind failure, whether
                  // thrown here or reported by the future, reaches shutdown.onFailure. So does a
                  // null connectedKeys or sessions, because checkNotNull throws
                  // IllegalStateException inside the try.
                  val serverChannel = ServerBootstrap()
                      .group(bossGroup, workerGroup)
                      .channel(NioServerSocketChannel::class.java)
                      .option(ChannelOption.SO_REUSEADDR, true)
                      .childHandler(
                          ProxyChannelInitializer(
                              server.credentials,
                              server.bridge,
                              activityHandler,
                              server.serverResolver,
                              checkNotNull(
                                  server.connectedKeys as ConcurrentHashMap.KeySetView<Address, Boolean>?
                              ),
                              checkNotNull(
                                  server.sessions
                              )
                          )
                      )
                      .bind(serverAddress.toInetSocketAddress()).syncUninterruptibly()
                  // Metrics start only after a successful bind, with the first run immediately and
                  // then one every 1000 ms.
                  if (serverChannel.isSuccess) {
                      server.channel = serverChannel.channel()
                      timer.schedule(MetricsTimerTask(metrics), 0L, 1000L)
                      val address = serverChannel.channel().localAddress()
                      // Passes the address the channel actually bound, together with the display
                      // form of the configured address.
                      startNotifier.onStarted(address, serverAddress.displayAddress())
                      // Blocks this thread until the server channel closes, so run returns only
                      // after shutdown.
                      checkNotNull(server.channel)
                          .closeFuture().syncUninterruptibly()
                  } else {
                      val error = serverChannel.cause()
                      shutdown.onFailure(error)
                  }
              } catch (ex: Exception) {
                  shutdown.onFailure(ex)
              } finally {
                  // Runs on success, on failure and after the channel closes. It stops the metrics
                  // timer first, then waits for both event loop groups to finish, then clears the
                  // server's shared references.
                  timer.cancel()
                  timer.purge()
                  bossGroup.shutdownGracefully()!!.syncUninterruptibly()
                  workerGroup.shutdownGracefully()!!.syncUninterruptibly()
                  server.connectedKeys = null
                  server.sessions = null
                  server.stats = null
              }
              return
          }
      }
  }
}
