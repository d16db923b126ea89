/*
 * Creates the Harvester block and items and adds its crafting recipes from static Forge registry
 * event handlers. The handlers share state through static fields and depend on Forge firing block
 * registration before item and recipe registration. registerBlocks sets blockHarvester,
 * registerItems wraps it in an ItemBlockHarvester stored on BlockHarvester, and registerRecipes
 * uses that item block to build Harvester stacks for tiers 0 to 4. Upgrade-kit recipes are added
 * only when BlockMachine.enableUpgradeKitCrafting is set.
 */
package dlx.thermalharvest.init;

import cofh.core.util.helpers.RecipeHelper;
import cofh.thermalexpansion.block.machine.BlockMachine;
import cofh.thermalexpansion.item.ItemFrame;
import cofh.thermalexpansion.item.ItemReservoir;
import cofh.thermalfoundation.item.ItemFertilizer;
import cofh.thermalfoundation.item.ItemMaterial;
import cofh.thermalfoundation.item.ItemUpgrade;

import dlx.thermalharvest.block.BlockHarvester;
import dlx.thermalharvest.block.ItemBlockHarvester;
import dlx.thermalharvest.block.TileHarvester;
import dlx.thermalharvest.item.ItemHarvesterAugment;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Registers the Harvester block, its item form, the augment item and their recipes.
 */
@Mod.EventBusSubscriber(modid = "thermalharvest")
public final class THContent {

    private THContent() {

    }

    /**
     * Both are null until their registry events have run; other code reads them through these
     * static fields.
     */
    public static BlockHarvester blockHarvester;
    public static ItemHarvesterAugment itemAugment;

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        TileHarvester.initialize();

        blockHarvester = new BlockHarvester();
        event.getRegistry().register(blockHarvester);
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // Needs blockHarvester from registerBlocks; keeping the item block on BlockHarvester lets
        // the recipe handler reach it.
        BlockHarvester.itemBlock = new ItemBlockHarvester(blockHarvester);
        // The item block takes the block's registry name, so block and item share one id.
        BlockHarvester.itemBlock.setRegistryName(blockHarvester.getRegistryName());
        event.getRegistry().register(BlockHarvester.itemBlock);

        itemAugment = new ItemHarvesterAugment();
        event.getRegistry().register(itemAugment);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void registerRecipes(RegistryEvent.Register<IRecipe> event) {
        // The tier 0 stack is kept in BlockHarvester.harvester and is the output of the base
        // crafting recipe.
        BlockHarvester.harvester = BlockHarvester.itemBlock.setDefaultTag(new ItemStack(blockHarvester), 0);
        // Ore dictionary names such as gearCopper are given as strings, mixed with concrete item
        // and block references.
        RecipeHelper.addShapedRecipe(BlockHarvester.harvester, new Object[]{
                " X ",
                "YCY",
                "IPI",
                'C', ItemFrame.frameMachine,
                'I', "gearCopper",
                'P', ItemMaterial.powerCoilGold,
                'X', Items.field_151019_K,
                'Y', Blocks.field_150438_bZ
        });

        // Augments
        RecipeHelper.addShapedRecipe(ItemHarvesterAugment.augmentRange, new Object[]{
                " G ",
                "RCR",
                " G ",
                'C', ItemMaterial.redstoneServo,
                'R', "dustRedstone",
                'G', "ingotBronze"
        });
        RecipeHelper.addShapedRecipe(ItemHarvesterAugment.augmentIrrigation, new Object[]{
                " T ",
                "SCS",
                " T ",
                'C', ItemReservoir.reservoirBasic,
                'S', ItemMaterial.redstoneServo,
                'T', "ingotTin"
        });
        RecipeHelper.addShapedRecipe(ItemHarvesterAugment.augmentRecycler, new Object[]{
                " G ",
                "ICI",
                " X ",
                'C', ItemMaterial.redstoneServo,
                'G', "gearSilver",
                'I', ItemFertilizer.fertilizerRich,
                'X', Blocks.field_150438_bZ
        });
        RecipeHelper.addShapedRecipe(ItemHarvesterAugment.augmentCatalyst, new Object[]{
                " G ",
                "ICI",
                " X ",
                'C', ItemMaterial.powerCoilElectrum,
                'G', "gearLumium",
                'I', ItemFertilizer.fertilizerFlux,
                'X', "blockGlassHardened"
        });

        // Upgrade kit recipes
        if (BlockMachine.enableUpgradeKitCrafting) {
            // block[j] is the Harvester stack built by setDefaultTag with j as its level argument,
            // for j = 0..4.
            ItemStack[] block = new ItemStack[5];
            for (int j = 0; j < 5; j++) {
                block[j] = BlockHarvester.itemBlock.setDefaultTag(new ItemStack(blockHarvester), j);
            }
            // Incremental upgrades step one level up...
            for (int j = 0; j < 4; j++) {
                // Example: j = 0 turns block[0] plus upgradeIncremental[0] into block[1], and j =
                // 3 turns block[3] into block[4].
                RecipeHelper.addShapelessUpgradeKitRecipe(block[j + 1], new Object[]{block[j], ItemUpgrade.upgradeIncremental[j]});
            }
            // ...while full upgrades may skip any number of steps
            for (int j = 1; j < 4; j++) {
                for (int k = 0; k <= j; k++) {
                    // Full kit j - 1 accepts every tier k from 0 to j and yields tier j + 1; for
                    // example, upgradeFull[1] turns tier 0, 1 or 2 into tier 3. Because j runs
                    // from 1 to 3, full-kit recipes only produce tiers 2 to 4.
                    RecipeHelper.addShapelessUpgradeKitRecipe(block[j + 1], new Object[]{block[k], ItemUpgrade.upgradeFull[j - 1]});
                }
            }
        }
    }
}
