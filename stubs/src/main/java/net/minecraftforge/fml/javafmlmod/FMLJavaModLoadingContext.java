// Stand-in for the host (Minecraft/Forge): the loading mod's context and its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus = new EventBus("MOD");

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public static FMLJavaModLoadingContext begin() {
        current = new FMLJavaModLoadingContext();
        return current;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }
}
