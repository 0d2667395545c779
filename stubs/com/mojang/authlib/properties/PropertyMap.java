// Stands in for Mojang's authlib.
package com.mojang.authlib.properties;

import java.util.HashMap;

/**
 * This is a string map here, while authlib's is a multimap of Property.
 */
public class PropertyMap extends HashMap<String, String> {
}
