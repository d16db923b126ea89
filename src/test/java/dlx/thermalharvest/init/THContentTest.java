/*
 * Boots the mod with Example.start on a fresh temporary directory. It checks that the registry
 * events put the harvester block and its item under one id, register the augment item and add five
 * recipes, the first building a level 0 harvester. With upgrade-kit crafting turned on, it posts
 * the recipe registry event again and checks that each added kit recipe raises the machine level
 * by the kit's own level.
 */
package dlx.thermalharvest.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cofh.api.item.IUpgradeItem;
import cofh.core.util.helpers.RecipeHelper;
import cofh.thermalexpansion.block.machine.BlockMachine;

import dlx.thermalharvest.block.BlockHarvester;
import dlx.thermalharvest.item.ItemHarvesterAugment;

import example.Example;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Test;

/** Job 2: the registry events register the block, its item, the augments and the recipes. */
public class THContentTest {

    @Test
    public void registryEventsRegisterContentAndRecipes() throws Exception {
        Example.start(java.nio.file.Files.createTempDirectory("th").toFile());
        ResourceLocation id = new ResourceLocation("thermalharvest", "harvester");
        assertSame(THContent.blockHarvester, ForgeRegistries.BLOCKS.getValue(id));
        assertSame(BlockHarvester.itemBlock, ForgeRegistries.ITEMS.getValue(id));
        Item augment = ForgeRegistries.ITEMS.getValue(new ResourceLocation("thermalharvest", "augment"));
        assertSame(THContent.itemAugment, augment);
        assertEquals("harvesterCatalyst", THContent.itemAugment.getAugmentIdentifier(ItemHarvesterAugment.augmentCatalyst));
        // The catalyst augment is metadata 3 and has identifier harvesterCatalyst.
        assertEquals(3, ItemHarvesterAugment.augmentCatalyst.func_77960_j());

        List<IRecipe> recipes = new ArrayList<>(ForgeRegistries.RECIPES.getValues());
        assertEquals(5, recipes.size());
        assertSame(BlockHarvester.itemBlock, recipes.get(0).func_77571_b().func_77973_b());
        assertEquals(0, BlockHarvester.itemBlock.getLevel(recipes.get(0).func_77571_b()));

        // Upgrade kits: 4 incremental, 2 + 3 + 4 full, each giving a higher tier than it takes,
        // the tier of its kit.
        BlockMachine.enableUpgradeKitCrafting = true;
        // Posting the event again appends recipes to the registry, which grows to 23. The kits are
        // the last thirteen, at indices 10 to 22.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.RECIPES));
        List<IRecipe> kits = new ArrayList<>(ForgeRegistries.RECIPES.getValues()).subList(10, 23);
        assertEquals(13, kits.size());
        for (IRecipe kit : kits) {
            RecipeHelper.Recipe r = (RecipeHelper.Recipe) kit;
            // Input 0 is the machine stack being upgraded, and input 1 is the upgrade item.
            int in = BlockHarvester.itemBlock.getLevel((ItemStack) r.inputs.get(0));
            assertEquals(true, BlockHarvester.itemBlock.getLevel(r.output) > in);
            ItemStack upgrade = (ItemStack) r.inputs.get(1);
            assertEquals(BlockHarvester.itemBlock.getLevel(r.output), ((IUpgradeItem) upgrade.func_77973_b()).getUpgradeLevel(upgrade));
        }
        assertEquals(23, ForgeRegistries.RECIPES.getValues().size());
    }
}
