// Stand-in for Fabric Loader's Environment annotation: not Fabric. It marks code; the stand-in loader runs as a client.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
