/*
 * Converts photo metadata items from the core network package into this module's DTOs.
 * toMediaItemDto is the entry point: it copies the scalar fields in order and calls
 * toMediaItemDtoLinks, toClientDataDto and toGeoDto for nested objects, each only when present.
 * The links mapper calls toLink for each link slot, and toGeoDto descends through toAddressDto
 * into toComponent, so a whole geo tree is rebuilt as new objects. Each mapper fails fast on a
 * null receiver through checkNotNullParameter.
 */
package com.evsatro.sdk.photos.impl.network;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.network.data.ClientDataItem;
import com.evsatro.sdk.core.network.data.LinkItem;
import com.evsatro.sdk.core.network.services.photos.data.AddressMetaItem;
import com.evsatro.sdk.core.network.services.photos.data.ComponentMetaItem;
import com.evsatro.sdk.core.network.services.photos.data.GeoMetaItem;
import com.evsatro.sdk.core.network.services.photos.data.MediaItem;
import com.evsatro.sdk.photos.impl.network.data.ClientDataDto;
import com.evsatro.sdk.photos.impl.network.data.GeoDto;
import com.evsatro.sdk.photos.impl.network.data.Link;
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;

public final class MappersKt {
    public static final MediaItemDto toMediaItemDto(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "<this>");
        MediaItem.Links links;
        ClientDataItem clientData;
        GeoMetaItem geo;
        // A missing nested object maps to null, not to an empty DTO; the local variables keep each
        // getter from being called twice.
        return new MediaItemDto(mediaItem.getId(), mediaItem.getCreatedAt(), mediaItem.getUpdatedAt(), mediaItem.getDeletedAt(), mediaItem.getUserId(), mediaItem.getDescription(), mediaItem.getCreatedOriginal(), mediaItem.getMediaType(), mediaItem.getWidth(), mediaItem.getHeight(), mediaItem.getDataSize(), mediaItem.getChecksum(), (links = mediaItem.getLinks()) != null ? toMediaItemDtoLinks(links) : null, (clientData = mediaItem.getClientData()) != null ? toClientDataDto(clientData) : null, (geo = mediaItem.getGeo()) != null ? toGeoDto(geo) : null, mediaItem.getFacesCount(), mediaItem.getRecognizedLabelsCount(), mediaItem.getRating(), mediaItem.isFavorite(), mediaItem.getExtensionTypes());
    }

    public static final MediaItemDto.Links toMediaItemDtoLinks(MediaItem.Links links) {
        Intrinsics.checkNotNullParameter(links, "<this>");
        LinkItem self;
        LinkItem imagePreview;
        LinkItem imageSmall;
        LinkItem imageMiddle;
        LinkItem duplicates;
        LinkItem faces;
        LinkItem content;
        LinkItem recognizedLabels;
        LinkItem extensions;
        LinkItem extensionsContent;
        // The fifth Links slot is always passed null, so it is never filled from MediaItem.Links;
        // every other slot maps to a Link only when its LinkItem is non-null.
        return new MediaItemDto.Links((self = links.getSelf()) != null ? toLink(self) : null, (imagePreview = links.getImagePreview()) != null ? toLink(imagePreview) : null, (imageSmall = links.getImageSmall()) != null ? toLink(imageSmall) : null, (imageMiddle = links.getImageMiddle()) != null ? toLink(imageMiddle) : null, null, (duplicates = links.getDuplicates()) != null ? toLink(duplicates) : null, (faces = links.getFaces()) != null ? toLink(faces) : null, (content = links.getContent()) != null ? toLink(content) : null, (recognizedLabels = links.getRecognizedLabels()) != null ? toLink(recognizedLabels) : null, (extensions = links.getExtensions()) != null ? toLink(extensions) : null, (extensionsContent = links.getExtensionsContent()) != null ? toLink(extensionsContent) : null);
    }

    public static final Link toLink(LinkItem linkItem) {
        Intrinsics.checkNotNullParameter(linkItem, "<this>");
        // Copies href and template unchanged; nothing here checks or expands the template.
        return new Link(linkItem.getHref(), linkItem.getTemplate());
    }

    public static final ClientDataDto toClientDataDto(ClientDataItem clientDataItem) {
        Intrinsics.checkNotNullParameter(clientDataItem, "<this>");
        // Field order follows the ClientDataDto constructor: device reference, created time,
        // modified time, checksum.
        return new ClientDataDto(clientDataItem.getDeviceReference(), clientDataItem.getCreatedAt(), clientDataItem.getModifiedAt(), clientDataItem.getChecksum());
    }

    public static final GeoDto toGeoDto(GeoMetaItem geoMetaItem) {
        Intrinsics.checkNotNullParameter(geoMetaItem, "<this>");
        // Unlike the DTOs above, this one is filled through setters. Addresses are always set: a
        // null address list becomes an empty list, so a GeoDto from this mapper never has null
        // addresses.
        GeoDto geoDto = new GeoDto();
        geoDto.setLongitude(geoMetaItem.getLongitude());
        geoDto.setLatitude(geoMetaItem.getLatitude());
        List addresses = geoMetaItem.getAddresses();
        List addressDtos;
        if (addresses != null) {
            Iterable iterable = (Iterable)addresses;
            // collectionSizeOrDefault presizes the list to the source size, or to 10 when the
            // iterable is not a Collection.
            Collection mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
            Iterator iterator = iterable.iterator();

            while(iterator.hasNext()) {
                Object next = iterator.next();
                AddressMetaItem address = (AddressMetaItem)next;
                mapped.add(toAddressDto(address));
            }

            addressDtos = (List)mapped;
        } else {
            addressDtos = EmptyList.INSTANCE;
        }

        geoDto.setAddresses(addressDtos);
        return geoDto;
    }

    public static final GeoDto.Address toAddressDto(AddressMetaItem addressMetaItem) {
        Intrinsics.checkNotNullParameter(addressMetaItem, "<this>");
        GeoDto.Address addressDto = new GeoDto.Address();
        addressDto.setLang(addressMetaItem.getLang());
        addressDto.setLocality(addressMetaItem.getLocality());
        addressDto.setAddressFull(addressMetaItem.getAddressFull());
        // Each component maps to one new Component in source order; an empty source gives an empty
        // list.
        Iterable components = (Iterable)addressMetaItem.getComponents();
        Collection mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(components, 10)));
        Iterator iterator = components.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            ComponentMetaItem component = (ComponentMetaItem)next;
            mapped.add(toComponent(component));
        }

        addressDto.setComponents((List)mapped);
        return addressDto;
    }

    public static final GeoDto.Address.Component toComponent(ComponentMetaItem componentMetaItem) {
        Intrinsics.checkNotNullParameter(componentMetaItem, "<this>");
        GeoDto.Address.Component component = new GeoDto.Address.Component();
        component.setLongName(componentMetaItem.getLongName());
        component.setShortName(componentMetaItem.getShortName());
        // Long name, short name and types pass across without change.
        component.setTypes(componentMetaItem.getTypes());
        return component;
    }
}
