/* Stand-in for CodeChickenLib's IBakeryProvider: a block whose model quads come from its bakery. */
package codechicken.lib.model.bakery;

import codechicken.lib.model.bakery.generation.IBakery;

public interface IBakeryProvider {
    IBakery getBakery();
}
