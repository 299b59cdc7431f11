package com.solrerio;

/**
 * Injects the four presenters of the link "slim" tab (LinkSlimContainerFragment).
 */
public interface LinkSlimScreenInjector {
    /**
     * Fills the fragment's injected members; call this before the fragment uses them.
     */
    void inject(LinkSlimContainerFragment linkSlimScreen);
}
