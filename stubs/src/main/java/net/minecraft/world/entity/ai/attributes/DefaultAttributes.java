// Stand-in for the host (Minecraft/Forge): the attribute set of each living type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // One shared set gives every listed animal 10 health and speed 0.2. In the game these
        // differ by type: a chicken has 4 health and a sheep has 8.
        AttributeSupplier animal = Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22279_, 0.2).m_22265_();
        for (EntityType<?> type : new EntityType<?>[]{EntityType.f_20520_, EntityType.f_20557_, EntityType.f_20555_,
                EntityType.f_20510_, EntityType.f_20499_, EntityType.f_20553_, EntityType.f_20517_, EntityType.f_147035_}) {
            SUPPLIERS.put(type, animal);
        }
        SUPPLIERS.put(EntityType.f_20501_, Zombie.m_34328_().m_22265_());
        SUPPLIERS.put(EntityType.f_20524_, Skeleton.m_32166_().m_22265_());
        SUPPLIERS.put(EntityType.f_20558_, Creeper.m_32318_().m_22265_());
        SUPPLIERS.put(EntityType.f_20479_, Spider.m_33815_().m_22265_());
        SUPPLIERS.put(EntityType.f_20495_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 26.0).m_22268_(Attributes.f_22279_, 0.25).m_22265_());
        SUPPLIERS.put(EntityType.f_20492_, Villager.m_35503_().m_22265_());
        SUPPLIERS.put(EntityType.f_20532_, LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22265_());
    }

    private DefaultAttributes() {
    }

    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        return supplier;
    }

    public static boolean m_22301_(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
