// Stands in for Mojang's authlib, which no registry here serves.
package com.mojang.authlib.yggdrasil;

public enum ProfileActionType {
    FORCED_NAME_CHANGE,
    USING_BANNED_SKIN
}
