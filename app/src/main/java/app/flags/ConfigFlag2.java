/*
 * Names thirty configuration flags as constants and reads each one's current value on demand. The
 * static block gives every constant a distinct index in declaration order, and getValue switches
 * on that index to pick the flag name, the default and the accessor. Cases 1 to 4 first call
 * o4_2.c.get() and read through q4_2.a; every other case calls c3_2.c.get() and reads through
 * e3_2.a. Values come back boxed as String, Long, Integer, Double or Boolean, so each caller must
 * cast to the type its case produces.
 */
package app.flags;

import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d6;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.wc;
import com.google.android.gms.internal.measurement.zc;

import flags.FlagBackend;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ConfigFlag2 implements FlagSource {
    public static final ConfigFlag2 URL_AUTHORITY;
    public static final ConfigFlag2 TEST_LONG_FLAG;
    public static final ConfigFlag2 CACHED_LONG_FLAG;
    public static final ConfigFlag2 TEST_INT_FLAG;
    public static final ConfigFlag2 TEST_DOUBLE_FLAG;
    public static final ConfigFlag2 MAX_EXPERIMENT_IDS;
    public static final ConfigFlag2 MAX_ITEM_SCOPED_CUSTOM_PARAMETERS;
    public static final ConfigFlag2 MAX_EVENT_PARAMETER_VALUE_LENGTH;
    public static final ConfigFlag2 MAX_BUNDLES_PER_ITERATION;
    public static final ConfigFlag2 ATTRIBUTION_CACHE_TTL;
    public static final ConfigFlag2 APP_INSTANCE_ID_TTL;
    public static final ConfigFlag2 MAX_UPLOAD_BUNDLES;
    public static final ConfigFlag2 MIN_AD_SERVICES_VERSION;
    public static final ConfigFlag2 MAX_DAILY_DCU_REALTIME_EVENTS;
    public static final ConfigFlag2 ATTRIBUTION_URI_SCHEME;
    public static final ConfigFlag2 ATTRIBUTION_URI_AUTHORITY;
    public static final ConfigFlag2 ATTRIBUTION_URI_PATH;
    public static final ConfigFlag2 ENGAGEMENT_INTERVAL;
    public static final ConfigFlag2 ATTRIBUTION_APP_ALLOWLIST;
    public static final ConfigFlag2 ATTRIBUTION_USER_PROPERTIES;
    public static final ConfigFlag2 ATTRIBUTION_EVENT_PARAMS;
    public static final ConfigFlag2 ATTRIBUTION_QUERY_PARAMETERS_TO_REMOVE;
    public static final ConfigFlag2 MAX_BATCH_SIZE;
    public static final ConfigFlag2 ATTRIBUTION_MAX_QUEUE_TIME;
    public static final ConfigFlag2 ATTRIBUTION_MAX_RETRY_DELAY_SECONDS;
    public static final ConfigFlag2 MIN_TIME_AFTER_BOOT_SECONDS;
    public static final ConfigFlag2 MAX_TRIGGER_URIS_QUERIED_AT_ONCE;
    public static final ConfigFlag2 MAX_TRIGGER_REGISTRATIONS_PER_DAY;
    public static final ConfigFlag2 BUNDLE_FOR_ALL_APPS_ON_BACKGROUNDED;
    public static final ConfigFlag2 NOTIFY_TRIGGER_URIS_ON_BACKGROUNDED;
    /**
     * Position of this constant in the static block, 0 to 29 for the declared constants; getValue
     * uses it as the switch key.
     */
    public final int index;

    static {
        // Indices come from one counter in assignment order, so moving or inserting a line shifts
        // the index of every later constant and makes it read a different flag; URL_AUTHORITY gets
        // 0 and NOTIFY_TRIGGER_URIS_ON_BACKGROUNDED gets 29.
        int i = 0;
        URL_AUTHORITY              = new ConfigFlag2(i++);
        TEST_LONG_FLAG             = new ConfigFlag2(i++);
        CACHED_LONG_FLAG           = new ConfigFlag2(i++);
        TEST_INT_FLAG              = new ConfigFlag2(i++);
        TEST_DOUBLE_FLAG           = new ConfigFlag2(i++);

        MAX_EXPERIMENT_IDS                    = new ConfigFlag2(i++);
        MAX_ITEM_SCOPED_CUSTOM_PARAMETERS     = new ConfigFlag2(i++);
        MAX_EVENT_PARAMETER_VALUE_LENGTH      = new ConfigFlag2(i++);
        MAX_BUNDLES_PER_ITERATION             = new ConfigFlag2(i++);
        ATTRIBUTION_CACHE_TTL                 = new ConfigFlag2(i++);
        APP_INSTANCE_ID_TTL                   = new ConfigFlag2(i++);
        MAX_UPLOAD_BUNDLES                    = new ConfigFlag2(i++);
        MIN_AD_SERVICES_VERSION               = new ConfigFlag2(i++);
        MAX_DAILY_DCU_REALTIME_EVENTS         = new ConfigFlag2(i++);
        ATTRIBUTION_URI_SCHEME                = new ConfigFlag2(i++);
        ATTRIBUTION_URI_AUTHORITY             = new ConfigFlag2(i++);
        ATTRIBUTION_URI_PATH                  = new ConfigFlag2(i++);
        ENGAGEMENT_INTERVAL                   = new ConfigFlag2(i++);
        ATTRIBUTION_APP_ALLOWLIST             = new ConfigFlag2(i++);
        ATTRIBUTION_USER_PROPERTIES           = new ConfigFlag2(i++);
        ATTRIBUTION_EVENT_PARAMS              = new ConfigFlag2(i++);
        ATTRIBUTION_QUERY_PARAMETERS_TO_REMOVE= new ConfigFlag2(i++);
        MAX_BATCH_SIZE                        = new ConfigFlag2(i++);
        ATTRIBUTION_MAX_QUEUE_TIME            = new ConfigFlag2(i++);
        ATTRIBUTION_MAX_RETRY_DELAY_SECONDS   = new ConfigFlag2(i++);
        MIN_TIME_AFTER_BOOT_SECONDS           = new ConfigFlag2(i++);
        MAX_TRIGGER_URIS_QUERIED_AT_ONCE      = new ConfigFlag2(i++);
        MAX_TRIGGER_REGISTRATIONS_PER_DAY     = new ConfigFlag2(i++);
        BUNDLE_FOR_ALL_APPS_ON_BACKGROUNDED   = new ConfigFlag2(i++);
        NOTIFY_TRIGGER_URIS_ON_BACKGROUNDED   = new ConfigFlag2(i++);
    }

    /**
     * The constructor is public and does no range check; an instance built with an index outside 0
     * to 28 falls into the default case of getValue.
     */
    public ConfigFlag2(int index) {
        this.index = index;
    }

    @Override
    public final Object getValue() {
        // Each call goes back to the accessor and returns what its get() yields now; this class
        // keeps no copy of any value.
        switch(index) {
            case  0: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                // h takes the int first, then the flag name, then the String default, unlike f,
                // which puts the default before the name.
                return (String) e3_2.a.h(7, "measurement.config.url_authority", "app-measurement.com").get();
            }
            case  1: {
                List flags = FlagRegistry.flags;
                o4_2.c.get();
                // f takes the int, then the long default, then the flag name; here the Long result
                // is returned as it is.
                return (Long) q4_2.a.f(4, -1L, "measurement.test.long_flag").get();
            }
            case  2: {
                List flags = FlagRegistry.flags;
                o4_2.c.get();
                return (Long) q4_2.a.f(1, -1L, "measurement.test.cached_long_flag").get();
            }
            case  3: {
                List flags = FlagRegistry.flags;
                o4_2.c.get();
                // The Long is narrowed with an int cast, which keeps only the low 32 bits: a
                // stored value of 4294967297 would come back as 1, and callers get an Integer, not
                // a Long.
                return (int) ((Long) q4_2.a.f(3, -2L, "measurement.test.int_flag").get()).longValue();
            }
            case  4: {
                List flags = FlagRegistry.flags;
                o4_2.c.get();
                // No accessor on q4_2.a is used here; the double flag is built directly over the
                // table's shared AtomicReferenceArray.
                d6 table = q4_2.a;
                AtomicReferenceArray cache = (AtomicReferenceArray) table.c;
                // The double flag is created lazily and cached in slot 2
                zc flag = (zc) cache.get(2);
                if (flag == null) {
                    // A new wc is made over the backend held in the table's e field, so every
                    // caller that finds the slot empty builds its own candidate.
                    FlagBackend backend = (FlagBackend) ((m6_2) table.e).c;
                    flag = new wc("measurement.test.double_flag", backend);
                    do {
                        // compareAndSet stores this candidate only if the slot is still null; the
                        // thread that wins returns from its own flag at once.
                        if (cache.compareAndSet(2, null, flag)) {
                            return (Double) flag.get();
                        }
                    } while (cache.get(2) == null);
                    // Reading the slot again picks up the winning instance, so all callers end up
                    // sharing one flag object.
                    flag = (zc) cache.get(2);
                }
                // Reached when the slot was already filled on entry or after losing the race
                // above.
                return (Double) flag.get();
            }
            case  5: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                // Same narrowing as case 3; the default of 50 fits an int and comes back as
                // Integer 50.
                return (int) ((Long) e3_2.a.f(21, 50L, "measurement.experiment.max_ids").get()).longValue();
            }
            case  6: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(23, 27L, "measurement.upload.max_item_scoped_custom_parameters").get()).longValue();
            }
            case  7: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(19, 500L, "measurement.upload.max_event_parameter_value_length").get()).longValue();
            }
            case  8: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(3, 100L, "measurement.max_bundles_per_iteration").get()).longValue();
            }
            case  9: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                // Unlike the int cases, this Long is returned without narrowing, so a value above
                // the int range is kept whole.
                return (Long) e3_2.a.f(61, 604800000L, "measurement.sdk.attribution.cache.ttl").get();
            }
            case 10: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (Long) e3_2.a.f(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get();
            }
            case 11: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(67, 100L, "measurement.upload.max_bundles").get()).longValue();
            }
            case 12: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(26, 7L, "measurement.rb.attribution.client.min_ad_services_version").get()).longValue();
            }
            case 13: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(18, 1L, "measurement.dma_consent.max_daily_dcu_realtime_events").get()).longValue();
            }
            case 14: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (String) e3_2.a.h(60, "measurement.rb.attribution.uri_scheme", "https").get();
            }
            case 15: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (String) e3_2.a.h(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get();
            }
            case 16: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (String) e3_2.a.h(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion").get();
            }
            case 17: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (Long) e3_2.a.f(12, 3600000L, "measurement.session.engagement_interval").get();
            }
            case 18: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (String) e3_2.a.h(32, "measurement.rb.attribution.app_allowlist", "").get();
            }
            case 19: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (String) e3_2.a.h(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get();
            }
            case 20: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (String) e3_2.a.h(13, "measurement.rb.attribution.event_params", "value|currency").get();
            }
            case 21: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (String) e3_2.a.h(59, "measurement.rb.attribution.query_parameters_to_remove", "").get();
            }
            case 22: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                // 65536 fits in an int and is returned unchanged; only a value beyond the int
                // range would wrap here.
                return (int) ((Long) e3_2.a.f(75, 65536L, "measurement.upload.max_batch_size").get()).longValue();
            }
            case 23: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (Long) e3_2.a.f(57, 864000000L, "measurement.rb.attribution.max_queue_time").get();
            }
            case 24: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get()).longValue();
            }
            case 25: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(55, 90L, "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
            }
            case 26: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                // The default passed here is 0, so with no stored value the result is Integer 0.
                return (int) ((Long) e3_2.a.f(25, 0L, "measurement.rb.attribution.max_trigger_uris_queried_at_once").get()).longValue();
            }
            case 27: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (int) ((Long) e3_2.a.f(24, 1000L, "measurement.rb.max_trigger_registrations_per_day").get()).longValue();
            }
            case 28: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                // b takes the int, the flag name and then the boolean default, in the same order
                // as h.
                return (Boolean) e3_2.a.b(2, "measurement.config.bundle_for_all_apps_on_backgrounded", true).get();
            }
            // Any index not matched above lands here, including 29 and any out-of-range value
            // given to the public constructor.
            default: {
                List flags = FlagRegistry.flags;
                c3_2.c.get();
                return (Boolean) e3_2.a.b(31, "measurement.config.notify_trigger_uris_on_backgrounded", true).get();
            }
        }
    }
}
