/*
 * Maps each named flag constant to one measurement setting and reads its current value on demand.
 * A constant only stores an index, and get() switches on that index to choose the key string, the
 * literal passed with it and the result type. Every branch runs the same steps in the same order:
 * load Flags.all, call a holder's get(), then build and read the flag. Most branches return a
 * Long. Six return an int narrowed from a Long, and others return a String or a Boolean, so
 * callers must know which type each constant yields.
 */
package app.flags;

import java.util.List;

/** Reads one measurement flag value, selected by index. */
public final class ConfigFlag implements FlagSource {
  /**
   * The constructor argument of each constant must match a case label in get(). A new constant
   * whose index has no case of its own silently falls into the default branch and returns the test
   * string flag.
   */
  public static final ConfigFlag SGTM_BATCH_RETRY_MAX_WAIT = new ConfigFlag(0);
  public static final ConfigFlag SGTM_BATCH_RETRY_MAX_COUNT = new ConfigFlag(1);
  public static final ConfigFlag SGTM_UPLOAD_MAX_QUEUED_BATCHES = new ConfigFlag(2);
  public static final ConfigFlag SGTM_UPLOAD_BATCHES_RETRIEVAL_LIMIT = new ConfigFlag(3);
  public static final ConfigFlag SGTM_UPLOAD_MIN_DELAY_AFTER_STARTUP = new ConfigFlag(4);
  public static final ConfigFlag SGTM_UPLOAD_MIN_DELAY_AFTER_BROADCAST = new ConfigFlag(5);
  public static final ConfigFlag SGTM_UPLOAD_MIN_DELAY_AFTER_BACKGROUND = new ConfigFlag(6);
  public static final ConfigFlag SGTM_BATCH_LONG_QUEUING_THRESHOLD = new ConfigFlag(7);
  public static final ConfigFlag CONFIG_CACHE_TIME = new ConfigFlag(8);
  public static final ConfigFlag UPLOAD_BACKOFF_PERIOD = new ConfigFlag(9);
  public static final ConfigFlag UPLOAD_WINDOW_INTERVAL = new ConfigFlag(10);
  public static final ConfigFlag UPLOAD_INTERVAL = new ConfigFlag(11);
  public static final ConfigFlag UPLOAD_REALTIME_UPLOAD_INTERVAL = new ConfigFlag(12);
  public static final ConfigFlag UPLOAD_DEBUG_UPLOAD_INTERVAL = new ConfigFlag(13);
  public static final ConfigFlag UPLOAD_MINIMUM_DELAY = new ConfigFlag(14);
  public static final ConfigFlag ALARM_MANAGER_MINIMUM_INTERVAL = new ConfigFlag(15);
  public static final ConfigFlag UPLOAD_STALE_DATA_DELETION_INTERVAL = new ConfigFlag(16);
  public static final ConfigFlag UPLOAD_REFRESH_BLACKLISTED_CONFIG_INTERVAL = new ConfigFlag(17);
  public static final ConfigFlag UPLOAD_INITIAL_UPLOAD_DELAY_TIME = new ConfigFlag(18);
  public static final ConfigFlag CONFIG_URL_SCHEME = new ConfigFlag(19);
  public static final ConfigFlag UPLOAD_RETRY_TIME = new ConfigFlag(20);
  public static final ConfigFlag UPLOAD_RETRY_COUNT = new ConfigFlag(21);
  public static final ConfigFlag UPLOAD_MAX_QUEUE_TIME = new ConfigFlag(22);
  public static final ConfigFlag UPLOAD_GOOGLE_SIGNAL_MAX_QUEUE_TIME = new ConfigFlag(23);
  public static final ConfigFlag LIFETIMEVALUE_MAX_CURRENCY_TRACKED = new ConfigFlag(24);
  public static final ConfigFlag AUDIENCE_FILTER_RESULT_MAX_COUNT = new ConfigFlag(25);
  public static final ConfigFlag SERVICE_CLIENT_IDLE_DISCONNECT_MILLIS = new ConfigFlag(26);
  public static final ConfigFlag SERVICE_CLIENT_RECONNECT_MILLIS = new ConfigFlag(27);
  public static final ConfigFlag TEST_BOOLEAN_FLAG = new ConfigFlag(28);
  /**
   * Index 29 has no case label, so this constant is served by the default branch.
   */
  public static final ConfigFlag TEST_STRING_FLAG = new ConfigFlag(29);

  /**
   * This is the only state get() reads, so two instances with the same index return the same flag.
   */
  public final int index;

  /**
   * Any int is accepted without a range check. For example, new ConfigFlag(99) or new
   * ConfigFlag(-1) reaches the default branch, just as index 29 does.
   */
  public ConfigFlag(int index) {
    this.index = index;
  }

  @Override
  public final Object get() {
    switch (this.index) {
      case 0:
        {
          // Each branch evaluates Flags.all and calls the holder's get() before the read, and
          // keeps that order.
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // f takes a leading int, a long literal and the key, in that order. The leading int does
          // not follow this switch's index (index 0 passes 43), so the two numberings must not be
          // swapped when branches are added or edited.
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(43, 21600000L,
              "measurement.sgtm.batch.retry_max_wait").get();
        }
      case 1:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // The Long is narrowed with an (int) cast, which keeps only the low 32 bits. A value of
          // 10 becomes 10, but 4294967306 would wrap to 10, so values above Integer.MAX_VALUE do
          // not survive.
          return (int) ((Long) com.google.android.gms.internal.measurement.e3_2.a.f(42, 10L,
              "measurement.sgtm.batch.retry_max_count").get()).longValue();
        }
      case 2:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // The narrowing is the same as in case 1, so the literal 5000 comes back as the Integer
          // 5000.
          return (int) ((Long) com.google.android.gms.internal.measurement.e3_2.a.f(47, 5000L,
              "measurement.sgtm.upload.max_queued_batches").get()).longValue();
        }
      case 3:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // This case also returns an int narrowed from the Long read.
          return (int) ((Long) com.google.android.gms.internal.measurement.e3_2.a.f(46, 5L,
              "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue();
        }
      case 4:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(50, 5000L,
              "measurement.sgtm.upload.min_delay_after_startup").get();
        }
      case 5:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(49, 1000L,
              "measurement.sgtm.upload.min_delay_after_broadcast").get();
        }
      case 6:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(48, 600000L,
              "measurement.sgtm.upload.min_delay_after_background").get();
        }
      case 7:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(40, 240000L,
              "measurement.sgtm.batch.long_queuing_threshold").get();
        }
      case 8:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // The key switches from the measurement.sgtm prefix to measurement.config, but the read
          // follows the same f path as the cases above.
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(5, 86400000L,
              "measurement.config.cache_time").get();
        }
      case 9:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(63, 43200000L,
              "measurement.upload.backoff_period").get();
        }
      case 10:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(79, 3600000L,
              "measurement.upload.window_interval").get();
        }
      case 11:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(65, 3600000L,
              "measurement.upload.interval").get();
        }
      case 12:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(33, 10000L,
              "measurement.upload.realtime_upload_interval").get();
        }
      case 13:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(9, 1000L,
              "measurement.upload.debug_upload_interval").get();
        }
      case 14:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(28, 500L,
              "measurement.upload.minimum_delay").get();
        }
      case 15:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(27, 60000L,
              "measurement.alarm_manager.minimum_interval").get();
        }
      case 16:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(53, 86400000L,
              "measurement.upload.stale_data_deletion_interval").get();
        }
      case 17:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(34, 604800000L,
              "measurement.upload.refresh_blacklisted_config_interval").get();
        }
      case 18:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(64, 15000L,
              "measurement.upload.initial_upload_delay_time").get();
        }
      case 19:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // h differs from f in argument order: the int, then the key, then the String literal
          // "https". The result is cast to String rather than Long.
          return (String) com.google.android.gms.internal.measurement.e3_2.a.h(8,
              "measurement.config.url_scheme", "https").get();
        }
      case 20:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(77, 1800000L,
              "measurement.upload.retry_time").get();
        }
      case 21:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // This is another int-returning case: a stored 6 comes back as the Integer 6 after
          // longValue() and the cast.
          return (int) ((Long) com.google.android.gms.internal.measurement.e3_2.a.f(76, 6L,
              "measurement.upload.retry_count").get()).longValue();
        }
      case 22:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(73, 518400000L,
              "measurement.upload.max_queue_time").get();
        }
      case 23:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(15, 605000L,
              "measurement.upload.google_signal_max_queue_time").get();
        }
      case 24:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // This case is narrowed to int like retry_count, so a caller expecting a Long from this
          // index would get the wrong type.
          return (int) ((Long) com.google.android.gms.internal.measurement.e3_2.a.f(17, 4L,
              "measurement.lifetimevalue.max_currency_tracked").get()).longValue();
        }
      case 25:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // The last int-narrowing case: 200 becomes the Integer 200.
          return (int) ((Long) com.google.android.gms.internal.measurement.e3_2.a.f(22, 200L,
              "measurement.audience.filter_result_max_count").get()).longValue();
        }
      case 26:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          // The literal and the key are passed in the same order as the other f calls. The result
          // is returned as a Long without narrowing.
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(36, 5000L,
              "measurement.service_client.idle_disconnect_millis").get();
        }
      case 27:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.c3_2.c.get();
          return (Long) com.google.android.gms.internal.measurement.e3_2.a.f(38, 1000L,
              "measurement.service_client.reconnect_millis").get();
        }
      case 28:
        {
          List flags = Flags.all;
          // Cases 28 and default call o4_2 and q4_2 in place of the c3_2 and e3_2 pair used by
          // every earlier case.
          com.google.android.gms.internal.measurement.o4_2.c.get();
          // b takes the key before the false literal, like h and unlike f, and the result is cast
          // to Boolean.
          return (Boolean) com.google.android.gms.internal.measurement.q4_2.a.b(0,
              "measurement.test.boolean_flag", false).get();
        }
      // This branch serves index 29 and every index not listed above, including negative and
      // out-of-range values. It reads the test string flag through q4_2.a.h with the literal
      // "---".
      default:
        {
          List flags = Flags.all;
          com.google.android.gms.internal.measurement.o4_2.c.get();
          return (String) com.google.android.gms.internal.measurement.q4_2.a.h(5,
              "measurement.test.string_flag", "---").get();
        }
    }
  }
}
