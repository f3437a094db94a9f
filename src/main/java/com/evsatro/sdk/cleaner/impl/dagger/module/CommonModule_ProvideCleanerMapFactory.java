/*
 * Adapts CommonModule.provideCleanerMap to the Factory interface. get() takes the current set of
 * type-to-cleaner entries from its provider, has the module turn it into a map, then null-checks
 * that map. No map is kept, so each get() rebuilds it from a freshly fetched set.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.data.CleanerType;

import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideCleanerMapFactory implements Factory {
  private final CommonModule module;

  // Supplies the whole entry set at once. If keys repeat, the module's copy loop keeps the entry
  // that comes later in iteration order.
  private final Provider<Set<Map.Entry<CleanerType, Cleaner>>> entriesProvider;

  public CommonModule_ProvideCleanerMapFactory(CommonModule module,
      Provider<Set<Map.Entry<CleanerType, Cleaner>>> entriesProvider) {
    this.module = module;
    this.entriesProvider = entriesProvider;
  }

  @Override
  public Map<CleanerType, Cleaner> get() {
    return provideCleanerMap(module, entriesProvider.get());
  }

  public static CommonModule_ProvideCleanerMapFactory create(CommonModule module,
      Provider<Set<Map.Entry<CleanerType, Cleaner>>> entriesProvider) {
    return new CommonModule_ProvideCleanerMapFactory(module, entriesProvider);
  }

  // Both get() and direct callers go through here, so the map always passes Preconditions.checkNotNullFromProvides before it is
  // returned.
  public static Map<CleanerType, Cleaner> provideCleanerMap(CommonModule instance,
      Set<Map.Entry<CleanerType, Cleaner>> entries) {
    Map<CleanerType, Cleaner> map = instance.provideCleanerMap(entries);
    Preconditions.checkNotNullFromProvides(map);
    return (Map) map;
  }
}
