/*
 * Empty class; the receiver provider factory takes an instance.
 */
package printservice.analytics.di;

public class AnalyticsReceiverModule {
}
