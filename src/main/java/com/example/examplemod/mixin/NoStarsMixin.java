/*
 * Cancels the level renderer's star pass at its start, so the night sky draws without stars.
 */
package com.example.examplemod.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public class NoStarsMixin {

    @Inject(method = "renderStars", at = @At("HEAD"), cancellable = true)
    private void removeStars(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Runnable fogSetup, CallbackInfo ci) {
        // Cancelling at HEAD means none of renderStars' original body runs, on every call.
        ci.cancel();
    }
}
