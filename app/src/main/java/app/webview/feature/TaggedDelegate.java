/*
 * Adapts a single stored object to many unrelated callback, provider and listener interfaces, with
 * the int kind selecting the role an instance plays. Each method casts delegate to the type it
 * needs, so an instance must be built with the delegate that matches the methods its owner will
 * call; a mismatched pair fails with ClassCastException. Among instance methods, only get and
 * logInternalEvent branch on kind, and the rest rely on the constructor having stored the right
 * object. The success, failure and completion callbacks share a single-count latch, so whichever
 * fires first releases a waiting thread. The WebView boundary methods turn raw invocation handlers
 * into typed support-library interfaces.
 */
package app.webview.feature;

import app.state.ScrollEvent;

import app.flags.ProfileFormState;
import app.flags.BoundedBuffer;
import app.flags.GestureConfig;
import app.flags.ContextComponent;
import app.flags.ProxyToggleState;
import app.flags.FlagRegistry;
import app.flags.LoginFormState;
import app.flags.ConsentState;
import app.flags.DropdownBox;
import app.flags.PasswordFieldLambda;
import app.flags.Worker;
import app.flags.LogChannel;
import app.flags.AppContext;
import app.flags.Logger2;
import app.flags.ServiceHost;

import app.reporting.ActionRequest;
import app.reporting.PeerFactory;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import app.components.AppComponent;
import app.components.RegistryWrapper;
import app.components.ViewHolderRegistry;

import app.ads.AdViewHolder;
import app.animation.AnimationSpec;
import app.animation.SpringSpecFactory;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import app.di.ScopedProvider;
import app.di.ValueProvider;
import app.json.JsonException;
import app.json.JsonObject;
import app.measurement.EventFilter;
import app.mediation.MediationListener;
import app.menu.CascadingPopup;
import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.menu.ShownMenu;
import consent.callbacks.ConsentResult;
import app.motion.AnimateCallback;
import app.motion.AnimationContinuation;
import app.motion.AnimationResult;
import app.motion.DensityDefaults;
import app.platform.AppHandle;
import app.ports.MessagePort;
import app.session.SessionData;
import app.settings.Settings;
import app.settings.transform.SettingsTransform;
import app.tasks.CompletionCallback;
import app.tasks.ContinuationStep;
import app.tasks.FailureCallback;
import app.tasks.SuccessCallback;
import app.util.LabelFormatter;
import app.view.ViewRectProvider;
import app.webview.WebViewHook;
import app.widget.MenuHoverListener;
import app.widget.WidgetCallback;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.a6_2;
import com.google.android.gms.internal.ads.b00;
import com.google.android.gms.internal.ads.du0;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.yo0;
import com.google.android.gms.internal.ads.z70;
import com.google.android.gms.internal.ads.zt0;
import com.google.android.gms.internal.measurement.ae;

import app.tasks.AppSetIdResult;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLEngine;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class TaggedDelegate implements WebMessageListenerBoundaryInterface, ContinuationStep, AnimateCallback, ValueProvider, SuccessCallback, FailureCallback, CompletionCallback, MenuHoverListener, WidgetCallback, v00, WebViewHook, ProviderFactory {
   // Selects which role this instance plays for the shared delegate object.
   public final int kind;
   /**
    * Its runtime type is fixed by the constructor used and is never checked before the casts in
    * the methods below; the int-and-boolean constructor leaves it null.
    */
   public Object delegate;

   /**
    * Null is rejected up front so the failure happens here rather than at a later cast; the stored
    * instance gets kind 13.
    */
   public static TaggedDelegate wrapNonNull(Object instance) {
      if (instance == null) {
         throw new NullPointerException("instance cannot be null");
      } else {
         return new TaggedDelegate(instance, 13);
      }
   }

   /**
    * Only a string of exactly one character is mapped through DropdownBox.fromCode. Null, empty
    * and longer strings such as "ab" all fall back to ConsentState.UNINITIALIZED, and the result
    * always has kind 1.
    */
   public static TaggedDelegate fromSingleChar(String code) {
      ConsentState state;
      if (!TextUtils.isEmpty(code) && code.length() <= 1) {
         state = DropdownBox.fromCode(code.charAt(0));
      } else {
         state = ConsentState.UNINITIALIZED;
      }

      return new TaggedDelegate(state, 1);
   }

   /**
    * Removes only the messages posted with this menu as their token, which is the token postUpdate
    * uses, so a pending delayed update for that menu is cancelled.
    */
   @Override
   public void removeCallbacks(MenuModel menu, MenuItem item) {
      CascadingPopup popup = (CascadingPopup)this.delegate;
      Handler handler = popup.handler;
      handler.removeCallbacksAndMessages(menu);
   }

   /**
    * Passes the provider factory's own feature list straight through, unlike getSupportedFeatures
    * below, which returns a fixed list.
    */
   @Override
   public String[] getSupportedFeatureNames() {
      return ((WebViewProviderFactoryBoundaryInterface)this.delegate).getSupportedFeatures();
   }

   /**
    * Success, failure and completion all count down the same latch, so a waiter is released
    * whatever the outcome.
    */
   @Override
   public void onSuccess(Object result) {
      ((CountDownLatch)this.delegate).countDown();
   }

   /**
    * The factory returns a raw invocation handler, and castToSuppLibClass wraps it as the typed
    * boundary interface that callers use.
    */
   @Override
   public WebViewProviderBoundaryInterface createWebView(WebView view) {
      return (WebViewProviderBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.delegate).createWebView(view));
   }

   @Override
   public void onComplete() {
      ((CountDownLatch)this.delegate).countDown();
   }

   /**
    * Clears every pending callback on the popup handler (a null token matches all), then schedules
    * an update 200 ms later that refers to the menu shown after the given one. If the menu is not
    * among the shown menus, nothing is scheduled, but the earlier callbacks stay cleared.
    */
   @Override
   public void postUpdate(MenuModel menu, MenuEntry item) {
      CascadingPopup popup = (CascadingPopup)this.delegate;
      Handler handler = popup.handler;
      handler.removeCallbacksAndMessages(null);
      ArrayList shownMenus = popup.shownMenus;
      int count = shownMenus.size();
      int index = 0;

      int found;
      // A linear search by identity; found ends as the menu's index, or -1 when the list is
      // exhausted.
      while(true) {
         found = index;
         if (index >= count) {
            found = -1;
            break;
         }

         if (menu == ((ShownMenu)shownMenus.get(index)).menu) {
            break;
         }

         ++index;
      }

      if (found != -1) {
         ++found;
         ShownMenu next;
         // For shown menus [A, B], A gives index 0 and next B, while B gives index 1 and next null
         // because 2 is past the end.
         if (found < shownMenus.size()) {
            next = (ShownMenu)shownMenus.get(found);
         } else {
            next = null;
         }

         ProfileFormState update = new ProfileFormState(this, next, item, menu, 14, false);
         // Posting with the menu as token lets removeCallbacks cancel this update before the 200
         // ms pass.
         handler.postAtTime(update, menu, SystemClock.uptimeMillis() + 200L);
      }
   }

   /**
    * Only settings version 3 is parsed field by field. Any other version logs an error and builds
    * defaults from the BoundedBuffer delegate, so an unknown version never throws here.
    */
   public Settings parseSettings(JsonObject json) {
      int version = json.getInt("settings_version");
      SettingsTransform transform;
      if (version != 3) {
         Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", (Throwable)null);
         transform = new SettingsTransform(4);
      } else {
         transform = new SettingsTransform(5);
      }

      BoundedBuffer defaultsSource = (BoundedBuffer)this.delegate;
      Settings settings;
      switch (transform.version) {
         case 4:
            settings = SettingsTransform.defaults(defaultsSource);
            break;

         default:
            json.optInt(0, "settings_version");
            // Each optional field has a fallback: a cache duration of 3600 s, an upload rate of
            // 10.0 per minute, a backoff base of 1.2, a 60 s backoff step and 8 custom exception
            // events.
            int cacheDuration = json.optInt(3600, "cache_duration");
            double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
            double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
            int backoffStep = json.optInt(60, "on_demand_backoff_step_duration_seconds");
            HashMap values = json.values;
            SessionData sessionData;
            if (values.containsKey("session")) {
               int maxEvents = json.getObject("session").optInt(8, "max_custom_exception_events");
               sessionData = new SessionData(maxEvents, 11);
            } else {
               // Without a session object, the same key is read from a new empty JsonObject, so
               // the fallback of 8 is used.
               int maxEvents = new JsonObject().optInt(8, "max_custom_exception_events");
               sessionData = new SessionData(maxEvents, 11);
            }

            JsonObject features = json.getObject("features");
            boolean collectReports = features.optBoolean("collect_reports", true);
            boolean collectAnrs = features.optBoolean("collect_anrs", false);
            boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
            a6_2 featureFlags = new a6_2(collectReports, collectAnrs, collectBuildIds);
            long expiresAt;
            if (values.containsKey("expires_at")) {
               expiresAt = json.optLong(0L, "expires_at");
            } else {
               // Multiplying by 1000L makes the arithmetic long, so large durations cannot
               // overflow int. For example, 3600 s gives the current time plus 3,600,000 ms.
               expiresAt = System.currentTimeMillis() + cacheDuration * 1000L;
            }

            settings = new Settings(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStep);
      }

      return settings;
   }

   /**
    * Kind 8 expects the delegate to be another TaggedDelegate holding an AppHandle, and kind 9
    * expects a ScopedProvider whose value is wrapped on each call. Every other kind returns the
    * stored object itself, acting as a constant provider.
    */
   @Override
   public Object get() {
      Object value = this.delegate;
      Object result;
      switch (this.kind) {
         default:
            result = value;
            break;

         case 8:
            result = new AppComponent((AppHandle)((TaggedDelegate)value).delegate);
            break;

         case 9:
            result = new RegistryWrapper((ViewHolderRegistry)((ScopedProvider)value).get());
      }

      return result;
   }

   /**
    * Same unwrap-and-cast pattern as createWebView, applied to the factory's profile store.
    */
   @Override
   public ProfileStoreBoundaryInterface getProfileStore() {
      return (ProfileStoreBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.delegate).getProfileStore());
   }

   @Override
   public StaticsBoundaryInterface getStatics() {
      return (StaticsBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.delegate).getStatics());
   }

   /**
    * Advertises only these two message-listener capabilities, whatever the delegate is.
    */
   @Override
   public String[] getSupportedFeatures() {
      return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
   }

   /**
    * A null settings object only logs a warning and returns without sending. Otherwise the owner's
    * report request is prepared, its pending reports are sent and its completion is set. Both
    * paths return the same value built from null.
    */
   @Override
   public AppSetIdResult sendCachedReports(Object result) {
      Settings settings = (Settings)result;
      ViewRectProvider provider = (ViewRectProvider)this.delegate;
      if (settings == null) {
         Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable)null);
         return LabelFormatter.forValue(null);
      }

      ActionRequest report = (ActionRequest)provider.owner;
      ActionRequest.prepare(report);
      report.sender.send(null, report.context.pending);
      report.completion.trySet(null);
      return LabelFormatter.forValue(null);
   }

   /**
    * The event arguments are ignored; the call is forwarded only when a listener is attached.
    */
   @Override
   public void onAdLoaded(String event, int code, String detail, boolean flag) {
      b00 listener = ((AdViewHolder)this.delegate).listener;
      if (listener != null) {
         listener.j0();
      }

   }

   /**
    * Levels map through level - 1: 1 is verbose, 2 uses an error channel, 4 is info, 5 uses a
    * warning channel, and 3 or any other value is debug. For errors and warnings, fromService
    * takes precedence; otherwise fromApp picks the ordinary channel over the internal one.
    */
   public void logEvent(int level, String format, List<Object> args, boolean fromService, boolean fromApp) {
      ContextComponent component = (PasswordFieldLambda)this.delegate;
      LogChannel channel;
      switch (level - 1) {
         default: {
            Logger2 logger = ((AppContext)component.app).logger;
            AppContext.checkActive(logger);
            channel = logger.debug;
            break;
         }
         case 1:
            if (fromService) {
               Logger2 logger = ((AppContext)component.app).logger;
               AppContext.checkActive(logger);
               channel = logger.serviceError;
            } else if (!fromApp) {
               Logger2 logger = ((AppContext)component.app).logger;
               AppContext.checkActive(logger);
               channel = logger.internalError;
            } else {
               Logger2 logger = ((AppContext)component.app).logger;
               AppContext.checkActive(logger);
               channel = logger.error;
            }
            break;
         case 4:
            if (fromService) {
               Logger2 logger = ((AppContext)component.app).logger;
               AppContext.checkActive(logger);
               channel = logger.serviceWarning;
            } else if (!fromApp) {
               Logger2 logger = ((AppContext)component.app).logger;
               AppContext.checkActive(logger);
               channel = logger.internalWarning;
            } else {
               Logger2 logger = ((AppContext)component.app).logger;
               AppContext.checkActive(logger);
               channel = logger.warning;
            }
            break;
         case 0: {
            Logger2 logger = ((AppContext)component.app).logger;
            AppContext.checkActive(logger);
            channel = logger.verbose;
            break;
         }
         case 3: {
            Logger2 logger = ((AppContext)component.app).logger;
            AppContext.checkActive(logger);
            channel = logger.info;
         }
      }

      // Only one, two or three arguments are passed on. For one argument the value goes before the
      // format. Zero or more than three arguments log just the format, so extra arguments are
      // dropped.
      int argCount = args.size();
      if (argCount != 1) {
         if (argCount != 2) {
            if (argCount != 3) {
               channel.log(format);
            } else {
               channel.logTriple(format, args.get(0), args.get(1), args.get(2));
            }
         } else {
            channel.logPair(format, args.get(0), args.get(1));
         }
      } else {
         channel.logValue(args.get(0), format);
      }

   }

   /**
    * Kind 3 treats the delegate as a GestureConfig and accepts only an empty app id, recording the
    * params under "auto" and "_err". Every other kind treats it as a ServiceHost. There an empty
    * app id is logged as an error if a context exists, and a known id hands the event to the
    * service executor.
    */
   public void logInternalEvent(String appId, Bundle params, String eventName) {
      switch(this.kind) {
         default:
            ServiceHost service = (ServiceHost)this.delegate;
            if (TextUtils.isEmpty(appId)) {
               AppContext context = service.context;
               if (context != null) {
                  Logger2 logger = context.logger;
                  AppContext.checkActive(logger);
                  LogChannel channel = logger.error;
                  channel.logValue(eventName, "AppId not known when logging event");
               }
            } else {
               service.executor().execute(new ProfileFormState(this, appId, eventName, params));
            }
            break;
         case 3:
            GestureConfig config = (GestureConfig)this.delegate;
            if (!TextUtils.isEmpty(appId)) {
               config.getClass();
               throw new IllegalStateException("Unexpected call on client side");
            }

            config.record("auto", params, "_err");
      }

   }

   /**
    * Must run on the worker thread, because checkOnWorker is called before anything is read.
    * Restricted contexts and empty params store nothing, since screenPath then stays null.
    */
   public void logScreenPath(String path, Bundle params) {
      AppContext context = (AppContext)this.delegate;
      Worker worker = context.worker;
      LoginFormState prefs = context.prefs;
      AppContext.checkActive(worker);
      worker.checkOnWorker();
      if (!context.isRestricted()) {
         String screenPath = null;
         if (!params.isEmpty()) {
            // The path and each bundle entry become a URI; for example, path "home" with {tab:
            // "news"} gives "home?tab=news".
            Uri.Builder builder = new Uri.Builder();
            builder.path(path);
            Iterator<String> keys = params.keySet().iterator();

            while(keys.hasNext()) {
               String key = keys.next();
               builder.appendQueryParameter(key, params.getString(key));
            }

            screenPath = builder.build().toString();
         }

         if (!TextUtils.isEmpty(screenPath)) {
            AppContext.checkInitialized(prefs);
            prefs.screenPath.set(screenPath);
            ProxyToggleState screenTime = prefs.screenTime;
            context.clock.getClass();
            // The stored wall-clock time is what isSessionExpired and hasLastSession later read
            // back.
            screenTime.set(System.currentTimeMillis());
         }
      }

   }

   @Override
   public void onFailure(Exception error) {
      ((CountDownLatch)this.delegate).countDown();
   }

   /**
    * The delegate supplies the animation spec, and the spring is built from the given velocity.
    * The coroutine suspension marker is returned unchanged so the caller can suspend; any other
    * result is cast to AnimationResult.
    */
   @Override
   public Object animate(ScrollEvent event, Float value, Float velocity, Function1 onFrame, AnimationContinuation continuation) {
      Object result = DensityDefaults.animate(event, value.floatValue(), SpringSpecFactory.spring(0.0F, velocity.floatValue(), 28), (AnimationSpec)this.delegate, onFrame, continuation);
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      } else {
         return (AnimationResult)result;
      }
   }

   @Override
   public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
      WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
      // Each raw port handler is wrapped in its own MessagePort, one slot per handler.
      InvocationHandler[] portHandlers = webMessage.getPorts();
      MessagePort[] ports = new MessagePort[portHandlers.length];

      for(int i = 0; i < portHandlers.length; ++i) {
         InvocationHandler portHandler = portHandlers[i];
         MessagePort port = new MessagePort();
         port.port = (WebMessagePortBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface.class, portHandler);
         ports[i] = port;
      }

      ConsentResult payload;
      // When the payload capability is on, type 0 is read as a string and type 1 as an array
      // buffer, and any other type yields null so the message is dropped. Otherwise the legacy
      // string data is used.
      if (CachedValue.messagePayload.isEnabled()) {
         WebMessagePayloadBoundaryInterface messagePayload = (WebMessagePayloadBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());
         int type = messagePayload.getType();
         if (type != 0) {
            if (type != 1) {
               payload = null;
            } else {
               byte[] bytes = messagePayload.getAsArrayBuffer();
               payload = new ConsentResult(bytes);
            }
         } else {
            String text = messagePayload.getAsString();
            payload = new ConsentResult(text);
         }
      } else {
         String data = webMessage.getData();
         payload = new ConsentResult(data);
      }

      if (payload != null) {
         JsReplyProxyBoundaryInterface proxy = (JsReplyProxyBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyProxy);
         // The reply proxy is given a peer, created on first use by the factory, before the
         // payload is examined.
         KeyProvider peer = (KeyProvider)proxy.getOrCreatePeer(new PeerFactory(proxy, 2));
         yo0 holder = (yo0)this.delegate;
         du0 sessionService = (du0)holder.c;
         int type = payload.code;
         // Only string payloads are accepted here
         if (type != 0) {
            StringBuilder builder = new StringBuilder("Wrong data accessor type detected. ");
            String expected;
            if (type != 0) {
               if (type != 1) {
                  expected = "Unknown";
               } else {
                  expected = "ArrayBuffer";
               }
            } else {
               expected = "String";
            }

            builder.append(expected);
            builder.append(" expected, but got ");
            builder.append("String");
            throw new IllegalStateException(builder.toString());
         }

         // The string must be JSON with a method field and data.adSessionId. startSession hands
         // the id to the delegate's session service. finishSession calls the entry stored under
         // that id in the service's d map and then removes it. Any other method, or an unknown id,
         // does nothing.
         String data = payload.message;

         try {
            JsonObject json = new JsonObject(data);
            String method = json.getString("method");
            String sessionId = json.getObject("data").getString("adSessionId");
            if (method.equals("startSession")) {
               sessionService.a(sessionId);
               return;
            }

            if (method.equals("finishSession")) {
               HashMap sessions = sessionService.d;
               zt0 session = (zt0)sessions.get(sessionId);
               if (session != null) {
                  session.c();
                  sessions.remove(sessionId);
                  return;
               }
            }
         } catch (JsonException e) {
            // Malformed JSON is logged and swallowed, so a bad page message cannot raise out of
            // the listener.
            z70.h("Error parsing JS message in JavaScriptSessionService.", e);
            return;
         }
      }

   }

   /**
    * Expired means a screen time was recorded and the elapsed milliseconds exceed the configured
    * screen-view timeout. For example, stored 1,000,000, now 1,400,000 and timeout 300,000 give
    * 400,000 > 300,000, so true.
    */
   public boolean isSessionExpired() {
      if (this.hasLastSession()) {
         AppContext context = (AppContext)this.delegate;
         context.clock.getClass();
         long now = System.currentTimeMillis();
         LoginFormState prefs = context.prefs;
         AppContext.checkInitialized(prefs);
         long lastTime = prefs.screenTime.get();
         return now - lastTime > context.config.getLong(null, FlagRegistry.screenViewTimeout);
      } else {
         return false;
      }
   }

   /**
    * A stored screen time of zero or less counts as no earlier session.
    */
   public boolean hasLastSession() {
      LoginFormState prefs = ((AppContext)this.delegate).prefs;
      AppContext.checkInitialized(prefs);
      return prefs.screenTime.get() > 0L;
   }

   /**
    * The boolean only separates this signature from the int-only constructor; delegate stays null.
    */
   public TaggedDelegate(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * The adapter argument is not kept; only the listener is stored, with kind 11.
    */
   public TaggedDelegate(AbstractAdViewAdapter adapter, MediationListener listener) {
      this.kind = 11;
      this.delegate = listener;
   }

   /**
    * The filter is not kept; only the measurement object is stored, with kind 19.
    */
   public TaggedDelegate(ae measurement, EventFilter filter) {
      this.kind = 19;
      this.delegate = measurement;
   }

   public TaggedDelegate(Object delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   /**
    * Kind 16 gets an AtomicInteger starting at 0. Every other kind gets a latch of count 1, which
    * the first of onSuccess, onFailure or onComplete releases.
    */
   public TaggedDelegate(int kind) {
      this.kind = kind;
      switch(kind) {
         default:
            this.delegate = new CountDownLatch(1);
            break;

         case 16:
            this.delegate = new AtomicInteger(0);
      }

   }

   /**
    * Uses kind 23 and stores the connection's SSL session, or null when the connection has no SSL
    * engine.
    */
   public TaggedDelegate(org.littleshoot.proxy.impl.ClientConnection connection) {
      this.kind = 23;
      connection.clientAddress();
      SSLEngine sslEngine = connection.getSslEngine();
      Object session;
      if (sslEngine != null) {
         session = sslEngine.getSession();
      } else {
         session = null;
      }

      this.delegate = session;
   }
}
