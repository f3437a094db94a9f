/*
 * Maps a FileInfoDto to a FileInfoEmb, copying current version id, size, mime type and checksum as
 * they are and converting the backend file type through the injected
 * BackendFileTypeToNodeFileTypeMapper.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.rest.dto.FileInfoDto;

import javax.inject.Inject;

public final class FileInfoDtoToFileInfoEmbMapperImpl implements FileInfoDtoToFileInfoEmbMapper {
    private final BackendFileTypeToNodeFileTypeMapper backendFileTypeMapper;

    @Inject
    public FileInfoDtoToFileInfoEmbMapperImpl(
            BackendFileTypeToNodeFileTypeMapper backendFileTypeMapper
    ) {
        Intrinsics.checkNotNullParameter(backendFileTypeMapper, "backendFileTypeMapper");
        this.backendFileTypeMapper = backendFileTypeMapper;
    }

    @Override
    public FileInfoEmb map(FileInfoDto source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // A null type skips the type mapper and stays null; a non-null one is mapped and cast to
        // FileInfoEmb.Type, so the mapper must return that type or a ClassCastException follows.
        return new FileInfoEmb(
            source.getCurrentVersionId(),
            source.getSize(),
            source.getMime(),
            source.getType() != null
                ? (FileInfoEmb.Type) backendFileTypeMapper.map(source.getType())
                : null,
            source.getChecksum()
        );
    }
}
