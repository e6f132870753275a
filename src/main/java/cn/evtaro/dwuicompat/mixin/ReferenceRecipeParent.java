/*
 * Makes JEI's RecipesGui implement JeiReferenceScreen.RecipeParent, so its parentScreen field can
 * be read through the interface by a generated accessor.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.JeiReferenceScreen;

import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Accessor;

@Pseudo
@Mixin(targets = "mezz.jei.gui.recipes.RecipesGui", remap = false)
public abstract class ReferenceRecipeParent implements JeiReferenceScreen.RecipeParent {
    @Override
    @Accessor("parentScreen")
    public abstract Screen astra$referenceParent();
}
