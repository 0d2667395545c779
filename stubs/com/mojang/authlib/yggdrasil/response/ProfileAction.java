// Stands in for Mojang's authlib, which no registry here serves.
package com.mojang.authlib.yggdrasil.response;

import com.mojang.authlib.yggdrasil.ProfileActionType;

public record ProfileAction(ProfileActionType type) {
}
