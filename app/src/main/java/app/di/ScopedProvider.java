/*
 * Marker type that groups InstanceProvider under a scoped-provider name and adds no members.
 */
package app.di;

import inject.InstanceProvider;

public interface ScopedProvider extends InstanceProvider {}
