/*
 * Holds two private helpers that parse a JSON string into a family schema or a family member
 * schema with a Gson instance passed in, turning a syntax error into a null result.
 */
package com.evsatro.sdk.photos.impl.family.websocket;

import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema;
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class MappersKt {
  // Returns null when the JSON cannot be parsed.
  private static final FamilySchema tryExtractFamilyFromJson(Gson gson, String json) {
    FamilySchema schema = null;
    try {
      // Only JsonSyntaxException is caught, so any other exception thrown by Gson still reaches
      // the caller.
      schema = gson.fromJson(json, FamilySchema.class);
    } catch (JsonSyntaxException e) {
    }
    return schema;
  }

  // Returns null when the JSON cannot be parsed.
  private static final FamilyMemberSchema tryExtractFamilyMemberFromJson(Gson gson, String json) {
    FamilyMemberSchema schema = null;
    try {
      schema = gson.fromJson(json, FamilyMemberSchema.class);
    } catch (JsonSyntaxException e) {
    }
    return schema;
  }
}
