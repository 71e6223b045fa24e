// Stand-in for the host (Minecraft/Forge): an entity type with its factory and size.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final Map<ResourceLocation, EntityType<?>> VANILLA = new LinkedHashMap<>();

    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    /**
     * The factory here is null, so calling m_20615_ on this type throws a NullPointerException. In
     * the game, the player type's factory makes nothing, so creation returns null.
     */
    public static final EntityType<Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<Sheep> f_20520_ = vanilla("sheep", Sheep::new, MobCategory.CREATURE, 0.9F, 1.3F);
    public static final EntityType<Cow> f_20557_ = vanilla("cow", Cow::new, MobCategory.CREATURE, 0.9F, 1.4F);
    public static final EntityType<Chicken> f_20555_ = vanilla("chicken", Chicken::new, MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<Pig> f_20510_ = vanilla("pig", Pig::new, MobCategory.CREATURE, 0.9F, 0.9F);
    public static final EntityType<Wolf> f_20499_ = vanilla("wolf", Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F);
    public static final EntityType<Cat> f_20553_ = vanilla("cat", Cat::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<Rabbit> f_20517_ = vanilla("rabbit", Rabbit::new, MobCategory.CREATURE, 0.4F, 0.5F);
    public static final EntityType<Goat> f_147035_ = vanilla("goat", Goat::new, MobCategory.CREATURE, 0.9F, 1.3F);
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<Creeper> f_20558_ = vanilla("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final EntityType<Spider> f_20479_ = vanilla("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F);
    public static final EntityType<Witch> f_20495_ = vanilla("witch", Witch::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Villager> f_20492_ = vanilla("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String name;
    private ResourceLocation vanillaId;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category, float width, float height) {
        EntityType<T> type = new EntityType<>(factory, category, width, height, name);
        type.vanillaId = new ResourceLocation(name);
        VANILLA.put(type.vanillaId, type);
        return type;
    }

    /** Finds a vanilla or registered type by id, as summon does. */
    public static EntityType<?> byId(ResourceLocation id) {
        EntityType<?> type = VANILLA.get(id);
        return type != null ? type : ForgeRegistries.ENTITY_TYPES.getValue(id);
    }

    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public MobCategory getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        if (vanillaId != null) return vanillaId.toString();
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key != null ? key.toString() : name;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, width, height, name);
        }
    }
}
