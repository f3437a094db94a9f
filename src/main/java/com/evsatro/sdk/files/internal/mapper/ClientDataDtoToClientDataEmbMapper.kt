/*
 * Turns a ClientDataDto from the rest layer into a ClientDataEmb entity value.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb
import com.evsatro.sdk.files.internal.rest.dto.ClientDataDto

interface ClientDataDtoToClientDataEmbMapper : Mapper<ClientDataDto, ClientDataEmb>
