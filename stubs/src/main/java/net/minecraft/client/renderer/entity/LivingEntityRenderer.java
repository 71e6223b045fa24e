// Stand-in for the host (Minecraft/Forge): draws a living entity's model, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    protected final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /** Packs the white flash (0..1, as u 0..15) and the red hurt tint (v 1 while hurt or dead, else 0). */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        int u = (int) (whiteOverlayProgress * 15.0F);
        // Here v is 1 while hurt or out of health and otherwise 0; Minecraft's overlay uses 3 and
        // 10, testing hurt and death time.
        int v = entity.f_20916_ > 0 || entity.m_21223_() <= 0.0F ? 1 : 0;
        return u | v << 16;
    }

    /** The model's age in ticks; it drives idle animations. */
    protected float m_6930_(T entity, float partialTicks) {
        return entity.f_19797_ + partialTicks;
    }

    /** Limbs swing with the entity's horizontal speed, their phase advancing with that speed each tick. */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        Vec3 motion = entity.m_20184_();
        float speed = (float) Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        float limbSwingAmount = Math.min(1.0F, speed * 4.0F);
        // Limb swing comes from current velocity here; Minecraft reads the entity's stored walk
        // animation state instead.
        float limbSwing = (entity.f_19797_ + partialTicks) * speed * 4.0F;
        float ageInTicks = m_6930_(entity, partialTicks);
        float netHeadYaw = wrapDegrees(entity.f_20886_ - entity.f_20883_);
        float headPitch = entity.m_146909_();
        model.young = entity.m_6162_();
        model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        int overlay = m_115338_(entity, 0.0F);
        // No body-yaw rotation, flip or scale is applied to the pose before drawing, unlike
        // Minecraft.
        model.m_7695_(poseStack, bufferSource.m_6299_(RenderType.m_110458_(m_5478_(entity))), packedLight, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, bufferSource, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
