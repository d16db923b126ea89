/* Stand-in for CodeChickenLib's IBakery: something that bakes model quads. */
package codechicken.lib.model.bakery.generation;

public interface IBakery {
}
