// Stand-in for Fabric Loader's EnvType: not Fabric.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
