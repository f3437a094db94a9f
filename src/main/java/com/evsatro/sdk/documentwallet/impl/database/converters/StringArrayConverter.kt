package com.evsatro.sdk.documentwallet.impl.database.converters

/**
 * Listed in DocumentWalletDatabase's @TypeConverters. No entity of the database has a column that
 * needs a conversion (every DAO reports no required converters), so it declares no conversion.
 */
internal class StringArrayConverter
