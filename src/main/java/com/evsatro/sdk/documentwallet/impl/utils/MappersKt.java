package com.evsatro.sdk.documentwallet.impl.utils;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema;
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema;
import com.evsatro.sdk.documentwallet.document.data.DocumentBackendMeta;
import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.documentwallet.document.data.DocumentType;

import kotlin.collections.EmptyList;

public final class MappersKt {
    /**
     * Receiver-style Kotlin extension; the null check is on the schema itself.
     */
    public static final DocumentBackendMeta toDocumentBackendMeta(WalletDocumentSchema walletDocumentSchema) {
        Intrinsics.checkNotNullParameter(walletDocumentSchema, "<this>");
        String id = walletDocumentSchema.getId();
        String created = walletDocumentSchema.getCreated();
        String updated = walletDocumentSchema.getUpdated();
        String checksum = walletDocumentSchema.getChecksum();
        int sourceSize = walletDocumentSchema.getSourceSize();
        int encryptedSize = walletDocumentSchema.getEncryptedSize();
        String key = walletDocumentSchema.getKey();
        String iv = walletDocumentSchema.getIv();
        WalletDocumentSchema.ClientData metaClientData = walletDocumentSchema.getClientData();
        // meta and the MIME type are both null when clientData is absent.
        String meta = metaClientData != null ? metaClientData.getMeta() : null;
        WalletDocumentSchema.ClientData clientData = walletDocumentSchema.getClientData();
        // Arguments are positional and their order differs from the getter order above. After iv
        // come meta, MIME type, the created and updated timestamps, then the self, content,
        // preview, middle and small hrefs.
        return new DocumentBackendMeta(id, checksum, sourceSize, encryptedSize, key, iv, meta, clientData != null ? clientData.getMimeType() : null, created, updated, walletDocumentSchema.getLinks().getSelf().getHref(), walletDocumentSchema.getLinks().getContent().getHref(), walletDocumentSchema.getLinks().getPreview().getHref(), walletDocumentSchema.getLinks().getMiddle().getHref(), walletDocumentSchema.getLinks().getSmall().getHref());
    }

    public static final DocumentType toDocumentType(WalletDocumentTypeSchema walletDocumentTypeSchema) {
        DocumentItem documentItem;
        WalletDocumentSchema coverDocument;
        Intrinsics.checkNotNullParameter(walletDocumentTypeSchema, "<this>");
        String id = walletDocumentTypeSchema.getId();
        String previewId = walletDocumentTypeSchema.getPreviewId();
        String personId = walletDocumentTypeSchema.getPersonId();
        String name = walletDocumentTypeSchema.getName();
        String created = walletDocumentTypeSchema.getCreated();
        String updated = walletDocumentTypeSchema.getUpdated();
        int documentsCount = walletDocumentTypeSchema.getDocumentsCount();
        int documentsSize = walletDocumentTypeSchema.getDocumentsSize();
        // The preview type is derived by a lookup on previewId, while the raw previewId is also
        // passed through unchanged.
        DocumentType.PreviewType typeByBackendId = DocumentType.PreviewType.Companion.getTypeByBackendId(walletDocumentTypeSchema.getPreviewId());
        WalletDocumentTypeSchema.Embedded embedded = walletDocumentTypeSchema.getEmbedded();
        // Assigns coverDocument inside the condition, so the else branch can rely on it being
        // non-null.
        if (embedded == null || (coverDocument = embedded.getCoverDocument()) == null) {
            documentItem = null;
        } else {
            String typeId = walletDocumentTypeSchema.getId();
            // The cover item gets a fixed 0L identifier and a null third field, carries only
            // backend metadata, and has both lists empty.
            documentItem = new DocumentItem(0L, typeId, null, toDocumentBackendMeta(coverDocument), EmptyList.INSTANCE, EmptyList.INSTANCE);
        }
        return new DocumentType(id, previewId, personId, name, created, updated, documentsCount, documentsSize, typeByBackendId, documentItem, walletDocumentTypeSchema.getLinks().getSelf().getHref());
    }
}
