// Stands in for Mojang's authlib.
package com.mojang.authlib.yggdrasil.response;

import com.mojang.authlib.properties.PropertyMap;

import java.util.Set;
import java.util.UUID;

public record HasJoinedMinecraftServerResponse(UUID id, PropertyMap properties, Set<ProfileAction> profileActions) {
}
