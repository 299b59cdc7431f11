// Stand-in for the Fabric SDK's kit group (not served): a kit made of other kits.
package com.solrerio;

import java.util.Collection;

public interface KitProvider {
    Collection<? extends Kit> getKits();
}
