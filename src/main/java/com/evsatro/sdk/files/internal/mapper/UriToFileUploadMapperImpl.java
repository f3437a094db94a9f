package com.evsatro.sdk.files.internal.mapper;

import android.net.Uri;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.filesystem.LocalFileMeta;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Builds a new upload record for a local Uri. Fields this mapper cannot know yet are left null,
 * false or 0.
 */
public final class UriToFileUploadMapperImpl implements UriToFileUploadMapper {

    private final SessionRepository sessionRepo;
    private final UriToMimeTypeMapper uriToMimeTypeMapper;
    private final UriToFileTypeMapper uriToFileTypeMapper;
    private final FileSystemManager systemFileManager;

    @Inject
    public UriToFileUploadMapperImpl(SessionRepository sessionRepo, UriToMimeTypeMapper uriToMimeTypeMapper, UriToFileTypeMapper uriToFileTypeMapper, FileSystemManager systemFileManager) {
        super();
        this.sessionRepo = sessionRepo;
        this.uriToMimeTypeMapper = uriToMimeTypeMapper;
        this.uriToFileTypeMapper = uriToFileTypeMapper;
        this.systemFileManager = systemFileManager;
    }

    @Override
    public FileUploadEntity map(Uri source) {
        // If no meta can be read, this throws IllegalStateException instead of returning a partial
        // record.
        LocalFileMeta meta = systemFileManager.extractFileMeta(source, false);
        if (meta == null) {
            throw new IllegalStateException("File meta is null");
        }

        String stringProfileId = sessionRepo.getProfileId();
        // The session keeps the profile id as text. No id gives null, and non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        Long profileId = stringProfileId != null ? Long.parseLong(stringProfileId) : null;
        String name = meta.getName();
        // The whole Uri string, scheme included, is stored as the path.
        String destinationStorageSystemFullPath = source.toString();
        String mimeType = uriToMimeTypeMapper.map(source);
        FileInfoEmb.Type fileType = uriToFileTypeMapper.map(source);
        Long sourceFileSize = meta.getSize();
        long createdTime = System.currentTimeMillis();
        // This is a separate clock read, so it can be a millisecond later than createdTime.
        long lastModifiedTime = System.currentTimeMillis();
        // Every call draws a fresh random UUID, so this mapper puts each file in its own batch.
        String batchId = UUID.randomUUID().toString();

        // The node id and the parent id are set by the caller; until then they hold the
        // entity's defaults, as does the status.
        return new FileUploadEntity(
                "",
                profileId,
                name,
                "",
                null,
                destinationStorageSystemFullPath,
                mimeType,
                fileType,
                sourceFileSize,
                createdTime,
                lastModifiedTime,
                batchId,
                false,
                FileUploadEntity.UploadStatus.PENDING,
                0,
                null
        );
    }
}
