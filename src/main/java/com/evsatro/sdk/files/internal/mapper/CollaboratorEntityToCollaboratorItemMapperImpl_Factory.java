/*
 * Dagger factory for the dependency-free CollaboratorEntityToCollaboratorItemMapperImpl; create
 * always hands back one shared factory object.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class CollaboratorEntityToCollaboratorItemMapperImpl_Factory implements Factory {
  @Override
  public CollaboratorEntityToCollaboratorItemMapperImpl get() {
    // The shared factory still builds a new mapper on each get.
    return newInstance();
  }

  public static CollaboratorEntityToCollaboratorItemMapperImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CollaboratorEntityToCollaboratorItemMapperImpl newInstance() {
    return new CollaboratorEntityToCollaboratorItemMapperImpl();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE when this class is first initialised, which happens on
   * its first use.
   */
  public static final class InstanceHolder {
    private static final CollaboratorEntityToCollaboratorItemMapperImpl_Factory INSTANCE = new CollaboratorEntityToCollaboratorItemMapperImpl_Factory();

    public static CollaboratorEntityToCollaboratorItemMapperImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
