/*
 * Supplies a CollaboratorEntityToCollaboratorItemMapper from MapperModule. The module method takes
 * no arguments, so the factory holds only the module, and get() simply forwards to the static
 * provide method.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideCollaboratorEntityToCollaboratorItemMapperFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideCollaboratorEntityToCollaboratorItemMapperFactory(
      MapperModule module) {
    this.module = module;
  }

  @Override
  public CollaboratorEntityToCollaboratorItemMapper get() {
    // No dependency is resolved here and nothing is cached; each call reaches the module again.
    return provideCollaboratorEntityToCollaboratorItemMapper(module);
  }

  public static MapperModule_ProvideCollaboratorEntityToCollaboratorItemMapperFactory create(
      MapperModule module) {
    return new MapperModule_ProvideCollaboratorEntityToCollaboratorItemMapperFactory(module);
  }

  /**
   * Static form of get(). The mapper still passes through Preconditions.checkNotNullFromProvides.
   */
  public static CollaboratorEntityToCollaboratorItemMapper provideCollaboratorEntityToCollaboratorItemMapper(
      MapperModule instance) {
    CollaboratorEntityToCollaboratorItemMapper mapper = instance.provideCollaboratorEntityToCollaboratorItemMapper();
    // A null from the module ends here with a NullPointerException instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
