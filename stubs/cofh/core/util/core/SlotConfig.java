/* Stand-in for CoFH Core's SlotConfig: which slots automation may insert into or extract from. */
package cofh.core.util.core;

public class SlotConfig {

    public boolean[] allowInsertionSlot;
    public boolean[] allowExtractionSlot;
}
