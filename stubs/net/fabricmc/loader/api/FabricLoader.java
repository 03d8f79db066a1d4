// Stand-in for Fabric Loader's FabricLoader: the game folder's config directory, set by the stand-in host.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return host.Game.instance;
    }

    Path getConfigDir();
}
