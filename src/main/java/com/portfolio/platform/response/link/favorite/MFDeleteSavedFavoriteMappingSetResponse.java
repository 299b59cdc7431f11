package com.portfolio.platform.response.link.favorite;

import com.evlaria.frameworks.network.responses.MFResponse;

/**
 * Reply to the deletion of a saved mapping set; only its codes matter.
 */
public class MFDeleteSavedFavoriteMappingSetResponse extends MFResponse {
}
