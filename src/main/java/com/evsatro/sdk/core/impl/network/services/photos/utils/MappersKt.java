/*
 * Converts photo API schema objects into the SDK's public data types: a media item, its links, its
 * geo data, and the addresses and address components nested in that geo data. The converters nest:
 * toMediaItem calls toMediaItemLinks and toGeoMetaItem, which maps each address through
 * toAddressMetaItem, which maps each component through toComponentMetaItem. Links and client data
 * go through helpers in the MappersKt of the network utils package. That class is named in full
 * because it has the same simple name as this one. The functions only copy or convert fields and
 * keep no state.
 */
package com.evsatro.sdk.core.impl.network.services.photos.utils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.core.impl.network.data.Link;
import com.evsatro.sdk.core.impl.network.schemas.ClientDataSchema;
import com.evsatro.sdk.core.impl.network.services.photos.schemas.AddressSchema;
import com.evsatro.sdk.core.impl.network.services.photos.schemas.ComponentSchema;
import com.evsatro.sdk.core.impl.network.services.photos.schemas.GeoSchema;
import com.evsatro.sdk.core.impl.network.services.photos.schemas.MediaItemSchema;
import com.evsatro.sdk.core.network.services.photos.data.AddressMetaItem;
import com.evsatro.sdk.core.network.services.photos.data.ComponentMetaItem;
import com.evsatro.sdk.core.network.services.photos.data.GeoMetaItem;
import com.evsatro.sdk.core.network.services.photos.data.MediaItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class MappersKt {
    /**
     * A null component list becomes an empty list rather than null, so AddressMetaItem always gets
     * a list, and the mapped list keeps the source order.
     */
    public static final AddressMetaItem toAddressMetaItem(AddressSchema addressSchema) {
        List components;
        Intrinsics.checkNotNullParameter(addressSchema, "<this>");
        String lang = addressSchema.getLang();
        String locality = addressSchema.getLocality();
        String addressFull = addressSchema.getAddressFull();
        List<ComponentSchema> componentSchemas = addressSchema.getComponents();
        if (componentSchemas != null) {
            // Sized from the source list; collectionSizeOrDefault uses 10 only for an Iterable
            // that is not a Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(componentSchemas, 10));
            Iterator<ComponentSchema> it = componentSchemas.iterator();
            while (it.hasNext()) {
                arrayList.add(toComponentMetaItem(it.next()));
            }
            components = arrayList;
        } else {
            components = EmptyList.INSTANCE;
        }
        return new AddressMetaItem(lang, locality, addressFull, components);
    }

    public static final ComponentMetaItem toComponentMetaItem(ComponentSchema componentSchema) {
        Intrinsics.checkNotNullParameter(componentSchema, "<this>");
        return new ComponentMetaItem(componentSchema.getLongName(), componentSchema.getShortName(), componentSchema.getTypes());
    }

    /**
     * Longitude is passed before latitude, and both are doubles, so swapping them in the
     * constructor call would still compile. Null addresses give an empty list. For example, a
     * schema with two addresses of three components each gives two AddressMetaItems with three
     * ComponentMetaItems apiece.
     */
    public static final GeoMetaItem toGeoMetaItem(GeoSchema geoSchema) {
        List addresses;
        Intrinsics.checkNotNullParameter(geoSchema, "<this>");
        double longitude = geoSchema.getLongitude();
        double latitude = geoSchema.getLatitude();
        List<AddressSchema> addressSchemas = geoSchema.getAddresses();
        if (addressSchemas != null) {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(addressSchemas, 10));
            Iterator<AddressSchema> it = addressSchemas.iterator();
            while (it.hasNext()) {
                arrayList.add(toAddressMetaItem(it.next()));
            }
            addresses = arrayList;
        } else {
            addresses = EmptyList.INSTANCE;
        }
        return new GeoMetaItem(longitude, latitude, addresses);
    }

    /**
     * Copies the scalar fields positionally in the MediaItem constructor order, so swapping two
     * arguments of the same type, such as width and height, would compile and silently exchange
     * values. Absent links, client data and geo become null, unlike address and component lists,
     * which fall back to empty lists.
     */
    public static final MediaItem toMediaItem(MediaItemSchema mediaItemSchema) {
        Intrinsics.checkNotNullParameter(mediaItemSchema, "<this>");
        MediaItemSchema.Links links;
        ClientDataSchema clientData;
        GeoSchema geo;
        return new MediaItem(mediaItemSchema.getId(), mediaItemSchema.getCreatedAt(), mediaItemSchema.getUpdatedAt(), mediaItemSchema.getDeletedAt(), mediaItemSchema.getUserId(), mediaItemSchema.getDescription(), mediaItemSchema.getCreatedOriginal(), mediaItemSchema.getMediaType(), mediaItemSchema.getWidth(), mediaItemSchema.getHeight(), mediaItemSchema.getDataSize(), mediaItemSchema.getChecksum(), (links = mediaItemSchema.getLinks()) != null ? toMediaItemLinks(links) : null, (clientData = mediaItemSchema.getClientData()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toClientDataItem(clientData) : null, (geo = mediaItemSchema.getGeo()) != null ? toGeoMetaItem(geo) : null, mediaItemSchema.getFacesCount(), mediaItemSchema.getRecognizedLabelsCount(), mediaItemSchema.getRating(), mediaItemSchema.isFavorite(), mediaItemSchema.getExtensionTypes());
    }

    /**
     * Maps all eleven links one by one: an absent link stays null, and the others go through
     * toLinkItem. The constructor takes them positionally in this order, so a new link must be
     * added at its matching argument position.
     */
    public static final MediaItem.Links toMediaItemLinks(MediaItemSchema.Links links) {
        Intrinsics.checkNotNullParameter(links, "<this>");
        Link self;
        Link imagePreview;
        Link imageSmall;
        Link imageMiddle;
        Link imageAlbum;
        Link duplicates;
        Link faces;
        Link content;
        Link recognizedLabels;
        Link extensions;
        Link extensionsContent;
        return new MediaItem.Links(
                (self = links.getSelf()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(self) : null,
                (imagePreview = links.getImagePreview()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(imagePreview) : null,
                (imageSmall = links.getImageSmall()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(imageSmall) : null,
                (imageMiddle = links.getImageMiddle()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(imageMiddle) : null,
                (imageAlbum = links.getImageAlbum()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(imageAlbum) : null,
                (duplicates = links.getDuplicates()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(duplicates) : null,
                (faces = links.getFaces()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(faces) : null,
                (content = links.getContent()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(content) : null,
                (recognizedLabels = links.getRecognizedLabels()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(recognizedLabels) : null,
                (extensions = links.getExtensions()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(extensions) : null,
                (extensionsContent = links.getExtensionsContent()) != null ? com.evsatro.sdk.core.impl.network.utils.MappersKt.toLinkItem(extensionsContent) : null);
    }
}
