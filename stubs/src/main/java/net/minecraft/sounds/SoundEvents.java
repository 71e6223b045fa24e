// Stand-in for the host (Minecraft/Forge): the vanilla sound events the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12614_ = of("entity.zombie.step");
    public static final SoundEvent f_12383_ = of("block.gravel.step");
    public static final SoundEvent f_11992_ = of("block.grass.step");
    public static final SoundEvent f_12450_ = of("block.stone.step");
    public static final SoundEvent f_12627_ = of("block.wooden_door.open");
    public static final SoundEvent f_12626_ = of("block.wooden_door.close");
    public static final SoundEvent f_12090_ = of("entity.lightning_bolt.thunder");
    public static final SoundEvent f_11983_ = of("block.glass.break");
    public static final SoundEvent f_11833_ = of("entity.cow.milk");
    public static final SoundEvent f_11830_ = of("entity.cow.ambient");
    public static final SoundEvent f_11832_ = of("entity.cow.hurt");
    public static final SoundEvent f_11831_ = of("entity.cow.death");
    public static final SoundEvent f_11752_ = of("entity.chicken.egg");
    public static final SoundEvent f_11750_ = of("entity.chicken.ambient");
    public static final SoundEvent f_11753_ = of("entity.chicken.hurt");
    public static final SoundEvent f_11751_ = of("entity.chicken.death");
    public static final SoundEvent f_12341_ = of("entity.sheep.ambient");
    public static final SoundEvent f_12343_ = of("entity.sheep.hurt");
    public static final SoundEvent f_12342_ = of("entity.sheep.death");
    public static final SoundEvent f_12233_ = of("entity.pig.ambient");
    public static final SoundEvent f_12235_ = of("entity.pig.hurt");
    public static final SoundEvent f_12234_ = of("entity.pig.death");

    private SoundEvents() {
    }

    /**
     * Makes an unregistered event, while Minecraft's registers each vanilla sound in the sound
     * event registry.
     */
    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation(path));
    }
}
