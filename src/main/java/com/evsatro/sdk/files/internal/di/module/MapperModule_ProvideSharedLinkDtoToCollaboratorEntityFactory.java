/*
 * Supplies the mapper from a shared link DTO to a collaborator entity, which MapperModule builds
 * without arguments. The factory keeps only the module. get defers to the static provide method,
 * which asks the module and rejects a null result with NullPointerException.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.SharedLinkDtoToCollaboratorEntityMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideSharedLinkDtoToCollaboratorEntityFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideSharedLinkDtoToCollaboratorEntityFactory(MapperModule module) {
    this.module = module;
  }

  public static MapperModule_ProvideSharedLinkDtoToCollaboratorEntityFactory create(
      MapperModule module) {
    return new MapperModule_ProvideSharedLinkDtoToCollaboratorEntityFactory(module);
  }

  public static SharedLinkDtoToCollaboratorEntityMapper provideSharedLinkDtoToCollaboratorEntity(
      MapperModule module) {
    SharedLinkDtoToCollaboratorEntityMapper linkToCollaboratorEntityMapper = module.provideSharedLinkDtoToCollaboratorEntity();
    Preconditions.checkNotNull(linkToCollaboratorEntityMapper);
    return linkToCollaboratorEntityMapper;
  }

  @Override
  public SharedLinkDtoToCollaboratorEntityMapper get() {
    // Each get asks the module again; this class keeps no instance between calls.
    return provideSharedLinkDtoToCollaboratorEntity(module);
  }
}
