// Stands in for Mojang's authlib.
package com.mojang.authlib.yggdrasil.response;

import com.mojang.authlib.yggdrasil.ProfileActionType;

public record ProfileAction(ProfileActionType type) {
}
