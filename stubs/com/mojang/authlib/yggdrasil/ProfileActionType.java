// Stands in for Mojang's authlib.
package com.mojang.authlib.yggdrasil;

public enum ProfileActionType {
    FORCED_NAME_CHANGE,
    USING_BANNED_SKIN
}
