/*
 * Six log severities from Debug to Fatal; getEntries returns them in declaration order as Kotlin
 * EnumEntries.
 */
package com.evsatro.sdk.core.logger;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
  Debug,
  Verbose,
  Info,
  Warn,
  Error,
  Fatal;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return entries;
  }
}
