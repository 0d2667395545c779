// Stands in for Mojang's authlib.
package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;

import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final PropertyMap properties = new PropertyMap();

    /**
     * The name is ignored here; authlib's GameProfile stores it for getName.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    public PropertyMap getProperties() {
        return properties;
    }
}
